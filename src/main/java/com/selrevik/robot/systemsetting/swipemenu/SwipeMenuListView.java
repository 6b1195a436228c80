/*
 * Wraps the adapter in SwipeMenuAdapter and routes touches so that each gesture settles on one
 * direction. A horizontal drag that starts on a SwipeMenuLayout row is fed to that row's onSwipe
 * and hidden from the list; other touches go to the list as usual. A down on another row, or a
 * release without a swipe, closes an open row.
 */
package com.selrevik.robot.systemsetting.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.selrevik.robot.view.XListView;

/**
 * 行可以左滑出菜单的XListView，竖向的拖动仍交给XListView做下拉刷新和加载更多
 */
public class SwipeMenuListView extends XListView {
	private static final int TOUCH_STATE_NONE = 0;
	private static final int TOUCH_STATE_X = 1;
	private static final int TOUCH_STATE_Y = 2;
	/**
	 * Touch slop scaled for the device; movement under it on an axis picks no direction.
	 */
	private int touchSlop;
	private float downX;
	private float downY;
	/**
	 * NONE until the gesture passes the slop, then X for a row swipe or Y for a list scroll until
	 * the next down.
	 */
	private int touchState;
	private SwipeMenuLayout touchView;
	SwipeMenuCreator menuCreator;
	OnMenuItemClickListener onMenuItemClickListener;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(new SwipeMenuAdapter(getContext(), adapter, this));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			touchState = TOUCH_STATE_NONE;
			// pointToPosition gives an adapter position, and subtracting the first visible
			// position makes it a child index. With no row under the point the index is negative,
			// getChildAt returns null, and touchView becomes null.
			View view = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			if (touchView != null && touchView != view && touchView.isOpen()) {
				touchView.closeMenu();
			}
			touchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
			if (touchView != null) {
				touchView.onSwipe(ev);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchState == TOUCH_STATE_X) {
				touchView.onSwipe(ev);
				return true;
			}
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			if (touchState == TOUCH_STATE_NONE) {
				// Horizontal only when the x travel beats both the slop and the y travel: with
				// slop 16, dx 20 and dy 10 pick X, while dx 20 and dy 25 pick Y.
				if (touchView != null && dx > touchSlop && dx > dy) {
					touchState = TOUCH_STATE_X;
					// 横向滑动开始，结束列表自己的按下和拖动状态
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					// The cancel is passed to super, so this method's own cancel branch, which
					// would close the row, does not run.
					super.onTouchEvent(cancel);
					cancel.recycle();
					touchView.onSwipe(ev);
					return true;
				} else if (dy > touchSlop) {
					touchState = TOUCH_STATE_Y;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// After a swipe the release goes only to the row, so it snaps and the list never
			// treats it as a click.
			if (touchState == TOUCH_STATE_X) {
				touchView.onSwipe(ev);
				return true;
			}
			// A tap or vertical scroll on an open row closes it.
			if (touchView != null && touchView.isOpen()) {
				touchView.closeMenu();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public static interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}
}
