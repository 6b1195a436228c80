/*
 * Turns a row tap in the picker's list into a Message carrying the caller's what code and the row
 * position under key "index", sends it to the caller's Handler, then dismisses the picker.
 */
package com.selrevik.robot.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDialog dialog;
    private final int       what;
    private final Handler   handler;
    
    ItemClickListener(SelectDialog dialog, int what, Handler handler) {
        this.dialog = dialog;
        this.what = what;
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message msg = new Message();
        msg.what = what;
        msg.getData().putInt("index", position);
        handler.sendMessage(msg);
        dialog.dismiss();
    }

}
