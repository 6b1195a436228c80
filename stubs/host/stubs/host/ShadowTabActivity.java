// Stands in for the host's part in running a TabActivity: an empty shadow, so the real
// framework code runs instead of Robolectric's fake (see ShadowLocalActivityManager).
package stubs.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(TabActivity.class)
public class ShadowTabActivity extends ShadowActivity {
}
