/*
 * Adapts Settlement rows to settlement_item views, reusing convertView and filling in the time,
 * total amount, fee and status text, with amounts suffixed by 元. When showYear is set, a year
 * header appears on the first row and wherever the year differs from the previous row's. The list
 * must therefore be grouped by year for each year to appear only once.
 */
package com.selrevik.robot.settle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Settlement;

import java.util.List;

class SettlementAdapter extends ArrayAdapter<Settlement> {

    private boolean showYear = false;

    public SettlementAdapter(Context context, List<Settlement> settlements, boolean showYear) {
        super(context, 0, settlements);
        this.showYear = showYear;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context is cast to Activity to reach its layout inflater, so the adapter must be
        // built with an Activity.
        Activity activity = (Activity) this.getContext();
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.settlement_item, null);
        }

        Settlement settlement = this.getItem(position);
        TextView yearTv = (TextView) convertView.findViewById(R.id.year);
        String year = settlement.getSettlement_year();

        if (this.showYear) {
            // For years A, A, B, headers show on rows 0 and 2 only. Past row 0, the year must not
            // be null because equals is called on it.
            if (position == 0 || !year.equals(this.getItem(position - 1).getSettlement_year())) {
                yearTv.setVisibility(View.VISIBLE);
                yearTv.setText(year);
            } else {
                // A recycled view may still carry a visible header from another row, so it is
                // hidden explicitly.
                yearTv.setVisibility(View.GONE);
            }
        } else {
            yearTv.setVisibility(View.GONE);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.time);
        tv.setText(settlement.getSettlement_time());

        tv = (TextView) convertView.findViewById(R.id.cash);
        tv.setText(settlement.getTotalamount() + "元");

        tv = (TextView) convertView.findViewById(R.id.fee);
        tv.setText(settlement.getPayfee() + "元");

        tv = (TextView) convertView.findViewById(R.id.type);
        tv.setText(settlement.getStatedescription());

        return convertView;
    }
}
