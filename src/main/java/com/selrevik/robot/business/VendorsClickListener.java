/*
 * Vendors button of a row; it posts code 3 with the row's ActivityDetail to the adapter's handler.
 * LotteryListHandler then picks vendor selection or the vendor list from the activity's state,
 * binding flag and shop count.
 */
package com.selrevik.robot.business;

import android.os.Message;
import android.view.View;

import com.selrevik.robot.dataservice.entity.ActivityDetail;

class VendorsClickListener implements View.OnClickListener {
  final ActivityListAdapter adapter;
  private final ActivityDetail detail;

  VendorsClickListener(ActivityListAdapter adapter, ActivityDetail detail) {
    this.adapter = adapter;
    this.detail = detail;
  }

  @Override
  public void onClick(View v) {
    Message msg = new Message();
    msg.what = 3;
    msg.getData().putParcelable("item", detail);
    adapter.handler.sendMessage(msg);
  }
}
