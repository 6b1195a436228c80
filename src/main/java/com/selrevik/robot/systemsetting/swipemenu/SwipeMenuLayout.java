/*
 * Lays out one list row with the content across the full width and the menu just to its right,
 * both shifted by a single horizontal offset running from zero (closed) down to minus the menu's
 * width (fully open). onSwipe turns a down, move and release sequence into offset changes and, on
 * release, snaps open or closed with the Scroller, which computeScroll then steps frame by frame
 * through moveTo. The constructor links the menu view back to this layout.
 */
package com.selrevik.robot.systemsetting.swipemenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 列表行容器：内容在左，菜单藏在右侧，横向滑动时内容左移把菜单露出来
 */
public class SwipeMenuLayout extends FrameLayout {
	private static final int STATE_CLOSE = 0;
	private static final int STATE_OPEN = 1;
	private static final int SNAP_DURATION = 200;
	private View contentView;
	private SwipeMenuView menuView;
	private Scroller scroller;
	/**
	 * Target of the last snap; it switches when the animation starts, so it can read open while
	 * the row is still sliding.
	 */
	private int state = STATE_CLOSE;
	/**
	 * Horizontal shift of both children, kept within minus the menu width to zero by moveTo;
	 * negative values reveal the menu.
	 */
	private int offset;
	private int downX;
	/**
	 * Offset at the down event; a move sets the offset to this plus the finger's travel since
	 * downX.
	 */
	private int downOffset;

	public SwipeMenuLayout(Context context, View contentView, SwipeMenuView menuView) {
		super(context);
		this.contentView = contentView;
		this.menuView = menuView;
		menuView.setMenuLayout(this);
		scroller = new Scroller(context);
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public View getContentView() {
		return contentView;
	}

	public void setPosition(int position) {
		menuView.setPosition(position);
	}

	/** 菜单完全打开时菜单项才响应点击 */
	public boolean isTouchable() {
		return state == STATE_OPEN && offset == -menuView.getWidth();
	}

	public boolean isOpen() {
		return state == STATE_OPEN;
	}

	public void onSwipe(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops any running snap so the drag starts from where the row currently sits.
			scroller.forceFinished(true);
			downX = (int) event.getX();
			downOffset = offset;
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that began at offset -40 with downX 300 and is now at x 250 asks for -90,
			// which moveTo then clamps.
			moveTo(downOffset + (int) event.getX() - downX);
			break;
		default:
			// Every other action, release or cancel, snaps: open when more than half the menu
			// shows. With a 120 px menu, offset -61 opens and -60 closes.
			if (-offset > menuView.getWidth() / 2) {
				openMenu();
			} else {
				closeMenu();
			}
			break;
		}
	}

	public void openMenu() {
		state = STATE_OPEN;
		// Scrolls by the distance still needed to reach minus the menu width; offset -30 with a
		// 120 px menu scrolls by -90 over 200 ms.
		scroller.startScroll(offset, 0, -menuView.getWidth() - offset, 0, SNAP_DURATION);
		invalidate();
	}

	public void closeMenu() {
		state = STATE_CLOSE;
		scroller.startScroll(offset, 0, -offset, 0, SNAP_DURATION);
		invalidate();
	}

	private void moveTo(int x) {
		offset = Math.max(-menuView.getWidth(), Math.min(0, x));
		int width = getWidth();
		int height = contentView.getMeasuredHeight();
		// Children are laid out directly, so the row moves without a full layout pass.
		contentView.layout(offset, 0, offset + width, height);
		menuView.layout(offset + width, 0, offset + width + menuView.getMeasuredWidth(), height);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			moveTo(scroller.getCurrX());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The menu is measured at its own width but forced to the content's height, so it fills
		// the whole row height.
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), MeasureSpec.EXACTLY));
		setMeasuredDimension(getMeasuredWidth(), contentView.getMeasuredHeight());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = getMeasuredWidth();
		int height = contentView.getMeasuredHeight();
		// Reapplies the current offset, so a layout pass leaves an open row open.
		contentView.layout(offset, 0, offset + width, height);
		menuView.layout(offset + width, 0, offset + width + menuView.getMeasuredWidth(), height);
	}
}
