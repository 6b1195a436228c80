/*
 * Click listener that only dismisses the confirm dialog it was built with and does nothing else
 * with the lottery list.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class CancelCloseClickListener implements View.OnClickListener {
  final LotteryListHandler handler;
  private final ConfirmDialog dialog;

  CancelCloseClickListener(LotteryListHandler handler, ConfirmDialog dialog) {
    this.handler = handler;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
