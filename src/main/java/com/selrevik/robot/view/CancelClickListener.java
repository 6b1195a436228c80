/*
 * Click handler for the picker's cancel view that only dismisses the dialog and sends nothing to
 * the caller.
 */
package com.selrevik.robot.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SelectDialog dialog;
    
    CancelClickListener(SelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
