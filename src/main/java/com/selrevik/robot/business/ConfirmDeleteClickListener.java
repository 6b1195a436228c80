/*
 * OK button of the delete confirmation built by LotteryListHandler. It dismisses the dialog, then
 * passes the activity detail to the fragment's removeActivity, showing no progress dialog itself.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.robot.view.ConfirmDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {
  final LotteryListHandler handler;
  private final ConfirmDialog dialog;
  private final ActivityDetail detail;

  ConfirmDeleteClickListener(LotteryListHandler handler, ConfirmDialog dialog,
      ActivityDetail detail) {
    this.handler = handler;
    this.dialog = dialog;
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    handler.fragment.removeActivity(detail);
  }
}
