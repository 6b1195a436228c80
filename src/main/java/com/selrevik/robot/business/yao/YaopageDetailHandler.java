/*
 * Handler that turns messages from the device page into actions on YaopageDetailActivity, reading
 * that activity's lists and counters. Message 1 carries a menu "index": 0 opens a confirmation to
 * bind every unbound device, with the count taken from notBindCount, and 1 starts
 * YaoadddeviceActivity for a result with the page's boost_id. Message 1092 carries a "position" in
 * devices and unbinds that device. Any other code is ignored.
 */
package com.selrevik.robot.business.yao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.selrevik.robot.view.ConfirmDialog;

class YaopageDetailHandler extends Handler {
    final YaopageDetailActivity activity;

    YaopageDetailHandler(YaopageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent;
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                int index = msg.getData().getInt("index");
                // Indexes at or past the menu size are dropped; within range, only 0 and 1 do
                // anything.
                if (index < activity.menuItems.size()) {
                    if (index == 0) {
                        ConfirmDialog dialog = new ConfirmDialog(activity);
                        dialog.showLine();
                        dialog.showCenterLine();
                        dialog.setContent("您确定要添加所有设备吗？\n(共" + activity.notBindCount + "个设备)");
                        dialog.setOkButton("确认", new ConfirmAddDevicesListener(this, dialog));
                        dialog.setCancelButton("取消", new CancelAddDevicesListener(this, dialog));
                        dialog.show();
                    } else if (index == 1) {
                        intent = new Intent(activity, YaoadddeviceActivity.class);
                        intent.putExtra("boost_id", activity.pageInfo.getBoost_id());
                        activity.startActivityForResult(intent, 0);
                    }
                }
                return;
            case 1092:
                // Removes the device at the given list position
                int position = msg.getData().getInt("position");
                if (position < activity.devices.size()) {
                    activity.showDialog("");
                    // Unbinding passes the device's wx id with flag "0", whereas the add-all
                    // confirm passes an empty id with "1".
                    activity.bindDevice(activity.devices.get(position).getWx_device_id(), "0");
                    return;
                }
                return;
            default:
                return;
        }
    }
}
