/*
 * Opens the detail screen for a tapped row of the device search list, passing that row's entry
 * from searchResults to YaodeviceDetailActivity as the "info" extra.
 */
package com.selrevik.robot.business.yao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class YaodeviceManagerSearchItemClickListener implements AdapterView.OnItemClickListener {
    final YaodeviceManagerActivity activity;

    YaodeviceManagerSearchItemClickListener(YaodeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // ListView positions count header rows first, so the header count is subtracted to get a
        // searchResults index; a tap on a header gives a negative index and is ignored. With one
        // header, position 3 maps to index 2.
        if (position - activity.searchListView.getHeaderViewsCount() < 0) {
            return;
        }

        // Indexes at or past the result count, such as a footer row, start nothing.
        if (position - activity.searchListView.getHeaderViewsCount() < activity.searchResults
                .size()) {
            Intent intent = new Intent(activity,
                    YaodeviceDetailActivity.class);
            intent.putExtra("info", activity.searchResults
                    .get(position
                            - activity.searchListView.getHeaderViewsCount()));
            activity.startActivity(intent);
        }
    }
}
