// Stands in for the host's part in running the child activities of an ActivityGroup (the tabs of
// a TabActivity): the real LocalActivityManager needs the device's ActivityThread, so this shadow
// starts each child through Robolectric's ActivityController, makes it the parent's child, and
// moves it along the parent's lifecycle (only the current child in single mode).
package stubs.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    private static final int INITIALIZING = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    private static final class Child {
        final String id;
        final Intent intent;
        final ActivityController<? extends Activity> controller;
        int state = INITIALIZING;
        boolean startedOnce;

        Child(String id, Intent intent, ActivityController<? extends Activity> controller) {
            this.id = id;
            this.intent = intent;
            this.controller = controller;
        }
    }

    private final Map<String, Child> children = new LinkedHashMap<>();
    private Activity parent;
    private boolean singleMode;
    private int groupState = INITIALIZING;
    private Child current;

    @Implementation
    protected void __constructor__(Activity parent, boolean singleMode) {
        this.parent = parent;
        this.singleMode = singleMode;
    }

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        if (groupState == INITIALIZING) {
            throw new IllegalStateException("Activities can't be added until the containing group has been created.");
        }
        Child child = children.get(id);
        if (singleMode && current != null && current != child && groupState == RESUMED) {
            moveTo(current, STARTED);
        }
        if (child == null || !child.intent.filterEquals(intent)) {
            if (child != null) {
                destroy(child);
            }
            child = new Child(id, intent, Robolectric.buildActivity(activityClass(intent), intent));
            Activity activity = child.controller.get();
            ReflectionHelpers.setField(activity, "mParent", parent);
            ((ShadowActivity) Shadow.extract(activity)).setParent(parent);
            children.put(id, child);
        }
        moveTo(child, groupState);
        if (singleMode) {
            current = child;
        }
        return child.controller.get().getWindow();
    }

    @Implementation
    protected Window destroyActivity(String id, boolean finish) {
        Child child = children.remove(id);
        if (child == null) {
            return null;
        }
        if (child == current) {
            current = null;
        }
        destroy(child);
        return child.controller.get().getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current == null ? null : current.controller.get();
    }

    @Implementation
    protected String getCurrentId() {
        return current == null ? null : current.id;
    }

    @Implementation
    protected Activity getActivity(String id) {
        Child child = children.get(id);
        return child == null ? null : child.controller.get();
    }

    /**
     * This stub ignores the saved Bundle. The real LocalActivityManager restores the current id
     * and the children's saved states from it.
     */
    @Implementation
    protected void dispatchCreate(Bundle state) {
        groupState = CREATED;
    }

    @Implementation
    protected Bundle saveInstanceState() {
        // This stub always returns null. The real LocalActivityManager returns a Bundle holding
        // the children's saved states, which is non-null whenever it has a child.
        return null;
    }

    @Implementation
    protected void dispatchResume() {
        moveAll(RESUMED);
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        moveAll(STARTED);
    }

    @Implementation
    protected void dispatchStop() {
        groupState = CREATED;
        for (Child child : children.values()) {
            moveTo(child, CREATED);
        }
    }

    @Implementation
    protected HashMap<String, Object> dispatchRetainNonConfigurationInstance() {
        // This stub always returns null. The real LocalActivityManager collects each child's
        // retained non-configuration object into the map and returns null only when there are
        // none.
        return null;
    }

    @Implementation
    protected void removeAllActivities() {
        dispatchDestroy(true);
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (Child child : new ArrayList<>(children.values())) {
            destroy(child);
        }
        children.clear();
        current = null;
    }

    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.resolveActivity(parent.getPackageManager());
        try {
            return Class.forName(component.getClassName(), true, parent.getClass().getClassLoader())
                    .asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity for " + intent, e);
        }
    }

    /** The group's resume and pause move the current child (single mode) or every child. */
    private void moveAll(int state) {
        groupState = state;
        for (Child child : children.values()) {
            if (!singleMode || child == current) {
                moveTo(child, state);
            }
        }
    }

    /** Steps a child up (create, start + postCreate or restart, resume) or down (pause, stop). */
    private static void moveTo(Child child, int state) {
        ActivityController<? extends Activity> controller = child.controller;
        while (child.state < state) {
            if (child.state == INITIALIZING) {
                controller.create();
            } else if (child.state == CREATED) {
                if (child.startedOnce) {
                    controller.restart();
                } else {
                    controller.start().postCreate(null);
                    child.startedOnce = true;
                }
            } else {
                controller.resume();
            }
            child.state++;
        }
        while (child.state > state && child.state > CREATED) {
            if (child.state == RESUMED) {
                controller.pause();
            } else {
                controller.stop();
            }
            child.state--;
        }
    }

    private static void destroy(Child child) {
        if (child.state != INITIALIZING) {
            moveTo(child, CREATED);
            child.controller.destroy();
            child.state = INITIALIZING;
        }
    }
}
