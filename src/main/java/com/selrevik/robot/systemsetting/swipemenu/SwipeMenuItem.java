/*
 * Plain holder for the look of one swipe menu entry. Every field keeps its default, zero or null,
 * until its setter is called, and each getter simply returns what was stored.
 */
package com.selrevik.robot.systemsetting.swipemenu;

import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
	private int width;
	private Drawable background;
	private Drawable icon;
	private String title;
	private int titleSize;
	/**
	 * Colour packed into an int; zero until setTitleColor is called.
	 */
	private int titleColor;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}
}
