/*
 * Click handler for the assistant home grid that maps a menu position to the screen it opens,
 * using the activity's phone-gathering value to undo the adapter's hidden first entry.
 */
package com.selrevik.robot.assistant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.robot.SystemSettingActivity;
import com.selrevik.robot.business.LotteryActivity;
import com.selrevik.robot.buy.MobileBuyActivity;
import com.selrevik.robot.verification.VerificationActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final AssistantHomeActivity activity;

    MenuItemClickListener(AssistantHomeActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // the first menu entry is hidden when phone gathering is disabled
        if ("false".equals(activity.phoneGathering)) {
            position++;
        }

        // Example: with the setting "false", a tap on the first visible cell arrives as 0, becomes
        // 1, and opens VerificationActivity. Positions 2 and 3 both open LotteryActivity, and 3
        // adds a "type" extra of 1; any position above 4 does nothing.
        if (position == 0) {
            activity.startActivity(new Intent(activity.context, MobileBuyActivity.class));
        } else if (position == 1) {
            activity.startActivity(new Intent(activity.context, VerificationActivity.class));
        } else if (position == 2) {
            activity.startActivity(new Intent(activity.context, LotteryActivity.class));
        } else if (position == 3) {
            Intent intent = new Intent(activity.context, LotteryActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else if (position == 4) {
            activity.startActivity(new Intent(activity.context, SystemSettingActivity.class));
        }
    }

}
