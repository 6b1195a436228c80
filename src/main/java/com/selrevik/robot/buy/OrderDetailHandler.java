/*
 * Drives the payment detail screen from two message codes: code 1 carries a pay status from
 * PayStatusCallback and decides whether to poll again, stop the timer or show the final order, and
 * code 3 is one countdown tick. It reads and writes the detail screen's state directly: the
 * action, paused and destroyed flags, the countdown seconds and the timer task, which is cleared
 * under the detail's lock. Timer stops are skipped while the screen is paused.
 */
package com.selrevik.robot.buy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class OrderDetailHandler extends Handler {

    private final MobileBuyOrderDetail detail;

    OrderDetailHandler(MobileBuyOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Bundle data = msg.getData();
                String status = data.getString("status");
                // While action is "create", status "1", "2" or "3" ends the first wait: the timer
                // is cancelled, the order is shown and action is cleared, so later status messages
                // take the else branch; "0" or any other status schedules another poll.
                if ("create".equals(detail.action)) {
                    if (("1".equals(status) || "2".equals(status) || "3".equals(status))) {
                        if (!detail.paused) {
                            synchronized (detail.lock) {
                                if (detail.timerTask != null) {
                                    detail.timerHandler.removeCallbacks(detail.timerTask);
                                }
                                detail.timerTask = null;
                            }
                        }
                        detail.fillOrderDetail();
                        if ("1".equals(status)) {
                            // Status "1" restarts the countdown from the order's time_out, which
                            // must parse as an integer or Integer.parseInt throws
                            // NumberFormatException.
                            detail.countdownSeconds = Integer.parseInt(detail.order.getTime_out());
                        }
                        // Status "2" zeroes the countdown and shows 0; statuses "1" and "3" show
                        // the order's time_out text instead.
                        if ("2".equals(status)) {
                            detail.countdownSeconds = 0;
                        detail.setCountdown("0");
                        } else {
                            detail.setCountdown(detail.order.getTime_out());
                        }
                        detail.action = null;
                    }else{
                        if (!detail.paused) {
                            detail.schedulePayPoll();
                        }
                    }
                } else {
                    // After creation, an order whose time_out is above zero keeps polling while
                    // the status is "0" or "1" and stops the timer for any other status; a
                    // time_out of zero or less stops the timer and zeroes the countdown.
                    if (Integer.parseInt(detail.order.getTime_out()) > 0) {
                        if ("0".equals(status) || "1".equals(status)) {
                            if (!detail.paused) {
                                // Only a negative countdown resets the shown value to time_out
                                // before polling; a countdown already at zero or above is left
                                // alone.
                                if (detail.countdownSeconds < 0) {
                                    detail.setCountdown(detail.order.getTime_out());
                                }
                                detail.schedulePayPoll();
                            }
                        } else {
                            if (!detail.paused) {
                                synchronized (detail.lock) {
                                    if (detail.timerTask != null) {
                                        detail.timerHandler.removeCallbacks(detail.timerTask);
                                    }
                                    detail.timerTask = null;
                                }
                            }
                        }
                    } else {
                        if (!detail.paused) {
                            synchronized (detail.lock) {
                                if (detail.timerTask != null) {
                                    detail.timerHandler.removeCallbacks(detail.timerTask);
                                }
                                detail.timerTask = null;
                            }
                        }
                        detail.countdownSeconds = 0;
                    }
                    // Every path through this branch ends by showing time_out and refilling the
                    // order fields from detail.order.
                    detail.setCountdown(detail.order.getTime_out());
                    detail.fillOrderDetail();
                }
                break;
            case 3:
                // Ticks that arrive after the screen is destroyed are ignored entirely.
                if (!detail.destroyed) {
                    // Each tick lowers the countdown by one and clamps it at zero, so a late tick
                    // still shows 0. Example: 2 becomes 1, the text is refreshed and another tick
                    // is started; 1 becomes 0, the timer is stopped and the pay status is
                    // requested once more with refresh set.
                    detail.countdownSeconds--;
                    if (detail.countdownSeconds < 0) {
                        detail.countdownSeconds = 0;
                    }
                    detail.setCountdown(detail.countdownSeconds + "");
                    detail.waitTimerText.setText("请在" + detail.formatCountdown(detail.countdownSeconds) + "内完成支付");
                    if (detail.countdownSeconds > 0) {
                        detail.startCountdownThread();
                    } else {
                        if (!detail.paused) {
                            synchronized (detail.lock) {
                                if (detail.timerTask != null) {
                                    detail.timerHandler.removeCallbacks(detail.timerTask);
                                }
                                detail.timerTask = null;
                            }
                        }
                        detail.requestPayStatus(detail.orderId, true);
                    }
                }
                break;

            default:
                break;
        }
    }
}
