/*
 * Handles the reply to binding a device, and always dismisses the progress dialog first. Code "0"
 * sets result 1923, shows a toast saying the device was added and closes the activity. Any other
 * reply shows the server's message as a toast.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.BindDeviceResponse;

class AddDevicesCallback extends ResponseCallback<BindDeviceResponse> {
    final YaoadddeviceActivity activity;

    AddDevicesCallback(YaoadddeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BindDeviceResponse response) {
        activity.dismissDialog();
        String message = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // 添加成功
                activity.setResult(1923);
                activity.showToast("添加成功");
                activity.finish();
                return;
            } else {
                // 设备添加失败
                message = response.getMsg();
            }
        }
        // A null reply and a failure with an empty message both arrive here and fall back to a
        // message saying the network connection failed and to try again later.
        if (TextUtils.isEmpty(message)) {
            message = "网络连接失败，请稍后重试";
        }
        activity.showToast(message);
    }
}
