/*
 * Closes the given ConfirmDialog on click; LotteryListHandler uses it as the cancel button of its
 * delete confirmation.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class CancelDialogClickListener implements View.OnClickListener {
  final LotteryListHandler handler;
  private final ConfirmDialog dialog;

  CancelDialogClickListener(LotteryListHandler handler, ConfirmDialog dialog) {
    this.handler = handler;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
