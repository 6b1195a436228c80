// Stands in for the host's part in running an ActivityGroup: an empty shadow, so the real
// framework code runs instead of Robolectric's fake (see ShadowLocalActivityManager).
package stubs.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ActivityGroup.class)
public class ShadowActivityGroup extends ShadowActivity {
}
