/*
 * A vertical picker that draws a window of adapter items as one multi-line StaticLayout, then
 * draws the selected item again in a darker paint with an optional label, a selection band and
 * fading shadows. onMeasure sizes it through calculateWidth, which also builds the layouts; onDraw
 * rebuilds them whenever invalidateLayouts has cleared them. Touches go to a GestureDetector, and
 * on finger up finishScrolling snaps to the nearest item with the Scroller; scroll steps go
 * through scrollHandler messages and moveByOffset, which shifts currentItem each time the offset
 * passes a whole item height. Listeners hear selection changes and the start and end of scrolling.
 */
package com.selrevik.robot.view.datepick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.example.robot.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view.
 * 
 */
public class WheelView extends View {
	/** 滚动时间 Scrolling duration */
	private static final int SCROLL_DURATION = 400;

	private static final int STEP = 1;

	/** 颜色 */
	// Text settings
	private static final int COLOR_BLACK = 0xFF000000;
	/**
	 * Translucent black used for every non-selected row; the selected row is painted with
	 * COLOR_BLACK in drawLabels.
	 */
	private static final int COLOR_FADED = 0x44000000;

	/** 行间距 */
	// Additional items height (is added to standard text item height)
	private static final int EXTRA_LINE_SPACING = 50;

	// Text settings
	private static final int TEXT_PADDING = 10;
	/**
	 * Pixel gap between the items column and the label; calculateWidth counts it only when the
	 * label has width, and drawLabels places the label this far right of the items layout.
	 */
	private static final int LABEL_GAP = 8;
	/** 水平方向 左边距 */
	private static final int LEFT_MARGIN = 10;

	/** 默认可视条目为5 Default count of visible items */
	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	/** 颜色递变 */
	private static final int[] FADE_COLORS = { 0x33FFFFFF, 0x00FFFFFF, 0x00FFFFFF };

	/** 上阴影 */
	// Drawables
	private GradientDrawable topShadow;
	/** 下阴影 */
	private GradientDrawable bottomShadow;

	/**
	 * 是否正在滚动动画 scrolling
	 */
	boolean scrolling;

	/**
	 * 滚动的偏移量 scrolling offset
	 */
	int scrollOffset;

	/**
	 * 手势滑动 手势过程 Scrolling gesture detector
	 */
	private GestureDetector gestureDetector;

	/**
	 * 最后一次滚动的偏移量 Last scrolling offset
	 */
	int lastScrollOffset;

	/** 文本大小 */
	public float textSize;
	/** 上下边距，init 中按 textSize 的五分之一计算 */
	private int verticalPadding;

	/** The Scroller animation */
	Scroller scroller;

	/** WheelAdapter 数据的提供者 */
	WheelAdapter adapter = null;

	/** 当前选中项 Current value & label */
	int currentItem = 0;

	/** 选中项背景 */
	private Drawable selectionDrawable;
	/**
	 * 标签 & Info label 当前Item的显示文本 如1月内的1，最右边的文本
	 */
	private String label;

	/**
	 * ******************* 控件尺寸 布局计算属性 ******************
	 * *******************/

	/** 所有总共 项的宽度 */
	private int itemsWidth = 0;

	/** label 文本宽度 */
	private int labelWidth = 0;

	/** 可视的 项的个数 Visible items */
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;

	/** 一项的高度 */
	private int cachedItemHeight = 0;

	/** 是否循环 Cyclic */
	boolean cyclic = false;

	/** 当前选中项 layout */
	private StaticLayout currentItemLayout;
	/** 当前项的文本 标签 layout */
	private StaticLayout labelLayout;
	/** All items layout */
	private StaticLayout itemsLayout;

	/**
	 * ******************* Listeners 监听者******************
	 * *******************/
	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	private List<OnWheelScrollListener> scrollListeners = new LinkedList<OnWheelScrollListener>();

	/**
	 * ******************* Paints 画笔 ******************
	 * *******************/

	private TextPaint itemPaint;

