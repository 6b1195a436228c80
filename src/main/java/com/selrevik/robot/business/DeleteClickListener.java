/*
 * Delete button of a closed activity's row; it forwards its item to the adapter's
 * sendDeleteMessage, which posts code 1 to the adapter's handler.
 */
package com.selrevik.robot.business;

import android.view.View;

import com.selrevik.robot.dataservice.entity.ActivityDetail;

class DeleteClickListener implements View.OnClickListener {
  final ActivityListAdapter adapter;
  private final ActivityDetail detail;

  DeleteClickListener(ActivityListAdapter adapter, ActivityDetail detail) {
    this.adapter = adapter;
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    adapter.sendDeleteMessage(detail);
  }
}
