// Stands in for the host's part in running a TabHost: an empty shadow, so the real framework
// code runs (its tabs start their activities through ShadowLocalActivityManager).
package stubs.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup {
}
