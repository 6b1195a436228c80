/*
 * Date pick listener that puts the chosen string, unchanged, into the activity's end time view; a
 * cancel leaves the view as it was.
 */
package com.selrevik.robot.business;

import com.selrevik.robot.view.datepick.DatePickListener;

class EndTimePickListener implements DatePickListener {
  final CreatLotteryActivity activity;

  EndTimePickListener(CreatLotteryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateSelected(String dateString) {
    activity.endTime.setText(dateString);
  }

  @Override
  public void onCancel() {

  }
}
