/*
 * Delete-icon handler for one BeaconAdapter row. It opens a confirmation dialog whose cancel
 * button uses CancelDeviceDeleteListener and whose OK button uses ConfirmClickListener, passing
 * along this row's position.
 */
package com.selrevik.robot.business.yao;

import android.app.Activity;
import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class DeleteClickListener implements View.OnClickListener {
    final BeaconAdapter adapter;
    private final Activity activity;
    private final int position;

    DeleteClickListener(BeaconAdapter adapter, Activity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each click, so nothing carries over between confirmations.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.showLine();
        confirmDialog.showCenterLine();
        confirmDialog.setContent("您确定要删除与该设备的关联吗");
        confirmDialog.setCancelButton("取消",
                new CancelDeviceDeleteListener(this, confirmDialog));
        // The position is handed on unchanged, so the handler must check it against its current
        // list.
        confirmDialog.setOkButton("确定",
                new ConfirmClickListener(this, confirmDialog, position));
        confirmDialog
                .show();

    }
}