	/**
	 * 标签画笔 选中项及标签使用
	 */
	private TextPaint labelPaint;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Initializes class data
	 * 
	 * @param context
	 *            the context
	 */
	private void init(Context context) {
		textSize = context.getResources().getDimension(
				R.dimen.date_text_size);
		verticalPadding = (int) textSize / 5;
		// gestureListener is assigned by a field initializer, so it already exists when the
		// constructor body reaches init.
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long-press off, a held finger keeps producing scroll events instead of ending the
		// gesture as a long press.
		gestureDetector.setIsLongpressEnabled(false);

		// Default Scroller without an interpolator; setInterpolator replaces it.
		scroller = new Scroller(context);
	}

	/**
	 * Gets wheel adapter
	 * 
	 * @return the adapter
	 */
	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Sets wheel adapter
	 * 
	 * @param adapter
	 *            the new wheel adapter
	 */
	public void setAdapter(WheelAdapter adapter) {
		// Cached layouts hold the old adapter's text, so they are dropped and rebuilt on the next
		// draw.
		this.adapter = adapter;
		invalidateLayouts();
		invalidate();
	}

	/**
	 * Set the the specified scrolling interpolator
	 * 
	 * @param interpolator
	 *            the interpolator
	 */
	public void setInterpolator(Interpolator interpolator) {
		// Ends any running animation on the old scroller before it is replaced, discarding its
		// remaining distance.
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	/**
	 * Gets count of visible items
	 * 
	 * @return the count of visible items
	 */
	public int getVisibleItems() {
		return visibleItems;
	}

	/**
	 * Sets count of visible items
	 * 
	 * @param count
	 *            the new count
	 */
	public void setVisibleItems(int count) {
		// Only redraws; the items layout keeps its old line count until something calls
		// invalidateLayouts.
		visibleItems = count;
		invalidate();
	}

	/**
	 * Gets label
	 * 
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets label
	 * 
	 * @param newLabel
	 *            the label to set
	 */
	public void setLabel(String newLabel) {
		// Clearing labelLayout makes buildLayouts create a new one; setting the same text again
		// does nothing.
		if (label == null || !label.equals(newLabel)) {
			label = newLabel;

			labelLayout = null;
			invalidate();
		}
	}

	/**
	 * Add wheel changing listener
	 * 
	 * @param listener
	 *            the listener
	 */
	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Remove wheel changing listener
	 * 
	 * @param listener
	 *            the listener
	 */
	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	/**
	 * Notifies changing listeners
	 */
	protected void notifyChanged(int oldValue, int newValue) {
		// Listeners run synchronously in the order they were added.
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/**
	 * Add wheel scrolling listener
	 * 
	 * @param listener
	 *            the listener
	 */
	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	/**
	 * Remove wheel scrolling listener
	 * 
	 * @param listener
	 *            the listener
	 */
	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollListeners.remove(listener);
	}

	/**
	 * Notifies listeners
	 */
	protected void notifyScrollStart() {
		for (OnWheelScrollListener listener : scrollListeners) {
			listener.onScrollingStarted(this);
		}
	}

	/**
	 * Notifies listeners
	 */
	protected void notifyScrollEnd() {
		for (OnWheelScrollListener listener : scrollListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/**
	 * Gets current value
	 * 
	 * @return the current value
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Sets the current item. Does nothing when index is wrong.
	 * 
	 * @param index
	 *            the item index 下标
	 * @param animated
	 *            the animation flag
	 */
	public void setCurrentItem(int index, boolean animated) {
		// With no adapter or an empty one the call is ignored.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return; // throw?
		}

		if (index < 0 || index >= adapter.getItemsCount()) {
			// Cyclic wheels wrap out-of-range indexes, e.g. with 10 items -3 becomes 7 and 12
			// becomes 2; non-cyclic ones ignore them.
			if (cyclic) {
				while (index < 0) {
					index += adapter.getItemsCount();
				}
				index %= adapter.getItemsCount();
			} else {
				return; // throw?
			}
		}
		if (index != currentItem) {
			if (animated) {
				// The animated path only starts a scroll by the item difference; currentItem and
				// the listeners are not updated here.
				scrollToItem(index - currentItem, SCROLL_DURATION);
			} else {
				// Dropping the layouts makes onDraw rebuild them around the new current item.
				invalidateLayouts();// 重置布局

				int old = currentItem;
				currentItem = index;

				// Listeners get the old and new index, and are not called when the index is
				// unchanged.
				notifyChanged(old, currentItem);

				invalidate();// 强制执行 onDraw
			}
		}
	}

	/**
	 * Sets the current item w/o animation. Does nothing when index is wrong.
	 * 设置当前选中项
	 * 
	 * @param index
	 *            the item index
	 */
	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Tests if wheel is cyclic. That means before the 1st item there is shown
	 * the last one
	 * 
	 * @return true if wheel is cyclic
	 */
	public boolean isCyclic() {
		return cyclic;
	}

	/**
	 * Set wheel cyclic flag
	 * 
	 * @param cyclic
	 *            the flag to set
	 */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
		invalidateLayouts();
	}

	/**
	 * 布局重置 Invalidates layouts
	 */
	private void invalidateLayouts() {
		// Only the items and current-item layouts are dropped and the offset returns to rest;
		// labelLayout and cachedItemHeight are kept.
		itemsLayout = null;
		currentItemLayout = null;
		scrollOffset = 0;
	}

	/**
	 * Initializes resources
	 */
	private void initPaints() {
		// 项 Text Paint
		if (itemPaint == null) {
			// Paints and drawables are created once and reused, since calculateWidth calls this on
			// every measure.
			itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			itemPaint.setTextSize(textSize);
		}
		// 标签 Label Paint
		if (labelPaint == null) {
			labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
					| Paint.DITHER_FLAG);
			labelPaint.setTextSize(textSize);

			labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
		}
		// 选中项背景 Drawable
		if (selectionDrawable == null) {
			// Background of the selection band drawn behind the current row.
			selectionDrawable = getContext().getResources().getDrawable(
					R.drawable.h_wheel_val);
		}
		// 上、下阴影 Drawable
		if (topShadow == null) {
			topShadow = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, FADE_COLORS);
		}
		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, FADE_COLORS);
		}

		setBackgroundColor(0xFFFFFFFF);
	}

	/**
	 * Calculates desired height for layout
	 * 
	 * @param layout
	 *            the source layout
	 * @return the desired height
	 */
	private int getDesiredHeight(Layout layout) {
		// Without a layout the desired height is 0, so a non-EXACTLY measure can make the view 0
		// high.
		if (layout == null) {
			return 0;
		}

		// Example: 60-pixel items with 5 visible give 300, minus twice verticalPadding, minus 50
		// for the extra spacing, so 250 when the padding is 0.
		int desired = getItemHeight()
		// 当前选中项的高度，此处乘以可视项的个数
				* visibleItems
				// 上下边距
				- verticalPadding * 2
				// 行间距
				- EXTRA_LINE_SPACING;

		// Check against our minimum height
		desired = Math.max(desired, getSuggestedMinimumHeight());

		return desired;
	}

	/**
	 * Returns text item by index
	 * 
	 * @param index
	 *            the item index
	 * @return the item or null
	 */
	private String getItemText(int index) {
		// Rows outside the adapter become null, drawn as blank lines, unless the wheel is cyclic.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		if ((index < 0 || index >= count) && !cyclic) {
			return null;
		} else {
			// Negative indexes are raised by whole counts and then reduced modulo count, e.g. with
			// 10 items -12 becomes 8 and 13 becomes 3.
			while (index < 0) {
				index = count + index;
			}
		}

		index %= count;
		return adapter.getItem(index);
	}

	/**
	 * Builds text depending on current value 创建 item 文本
	 * 
	 * @param useCurrent
	 *            是否包含当前选中项的文本
	 * @return the text
	 */
	private String buildItemsText(boolean useCurrent) {
		StringBuilder itemsText = new StringBuilder();
		int amount = visibleItems / 2 + 1;

		for (int i = currentItem - amount; i <= currentItem + amount; i++) {
			// When useCurrent is false the current row is left empty, because drawLabels paints it
			// separately with the darker paint.
			if (useCurrent || i != currentItem) {
				String text = getItemText(i);
				if (text != null) {
					itemsText.append(text);
				}
			}
			if (i < currentItem + amount) {
				itemsText.append("\n");
			}
		}

		return itemsText.toString();
	}

	/**
	 * Returns the max item length that can be present 返回最大所有文本中的最长字符数
	 * 
	 * @return
	 */
	private int getMaxTextLength() {
		WheelAdapter adapter = getAdapter();
		if (adapter == null) {
			return 0;
		}

		// 最大文本字符长度
		int adapterLength = adapter.getMaximumLength();
		// A positive adapter maximum wins; otherwise the longest text among items currentItem -
		// visibleItems/2 through currentItem + visibleItems - 1 is used, so the width can change
		// as the selection moves.
		if (adapterLength > 0) {
			return adapterLength;
		}

		String maxText = null;
		int addItems = visibleItems / 2;
		for (int i = Math.max(currentItem - addItems, 0); i < Math.min(
				currentItem + visibleItems, adapter.getItemsCount()); i++) {
			String text = adapter.getItem(i);
			if (text != null
					&& (maxText == null || maxText.length() < text.length())) {
				maxText = text;
			}
		}

		return maxText != null ? maxText.length() : 0;
	}

	/**
	 * Returns height of wheel item
	 * 
	 * @return the item height
	 */
	final int getItemHeight() {
		// The first value measured from a layout with more than two lines is cached and
		// invalidateLayouts does not clear it; before that, view height over visibleItems is
		// returned, e.g. 300 / 5 = 60, which is 0 before the view is laid out, so callers that
		// divide by it, such as moveByOffset, need a laid-out view.
		if (cachedItemHeight != 0) {
			return cachedItemHeight;
		} else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
			// 相邻两行的行高
			cachedItemHeight = itemsLayout.getLineTop(2)
					- itemsLayout.getLineTop(1);
			return cachedItemHeight;
		}

		// visibleItems 项的个数
		return getHeight() / visibleItems;
	}

	/**
	 * Calculates control 计算宽度
	 * 
	 * @param widthSize
	 *            控件宽 规定的尺寸
	 * @param mode
	 *            宽 测量模式
	 * @return the control width
	 */
	private int calculateWidth(int widthSize, int mode) {
		//初始化画笔
		initPaints();

		// 最大所有文本中的最长字符数
		int maxLength = getMaxTextLength();
		// Every character is taken to be as wide as "0", e.g. 4 characters at 12 pixels give 48,
		// then TEXT_PADDING makes itemsWidth 58.
		if (maxLength > 0) {
			// 项最长文本的实际字符宽度
			float textWidth = FloatMath.ceil(Layout.getDesiredWidth("0", itemPaint));

			// 所有项的宽度
			itemsWidth = (int) (maxLength * textWidth);
		} else {
			// 空项
			itemsWidth = 0;
		}
		// 文本边距
		itemsWidth += TEXT_PADDING;

		labelWidth = 0;
		if (label != null && label.length() > 0) {
			// 标签文本宽度
			labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label,
					labelPaint));
		}

		// 是否需要按给定宽度重新分配项和标签的宽度
		boolean recalculate;
		// Under EXACTLY the given width is always split between items and label; otherwise the
		// natural width, e.g. 58 + label 20 + margins 20 + gap 8 = 106, is used unless AT_MOST
		// caps it lower, such as 80.
		if (mode == MeasureSpec.EXACTLY) {
			recalculate = true;
		} else {
			// 总宽度 = 所有项宽度 + 标签宽度 + 边距，有标签时再加标签间距
			int width = itemsWidth + labelWidth + LEFT_MARGIN * 2
					+ (labelWidth > 0 ? LABEL_GAP : 0);

			// Check against our minimum width
			width = Math.max(width, getSuggestedMinimumWidth());

			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				recalculate = true;
			} else {
				widthSize = width;
				recalculate = false;
			}
		}

		if (recalculate) {
			// Space left after both margins and the gap is shared in proportion: width 200 with
			// items 58 and label 20 gives newWidth 172, items 127 and label 45; without a label
			// the gap goes back to the items, giving 180.
			int newWidth = widthSize - LEFT_MARGIN * 2 - LABEL_GAP;
			// A non-positive remainder zeroes both widths; itemsWidth then becomes newWidth +
			// LABEL_GAP and layouts are built only if that is still positive.
			if (newWidth <= 0) {
				labelWidth = itemsWidth = 0;
			}

			if (labelWidth > 0) {
				// 按比例重新调整所有项和标签宽度
				itemsWidth = (int) ((double) itemsWidth * newWidth / (itemsWidth + labelWidth));
				labelWidth = newWidth - itemsWidth;
			} else {
				itemsWidth = newWidth + LABEL_GAP;
			}
		}

		/** 构建 Layouts */
		if (itemsWidth > 0) {
			buildLayouts(itemsWidth, labelWidth);
		}

		// In the non-recalculated case widthSize was replaced by the natural width above, so that
		// is what gets measured.
		return widthSize /*测量宽度*/;
	}

	/**
	 * Builds layouts
	 * 
	 * @param widthItem
	 *            the items layout width
	 * @param widthLabel
	 *            the label layout width
	 */
	private void buildLayouts(int widthItem, int widthLabel) {
		/** 1 文本布局 */
		// Build text layout
		if (itemsLayout != null && itemsLayout.getWidth() <= widthItem) {
			// A layout no wider than needed is widened in place; a wider one is rebuilt at the new
			// width.
			itemsLayout.increaseWidthTo(widthItem);
		} else {
			// While scrolling the current row is put into the items text, because
			// currentItemLayout is dropped below and nothing else would draw it; rows are
			// right-aligned when there is a label, centered otherwise, and every line gets
			// EXTRA_LINE_SPACING added.
			itemsLayout = new StaticLayout(buildItemsText(scrolling/**是否正在滚动*/),
											itemPaint,
											widthItem,
											widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE
															/**有标签则右对齐*/
															: Layout.Alignment.ALIGN_CENTER,
															/**无标签则居中*/
											1, EXTRA_LINE_SPACING,
											false);
		}

		/**
		 * 2 当前选中项 布局 前提：初始构建 或 非滚动时 At very departure and non scrolling state so
		 * same repeated calculations are redundant
		 */
		if (!scrolling
				&& (currentItemLayout == null || currentItemLayout.getWidth() > widthItem)) {
			// 当前选中项 文本布局
			String currentItemText = getAdapter() != null ?
									  getAdapter().getItem(currentItem) : null;
			// A missing adapter or null item gives an empty string for the current row.
			currentItemText = (currentItemText == null ? "" 
														: currentItemText);
			currentItemLayout = new StaticLayout(currentItemText,
											labelPaint,
											widthItem,
											widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE
															: Layout.Alignment.ALIGN_CENTER,
											1, EXTRA_LINE_SPACING,
											false);
		} else if (scrolling) {
			currentItemLayout = null;
		} else {
			// 宽度递增到 widthItem
			currentItemLayout.increaseWidthTo(widthItem);
		}

		/** 3 标签文本布局 */
		if (widthLabel > 0) {
			// Built only when the label has width; the text stays until setLabel clears the
			// layout.
			if (labelLayout != null && labelLayout.getWidth() <= widthLabel) {
				labelLayout.increaseWidthTo(widthLabel);
			} else {
				labelLayout = new StaticLayout(label,
											labelPaint,
											widthLabel,
											Layout.Alignment.ALIGN_NORMAL,
											1, EXTRA_LINE_SPACING,
											false);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// 宽
		int width = calculateWidth(widthSize, widthMode);

		int height;
		// calculateWidth ran first because it builds itemsLayout, which getDesiredHeight reads;
		// EXACTLY takes the given height, AT_MOST caps the desired one.
		if (heightMode == MeasureSpec.EXACTLY) {
			// 精确尺寸 EXACTLY 时直接使用给定的高
			height = heightSize;
		} else {
			// 高
			height = getDesiredHeight(itemsLayout);

			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		// setMeasuredDimension 在 Measure过程 必须要调用否则抛异常
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 绘制选中框
		drawSelection(canvas);

		/** 若此时无 Layouts, 则构建 */
		if (itemsLayout == null) {
			// Layouts are missing after invalidateLayouts; if no width was ever computed the
			// current view width is treated as exact, otherwise the last widths are reused.
			if (itemsWidth == 0) {
				// 尚未计算宽度时，按当前宽度以 EXACTLY 模式计算并构建
				calculateWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				// 常规
				buildLayouts(itemsWidth, labelWidth);
			}
		}

		/** 绘制文本 */
		if (itemsWidth > 0) {
			// When the items have no width only the selection band and shadows are drawn.
			canvas.save();
			// Text is shifted up or down by yOffset
			canvas.translate(LEFT_MARGIN, -verticalPadding);
			// 绘制文本
			drawItems(canvas);
			// 绘制选中项文本(包括label)
			drawLabels(canvas);
			canvas.restore();
		}

		// 绘制上、下阴影
		drawShadows(canvas);
	}

	/**
	 * Draws 上下阴影
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawShadows(Canvas canvas) {
		// Each shadow covers one item slot, the view height over visibleItems, at the top and
		// bottom edges.
		topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topShadow.draw(canvas);

		bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems,
				getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	/**
	 * Draws label
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawLabels(Canvas canvas) {
		// 标签画笔
		labelPaint.setColor(COLOR_BLACK);
		labelPaint.drawableState = getDrawableState();

		// 选中项文本区域
		Rect bounds = new Rect();
		itemsLayout.getLineBounds(visibleItems / 2, bounds);

		// Draw label | 绘制标签
		if (labelLayout != null) {
			canvas.save();
			canvas.translate(itemsLayout.getWidth() + LABEL_GAP, bounds.top);
			labelLayout.draw(canvas);
			canvas.restore();
		}

		// Draw current value | 绘制当前选中项
		if (currentItemLayout != null) {
			canvas.save();
			// The current value moves with scrollOffset so it stays aligned with the scrolling
			// rows; the label does not move.
			canvas.translate(0, bounds.top + scrollOffset);
			currentItemLayout.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Draws items
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawItems(Canvas canvas) {
		canvas.save();

		int top = itemsLayout.getLineTop(1);
		canvas.translate(0, -top + scrollOffset);

		itemPaint.setColor(COLOR_FADED);
		itemPaint.drawableState = getDrawableState();
		itemsLayout.draw(canvas);

		canvas.restore();
	}

	/**
	 * Draws rect for current value
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawSelection(Canvas canvas) {
		/**Y轴方向的中心点*/
		int center = getHeight() / 2;
		// 根据项的高度 调整
		int half = getItemHeight() / 2;

		// The band is one item high and centered, e.g. height 300 with 60-pixel items spans 120 to
		// 180.
		selectionDrawable.setBounds(0, center - half, getWidth(), center + half);
		selectionDrawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an adapter touches are consumed but do nothing.
		if (getAdapter() == null) {
			return true;
		}
		/** 若事件未被拦截，则进行手势滚动 */
		if (!gestureDetector.onTouchEvent(event)
				&& event.getAction() == MotionEvent.ACTION_UP/**finger up*/) {
			// When the detector did not handle a finger-up, the wheel settles onto the nearest
			// item.
			finishScrolling();
		}
		// Always consuming the event keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Scroll the wheel
	 * 
	 * @param delta
	 *            the scrolling value
	 */
	void moveByOffset(int delta) {
		scrollOffset += delta; // 叠加偏移量

		// 表示当前滚动了多少个Item
		int count = scrollOffset / getItemHeight();

		// Example with 60-pixel items and currentItem 5: an offset of 130 gives count 2 and pos 3,
		// and the remaining 10 pixels stay in scrollOffset afterwards.
		int pos = currentItem - count;

		// Cyclic wheels wrap pos; a non-cyclic wheel that is scrolling clamps pos and shortens
		// count so only rows actually passed leave the offset; otherwise pos is just clamped.
		if (cyclic && adapter.getItemsCount() > 0) {
			// 循环时 调整边界位置值下标
			while (pos < 0) {
				pos += adapter.getItemsCount();
			}
			pos %= adapter.getItemsCount();
		} else if (scrolling) {
			// 滚动时 防止越界
			if (pos < 0) {
				//滚到头,则重置当前选中项
				count = currentItem;
				
				// e.g. currentItem 2 with offset 240 gives count 4 and pos -2, so count becomes 2,
				// pos 0 and 120 pixels of offset remain.
				pos = 0;
			} else if (pos >= adapter.getItemsCount()) {
				// e.g. 10 items, currentItem 8, offset -180 gives pos 11, so count becomes -1, pos
				// 9 and the offset ends at -120.
				count = currentItem - adapter.getItemsCount() + 1;

				pos = adapter.getItemsCount() - 1;
			}
		} else {
			// 防止越界
			pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
		}
		// Saved because setCurrentItem resets scrollOffset to 0 through invalidateLayouts.
		int offset = scrollOffset;
		if (pos != currentItem) {
			//若当前项与选中项有改变，则根据pos重新选值
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}

		// 修正偏移量
		scrollOffset = offset - (getItemHeight() * count);
		// 轮转 对剩余高度取模
		if (scrollOffset > getHeight()) {
			// Offsets beyond the view height are folded down, e.g. with height 300 an offset of
			// 700 becomes 400; negative offsets are left as they are.
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	// Messages
	final int MSG_SCROLL_SMOOTH = 0;

	final int MSG_SCROLL_SNAP = 1;

	/** 滚动协调器 Scrolling handler */
	Handler scrollHandler = new ScrollHandler(this);

	final void sendScrollMessage(int what) {
		// Removing both codes first keeps at most one scroll message pending, so a new smooth
		// scroll replaces a pending snap and the reverse.
		removeScrollMessages();

		scrollHandler.sendEmptyMessage(what);
	}

	final void removeScrollMessages() {
		scrollHandler.removeMessages(MSG_SCROLL_SMOOTH);
		scrollHandler.removeMessages(MSG_SCROLL_SNAP);
	}

	final void finishScrolling() {
		if (adapter != null) {
			lastScrollOffset = 0;
			// 滚动偏移量
			int offset = scrollOffset;
			// 一项的高度
			int itemHeight = getItemHeight();

			boolean needToIncrease = offset > 0 ? currentItem < adapter
					.getItemsCount()
					: currentItem > 0;
			// Past half an item the target jumps a full item plus one pixel the other way, e.g.
			// with 60-pixel items 40 becomes -21 while 20 stays 20; non-cyclic wheels skip the
			// jump for negative offsets on item 0.
			if ((cyclic || needToIncrease)
					&& Math.abs((float) offset) > (float) itemHeight / 2) {
				// 文本向下滚动
				if (offset < 0) {
					offset += itemHeight + 1;
				} else {
					// 文本向上滚动
					offset -= itemHeight + 1;
				}
			}
			// Offsets of one pixel or less are not animated; the wheel stops and resets at once.
			if (Math.abs(offset) > 1/**避免微小滚动*/) {
				// fromX, fromY, toX 都不改变，改变值为偏移量
				scroller.startScroll(0, 0/**from*/, 0, offset, SCROLL_DURATION);
				// 滚动协调
				sendScrollMessage(MSG_SCROLL_SNAP);
			} else {
				// 停止滚动行程
				stopScrolling();
			}

		}
	}

	final void startScrolling() {
		// Listeners hear the start only on the change from not scrolling, so overlapping scrolls
		// report one start.
		if (!scrolling) {
			scrolling = true;
			notifyScrollStart();/**通知监听者*/
		}
	}

	void stopScrolling() {
		// The end is reported once per scroll, but layouts and offset are reset on every call,
		// redrawing the wheel at rest on currentItem.
		if (scrolling) {
			notifyScrollEnd();/**通知监听者*/
			scrolling = false;
		}

		//清除某些缓存属性
		invalidateLayouts();
		//重走绘制流程，还原UI
		invalidate();
	}

	/**
	 * 滚动 Scroll the wheel
	 * 
	 * @param items
	 *            the items to scroll
	 * @param time
	 *            scrolling duration
	 */
	public void scrollToItem(int items, int time) {
		// Example: 2 items of 60 pixels from offset 10 animates from 10 by 110 to 120, so the
		// target is measured from the rest position, not from the current offset.
		scroller.forceFinished(true);
		// 起始偏移量
		lastScrollOffset = scrollOffset;
		// 终点偏移量
		int maxYPos = items * getItemHeight();// 一个或多个item高度

		scroller.startScroll(0, lastScrollOffset, 0,
				/**从lastScrollOffset 滚动到 maxYPos*/
				maxYPos - lastScrollOffset, time);

		// 滚动协调 MSG_SCROLL_SMOOTH状态
		sendScrollMessage(MSG_SCROLL_SMOOTH);

		// 更改状态
		startScrolling();
	}

	// 手势监听
	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);
}
