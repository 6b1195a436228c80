/*
 * OK button of the close-activity confirmation. It dismisses the dialog, shows the progress dialog
 * through the fragment's context, then asks the fragment to mark the activity closed.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.example.robot.BaseActivity;
import com.selrevik.robot.dataservice.entity.ActivityDetail;
import com.selrevik.robot.view.ConfirmDialog;

class ConfirmCloseClickListener implements View.OnClickListener {
  final LotteryListHandler handler;
  private final ConfirmDialog dialog;
  private final ActivityDetail detail;

  ConfirmCloseClickListener(LotteryListHandler handler, ConfirmDialog dialog,
      ActivityDetail detail) {
    this.handler = handler;
    this.dialog = dialog;
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    ((BaseActivity) handler.fragment.context).showDialog("");
    handler.fragment.setActivityOpen(detail, false);
  }
}
