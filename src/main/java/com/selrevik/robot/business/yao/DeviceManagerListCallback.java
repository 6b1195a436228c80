/*
 * Handles one page of beacon results, either for the device list or for the search list; the
 * searching flag, fixed at construction, decides which. The progress dialog is dismissed first. A
 * null or failed reply shows an error view when the target list is empty, or a toast when it is
 * not. A success replaces the target list on page 1 and adds to it on later pages, moves its page
 * index forward or sets it to -1 when no pages remain, and refreshes its adapter and its summary
 * or title. On both paths the loading flag is cleared and the spinners of both lists are stopped.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.BeaconsListResponse;

class DeviceManagerListCallback extends ResponseCallback<BeaconsListResponse> {
    final YaodeviceManagerActivity activity;
    private final boolean searching;

    DeviceManagerListCallback(YaodeviceManagerActivity activity, boolean searching) {
        this.activity = activity;
        this.searching = searching;
    }

    @Override
    public void onResponse(BeaconsListResponse response) {
        String error = null;
        activity.dismissDialog();
        // A null reply or any code other than "0" counts as a failure. A null reply yields an
        // empty message and so falls back to the network failure text.
        if (response == null || !"0".equals(response.getCode())) {
            error = response != null ? response.getMsg() : "";
            if (TextUtils.isEmpty(error)) {
                error = "网络连接失败，请稍后重试";
            }
            if (searching) {
                if (activity.searchResults.size() == 0) {
                    activity.resetLoadable();
                    activity.showError(error);
                } else {
                    activity.showToast(error);
                }
            } else if (activity.beacons.size() == 0) {
                activity.resetLoadable();
                activity.showError(error);
            } else {
                activity.showToast(error);
            }
            // The spinners of both lists are stopped, whichever list made the request, so neither
            // is left spinning.
            activity.loading = false;
            activity.searchListView.stopRefresh();
            activity.searchListView.stopLoadMore();
            activity.deviceListView.stopRefresh();
            activity.deviceListView.stopLoadMore();
            return;
        }
        if (searching) {
            // Page 1 is a fresh search, so earlier results are dropped before the new ones are
            // added.
            if (activity.searchPageIndex == 1) {
                activity.searchResults.clear();
            }
            if (response.getBeacons_list() != null && response.getBeacons_list().size() > 0) {
                activity.searchResults.addAll(response.getBeacons_list());
            }
            if ("true".equals(response.getHas_more_page())) {
                activity.searchPageIndex++;
                activity.searchListView.setPullLoadEnable(true);
            } else {
                // -1 marks the search as finished, and pull-to-load is turned off to match.
                activity.searchPageIndex = -1;
                activity.searchListView.setPullLoadEnable(false);
            }
            activity.searchAdapter.notifyDataSetChanged();
            StringBuilder descBuilder = new StringBuilder("搜索条件：");
            if (TextUtils.isEmpty(activity.searchKeyEdit.getText().toString())) {
                descBuilder.append(activity.allTypeButton.getText());
            } else {
                descBuilder.append(activity.searchKeyEdit.getText().toString());
            }
            // Example: an empty keyword and a total of 12 give the all-type button's label
            // followed by 12 as the device count.
            descBuilder.append(",共查询到").append(response.getTotal_count()).append("个设备");
            activity.searchDescView.setText(descBuilder.toString());
        } else {
            if (activity.pageIndex == 1) {
                activity.beacons.clear();
            }
            if (response.getBeacons_list() != null && response.getBeacons_list().size() > 0) {
                activity.beacons.addAll(response.getBeacons_list());
            }
            if ("true".equals(response.getHas_more_page())) {
                activity.pageIndex++;
                activity.deviceListView.setPullLoadEnable(true);
            } else {
                activity.pageIndex = -1;
                activity.deviceListView.setPullLoadEnable(false);
            }
            activity.deviceAdapter.notifyDataSetChanged();
            // The title shows the server's total, not the number of beacons loaded so far.
            activity.setTitleCount(response.getTotal_count());
        }
        activity.loading = false;
        activity.searchListView.stopRefresh();
        activity.searchListView.stopLoadMore();
        activity.deviceListView.stopRefresh();
        activity.deviceListView.stopLoadMore();
    }
}
