/*
 * Handles one page of beacon search results for YaoadddeviceActivity. It always ends loading and
 * both list animations, then on code "0" merges the page into the activity's beacons. It advances
 * or closes paging, updates the selected count and the search summary, and shows the no-data view
 * if nothing is left. On failure it shows an error view or a toast, depending on whether beacons
 * are already shown.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.BeaconsListResponse;

class BeaconsListCallback extends ResponseCallback<BeaconsListResponse> {
    final YaoadddeviceActivity activity;

    BeaconsListCallback(YaoadddeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BeaconsListResponse response) {
        activity.dismissDialog();
        // Clearing the flag and stopping both animations first means every path, including
        // failure, leaves the list idle.
        activity.loading = false;
        activity.searchListView.stopRefresh();
        activity.searchListView.stopLoadMore();
        String message = "";
        if (response != null) {
            // The message is taken before the code check, so a successful but empty result can
            // still show the server's text in the no-data view.
            message = response.getMsg();
            if ("0".equals(response.getCode())) {
                // Page 1 replaces the list; later pages append to it.
                if (activity.pageIndex == 1) {
                    activity.beacons.clear();
                }
                if (response.getBeacons_list() != null
                        && response.getBeacons_list().size() > 0) {
                    activity.beacons.addAll(response.getBeacons_list());
                }
                // Paging is driven by the string "true"; any other value, including null, counts
                // as the last page.
                if ("true".equals(response.getHas_more_page())) {
                    activity.pageIndex++;
                    // 还有下一页
                    activity.searchListView.setPullLoadEnable(true);
                } else {
                    // -1 marks that no further pages exist.
                    activity.pageIndex = -1;
                    // 不能加载更多
                    activity.searchListView.setPullLoadEnable(false);
                }

                activity.updateSelectedCount();
                activity.beaconAdapter.notifyDataSetChanged();

                // The summary shows the typed keyword, or the all-type button's label when the
                // keyword is empty, plus the server's total count.
                activity.searchDescView.setText("搜索条件："
                        + (TextUtils.isEmpty(activity.searchKeyEdit
                        .getText().toString()) ? activity.allTypeButton
                        .getText() : activity.searchKeyEdit.getText()
                        .toString()) + ",共查询到" + response.getTotal_count()
                        + "个设备");

                // An empty result set resets loading and shows the no-data view instead of an
                // empty list.
                if (activity.beacons.size() == 0) {
                    activity.resetLoadable();
                    activity.showNoData(message);
                }

                return;
            }
        }

        if (TextUtils.isEmpty(message)) {
            message = "网络连接失败，请稍后重试";
        }
        // With nothing on screen the error view replaces the list; otherwise existing results stay
        // and only a toast appears.
        if (activity.beacons.size() == 0) {
            activity.resetLoadable();
            activity.showError("");
        } else {
            activity.showToast(message);
        }
    }
}
