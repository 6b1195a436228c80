package com.selrevik.robot.systemsetting;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.robot.SystemSettingActivity;

/** Opens a screen as a user does (the settings menu, once its shop info came, then the row); types and reads texts. */
final class FromSettings {
    private FromSettings() {
    }

    private static SystemSettingActivity click(int row) {
        SystemSettingActivity settings = launch(SystemSettingActivity.class);
        settle();
        if (!settings.findViewById(row).isShown()) {
            throw new AssertionError("the settings row is not shown");
        }
        settings.findViewById(row).performClick();
        return settings;
    }

    /** The intent the row starts. */
    static Intent intent(int row) {
        return shadowOf(click(row)).peekNextStartedActivity();
    }

    static Activity open(int row) {
        return next(click(row));
    }


}
