/*
 * OK-button handler of the delete confirmation dialog: closes it and forwards the row position to
 * the adapter's Handler as a message.
 */
package com.selrevik.robot.business.yao;

import android.os.Message;
import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class ConfirmClickListener implements View.OnClickListener {
    final DeleteClickListener owner;
    private final ConfirmDialog dialog;
    private final int position;

    ConfirmClickListener(DeleteClickListener owner, ConfirmDialog dialog, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 通知点击事件
        Message message = new Message();
        // what 1092 is the case YaodeviceDetailHandler acts on, and the position travels under the
        // key "position".
        message.what = 1092;
        message.getData().putInt("position", position);
        // The message goes to whatever handler the adapter was built with.
        owner.adapter.handler.sendMessage(message);
    }
}
