/*
 * Toggles a beacon's selection when a row of YaoadddeviceActivity's search list is tapped, then
 * refreshes the selected count and the list.
 */
package com.selrevik.robot.business.yao;

import android.view.View;
import android.widget.AdapterView;

import com.selrevik.robot.dataservice.entity.Beacon;

class YaoadddeviceItemClickListener implements AdapterView.OnItemClickListener {
    final YaoadddeviceActivity activity;

    YaoadddeviceItemClickListener(YaoadddeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions include header rows. With one header, position 0 gives -1 and the tap is
        // ignored.
        if (position - activity.searchListView.getHeaderViewsCount() < 0) {
            return;
        }

        // Positions past the data, such as a footer row, fall outside beacons and do nothing.
        if (position - activity.searchListView.getHeaderViewsCount() < activity.beacons
                .size()) {
            Beacon beacon = activity.beacons.get(position
                    - activity.searchListView.getHeaderViewsCount());
            beacon.setSelect(!beacon.isSelect());
            activity.updateSelectedCount();
            activity.beaconAdapter.notifyDataSetChanged();
        }
    }
}
