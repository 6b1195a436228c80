/*
 * A ListView that always measures to the full height of all its rows instead of a scrollable
 * window.
 */
package com.selrevik.robot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FillScrollListView extends ListView {
	public FillScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FillScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FillScrollListView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 gives the largest size that fits beside the two mode bits of a
		// MeasureSpec; with AT_MOST the list measures every row and reports their total height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
