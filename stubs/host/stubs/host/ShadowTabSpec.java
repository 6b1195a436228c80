// Stands in for the host's part in running a TabHost's tabs: an empty shadow, so the real
// TabHost.TabSpec code runs instead of Robolectric's fake.
package stubs.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class ShadowTabSpec {
}
