/*
 * Handles the detail reply for one beacon on YaodeviceDetailActivity. On code "0" it stores the
 * beacon info, replaces the activity's page list, redraws the info and refreshes the page adapter.
 * Otherwise it shows a toast.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.BeaconsDetailResponse;

class BeaconsDetailCallback extends ResponseCallback<BeaconsDetailResponse> {
    final YaodeviceDetailActivity activity;

    BeaconsDetailCallback(YaodeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BeaconsDetailResponse response) {
        activity.dismissDialog();
        String message = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // 获取详情成功
                activity.beacon = response.getBeacon_info();
                // The list is cleared before adding, so an empty or null page list from the server
                // leaves no stale pages.
                activity.pages.clear();
                if (response.getPage_list() != null
                        && response.getPage_list().size() > 0) {
                    activity.pages.addAll(response.getPage_list());
                }

                // The info view and adapter refresh run only after both the beacon and the pages
                // are updated.
                activity.showBeaconInfo();
                activity.pageAdapter.notifyDataSetChanged();
                return;
            } else {
                // 获取详情失败
                message = response.getMsg();
            }
        }
        // A null response or an empty message falls back to the generic network text.
        if (TextUtils.isEmpty(message)) {
            message = "网络连接失败，请稍后重试";
        }
        activity.showToast(message);
    }
}
