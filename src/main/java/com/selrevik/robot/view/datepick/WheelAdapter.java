package com.selrevik.robot.view.datepick;

/**
 * Supplies a WheelView's rows.
 */
public interface WheelAdapter {

	/** The text of row index, or null to leave the row blank. */
	String getItem(int index);

	int getItemsCount();

	/** The longest text length, or -1 to measure from the visible rows. */
	int getMaximumLength();
}
