/*
 * Broadcast receiver that keeps a reference to the finance query list activity it is created for.
 */
package com.selrevik.robot.mendian.query;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinanceListReceiver extends BroadcastReceiver {
    final MenDianFinanceQueryListActivity activity;

    FinanceListReceiver(MenDianFinanceQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
