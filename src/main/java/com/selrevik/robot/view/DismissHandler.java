/*
 * Dismisses the held ConfirmDialog when message code 0 arrives on this handler's looper thread;
 * every other code is ignored.
 */
package com.selrevik.robot.view;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final ConfirmDialog dialog;
    
    DismissHandler(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }
}
