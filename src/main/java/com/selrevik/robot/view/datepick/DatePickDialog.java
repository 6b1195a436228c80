/*
 * Picks a date, a time or both on WheelViews. Mode 2 shows year, month and day and answers
 * yyyy-MM-dd; mode 1 shows hour and minute and answers HH:mm; without a mode it shows all five
 * wheels and answers yyyy-MM-dd HH:mm. The wheels start at the current text when it reads in that
 * format, else at now. OK hands the text to the listener; cancel, back or the cancel button call
 * onCancel.
 */
package com.selrevik.robot.view.datepick;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.example.robot.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Listens to its own two buttons, to changes on the year and month wheels, and to its own cancel.
 */
public class DatePickDialog extends Dialog implements View.OnClickListener,
		OnWheelChangedListener, DialogInterface.OnCancelListener {

	public static final int MODE_TIME = 1;
	public static final int MODE_DATE = 2;
	/**
	 * Any mode other than 1 or 2 acts like this one, both in the pattern chosen and in which
	 * wheels show.
	 */
	private static final int MODE_DATE_TIME = 0;
	private static final int YEAR_SPAN = 10;

	private final DatePickListener listener;
	private final SimpleDateFormat format;
	/**
	 * Year of the year wheel's first item; item index plus this gives the picked year.
	 */
	private final int firstYear;

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;

	public DatePickDialog(Context context, CharSequence current, DatePickListener listener) {
		this(context, current, listener, MODE_DATE_TIME);
	}

	public DatePickDialog(Context context, CharSequence current, DatePickListener listener, int mode) {
		super(context, R.style.Cate_Dialog);
		this.listener = listener;
		String pattern = mode == MODE_TIME ? "HH:mm" : mode == MODE_DATE ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
		format = new SimpleDateFormat(pattern, Locale.CHINA);

		Calendar calendar = Calendar.getInstance();
		Date date = parse(current);
		if (date != null) {
			Calendar parsed = Calendar.getInstance();
			parsed.setTime(date);
			// Parsing "HH:mm" yields a date in 1970, so in time mode only hour and minute are
			// taken and the date part stays today.
			if (mode == MODE_TIME) {
				calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
				calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
			} else {
				calendar = parsed;
			}
		}
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// The year range covers both now and the start year, with ten spare years on each side:
		// for a start three years back, the wheel runs from 13 years back to 10 ahead and starts
		// at index 10.
		firstYear = Math.min(thisYear, calendar.get(Calendar.YEAR)) - YEAR_SPAN;
		int lastYear = Math.max(thisYear, calendar.get(Calendar.YEAR)) + YEAR_SPAN;

		setContentView(R.layout.dialog_datepick);
		yearWheel = (WheelView) findViewById(R.id.wheel_year);
		monthWheel = (WheelView) findViewById(R.id.wheel_month);
		dayWheel = (WheelView) findViewById(R.id.wheel_day);
		hourWheel = (WheelView) findViewById(R.id.wheel_hour);
		minuteWheel = (WheelView) findViewById(R.id.wheel_minute);

		setupWheel(yearWheel, numbers(firstYear, lastYear), "年", calendar.get(Calendar.YEAR) - firstYear, false);
		// Calendar months are 0-based, so the month field is already the wheel index while the
		// labels read 01 to 12.
		setupWheel(monthWheel, numbers(1, 12), "月", calendar.get(Calendar.MONTH), true);
		// Sized to the start month; onChanged resizes it when year or month changes.
		setupWheel(dayWheel, numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)), "日",
				calendar.get(Calendar.DAY_OF_MONTH) - 1, true);
		setupWheel(hourWheel, numbers(0, 23), "时", calendar.get(Calendar.HOUR_OF_DAY), true);
		setupWheel(minuteWheel, numbers(0, 59), "分", calendar.get(Calendar.MINUTE), true);
		// Only year and month changes can alter a month's length, so the other wheels get no
		// listener.
		yearWheel.addChangingListener(this);
		monthWheel.addChangingListener(this);

		int dateVisibility = mode == MODE_TIME ? View.GONE : View.VISIBLE;
		int timeVisibility = mode == MODE_DATE ? View.GONE : View.VISIBLE;
		yearWheel.setVisibility(dateVisibility);
		monthWheel.setVisibility(dateVisibility);
		dayWheel.setVisibility(dateVisibility);
		hourWheel.setVisibility(timeVisibility);
		minuteWheel.setVisibility(timeVisibility);

		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		setOnCancelListener(this);
	}

	private Date parse(CharSequence current) {
		if (current == null) {
			return null;
		}
		try {
			return format.parse(current.toString().trim());
		} catch (Exception e) {
			return null;
		}
	}

	private static String[] numbers(int from, int to) {
		// Inclusive range, zero-padded to two digits: numbers(1, 3) gives 01, 02, 03.
		String[] items = new String[to - from + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = String.format(Locale.CHINA, "%02d", from + i);
		}
		return items;
	}

	private static void setupWheel(WheelView wheel, String[] items, String label, int current, boolean cyclic) {
		wheel.setAdapter(new ArrayWheelAdapter<String>(items));
		wheel.setLabel(label);
		wheel.setCyclic(cyclic);
		wheel.setCurrentItem(current);
	}

	/** Keeps the day wheel to the length of the picked month. */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Clearing first drops leftover fields, and day 1 keeps any month from rolling over while
		// its length is read.
		calendar.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (dayWheel.getAdapter().getItemsCount() != days) {
			// Keeps the same day, or the month's last day if that day is gone: index 30 (day 31)
			// moving to a 30-day month becomes index 29.
			int day = Math.min(dayWheel.getCurrentItem(), days - 1);
			dayWheel.setAdapter(new ArrayWheelAdapter<String>(numbers(1, days)));
			dayWheel.setCurrentItem(day);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			Calendar calendar = Calendar.getInstance();
			// Clearing zeroes seconds and milliseconds. In time mode the hidden date wheels still
			// fill the date, but the pattern prints only hour and minute.
			calendar.clear();
			calendar.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
					dayWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
			// Dismissed before the listener runs, and dismiss does not fire the cancel listener,
			// so OK reports only onDateSelected.
			dismiss();
			listener.onDateSelected(format.format(calendar.getTime()));
		} else {
			// The cancel button goes through cancel(), which runs the cancel listener, so onCancel
			// fires for the button and the back key alike.
			cancel();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.onCancel();
	}
}
