/*
 * Toggles a page's selection when a row of YaoaddpageActivity's list is tapped, then redraws the
 * list.
 */
package com.selrevik.robot.business.yao;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.robot.dataservice.entity.Shakearound;

class YaoaddpageItemClickListener implements AdapterView.OnItemClickListener {
    final YaoaddpageActivity activity;

    YaoaddpageItemClickListener(YaoaddpageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Header rows shift positions, so a negative index means a header was tapped.
        if (position - activity.searchListView.getHeaderViewsCount() < 0) {
            return;
        }

        // Indexes at or beyond the page count, such as a footer, are ignored.
        if (position - activity.searchListView.getHeaderViewsCount() < activity.pages
                .size()) {
            Shakearound page = activity.pages.get(position
                    - activity.searchListView.getHeaderViewsCount());
            page.setSelect(!page.isSelect());

            activity.pageAdapter.notifyDataSetChanged();
        }
    }
}
