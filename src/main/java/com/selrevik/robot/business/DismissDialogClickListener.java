/*
 * Closes the given ConfirmDialog on click and nothing more; the LotteryDetailActivity it is built
 * with is kept but not touched.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.view.ConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {
  final LotteryDetailActivity activity;
  private final ConfirmDialog dialog;

  DismissDialogClickListener(LotteryDetailActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
