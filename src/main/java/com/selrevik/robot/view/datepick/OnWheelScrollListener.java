package com.selrevik.robot.view.datepick;

/**
 * Hears a WheelView's scrolling start and end.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
