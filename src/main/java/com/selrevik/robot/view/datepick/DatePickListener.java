package com.selrevik.robot.view.datepick;

/**
 * Hears the outcome of a DatePickDialog: the picked value as text, or a cancel.
 */
public interface DatePickListener {

	void onDateSelected(String date);

	void onCancel();
}
