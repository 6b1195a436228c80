/*
 * Handles a picked start date on the order record screen. The date goes into the start field
 * first, then StringUtils.isDateAfter compares the start text with the end text. When that returns
 * false, both texts become the activity's query dates and are broadcast under the fragment's
 * refresh action. All four per-status dirty flags are then set and the first tab is selected. When
 * it returns true, only a toast is shown and the stored dates stay unchanged.
 */
package com.selrevik.robot.buy.order;

import android.content.Intent;
import android.widget.Toast;

import com.selrevik.robot.utils.StringUtils;
import com.selrevik.robot.view.datepick.DatePickListener;

class StartDateListener implements DatePickListener {
    
    final OrderRecordListActivity activity;
    
    StartDateListener(OrderRecordListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        activity.startTimeView.setText(date);
        // The start view is written before this check, so the comparison sees the new date. A
        // rejected date therefore stays on screen while startDate and endDate keep their earlier
        // values.
        boolean flag = StringUtils.isDateAfter(activity.startTimeView.getText().toString(), activity.endTimeView.getText().toString());
        if (!flag) {
            activity.startDate = activity.startTimeView.getText().toString();
            activity.endDate = activity.endTimeView.getText().toString();
            Intent intent = new Intent(OrderRecordFragment.REFRESH_ACTION);
            intent.putExtra("starttime", activity.startDate);
            intent.putExtra("endtime", activity.endDate);
            activity.sendBroadcast(intent);
            activity.payedDirty = true;
            activity.unpayDirty = true;
            activity.waitDirty = true;
            activity.expiredDirty = true;
            activity.selectTab(0);
        } else {
            Toast.makeText(activity.context, "查询时间不正确", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel() {
    }
}
