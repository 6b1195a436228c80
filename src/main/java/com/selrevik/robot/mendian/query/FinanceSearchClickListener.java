/*
 * Checks the query form and opens the finance query list activity. The start date must not be
 * after the end date, and the trimmed keyword must not be empty. If either check fails, a toast
 * names the failed check instead.
 */
package com.selrevik.robot.mendian.query;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selrevik.robot.utils.StringUtils;

class FinanceSearchClickListener implements View.OnClickListener {
    final MenDianFinanceQueryActivity activity;

    FinanceSearchClickListener(MenDianFinanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isDateAfter(this.activity.startDate, this.activity.endDate)) {
            if (!TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
                Intent intent = new Intent(activity, MenDianFinanceQueryListActivity.class);
                intent.putExtra("begindate", activity.startDate);
                intent.putExtra("enddate", activity.endDate);
                intent.putExtra("keytype", activity.typeCode);
                // keywordstr carries the label at selectedType in typeNames, while keytype carries
                // typeCode. keyword is sent untrimmed, even though the check above trims it.
                intent.putExtra("keywordstr", activity.typeNames[activity.selectedType]);
                intent.putExtra("keyword", activity.searchEdit.getText().toString());
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.context, "查询条件不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, "查询时间不正确", Toast.LENGTH_SHORT).show();
        }
    }
}
