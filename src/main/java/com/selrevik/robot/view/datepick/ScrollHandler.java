/*
 * Steps a WheelView's scroller animation: each message moves the wheel by the distance the
 * scroller advanced and posts the next step until the scroller stops. A finished smooth scroll or
 * fling is then snapped to the nearest item; a finished snap stops the scrolling.
 */
package com.selrevik.robot.view.datepick;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final WheelView wheel;

	ScrollHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		int delta = wheel.lastScrollOffset - currY;
		wheel.lastScrollOffset = currY;
		if (delta != 0) {
			wheel.moveByOffset(delta);
		}
		// The scroller may stop short of its final position; finish it by hand.
		if (Math.abs(currY - wheel.scroller.getFinalY()) < 1) {
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			sendEmptyMessage(msg.what);
		} else if (msg.what == wheel.MSG_SCROLL_SMOOTH) {
			wheel.finishScrolling();
		} else {
			wheel.stopScrolling();
		}
	}
}
