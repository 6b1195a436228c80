/*
 * Empties the finance query activity's search box, so a later tap on search fails its keyword
 * check and shows a toast.
 */
package com.selrevik.robot.mendian.query;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final MenDianFinanceQueryActivity activity;

    ClearSearchClickListener(MenDianFinanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
