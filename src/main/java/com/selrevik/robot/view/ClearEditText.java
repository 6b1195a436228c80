/*
 * An EditText that shows a clear icon in its right compound drawable slot only while it has focus,
 * is enabled and holds text, and empties itself when that icon is tapped. The focus, text and
 * enabled callbacks all lead to updateClearIcon, which swaps only the right slot. The focused flag
 * keeps the last focus state, so text changes and re-enabling can decide visibility. Every text
 * change, including the one made by tapping the icon, goes to an optional ClearTextListener, and
 * shake attaches a one-second horizontal wobble.
 */
package com.selrevik.robot.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.example.robot.R;

/**
 * 自定义一个带有删除按钮的EditText,继承EditText实现一些自己需要的功能
 * 当输入框有焦点并且有输入的内容时，在右边显示删除按钮
 * 点击删除按钮，将输入框的数据清除掉
 */
public class ClearEditText extends EditText implements TextWatcher,
		android.view.View.OnFocusChangeListener {

	/**
	 * Holds the icon while it is hidden; hiding puts null in the right slot, so this field is what
	 * brings the icon back.
	 */
	private Drawable clearDrawable;
	/**
	 * Mirrors the last onFocusChange value; text changes only touch the icon while this is true.
	 */
	private boolean focused;
	ClearTextListener textChangeListener;

	public static interface ClearTextListener {
		public void onInputChanged();
	}

	public void setTextChangeListener(ClearTextListener textChangeListener) {
		this.textChangeListener = textChangeListener;
	}

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 获取EditText的DrawableRight
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			// Used when the layout gives no right drawable.
			clearDrawable = getResources()
					.getDrawable(R.drawable.btn_edt_del);
		}
		// setCompoundDrawables, unlike the intrinsic-bounds variant, draws with the drawable's
		// current bounds, so they are set here once from the intrinsic size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		// 默认隐藏图标
		updateClearIcon(false);

		// The view registers itself for both callbacks, so its own onFocusChange and onTextChanged
		// drive the icon.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
	 * 图标到控件右边的间距-图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only a shown icon can be tapped; while hidden the right slot is null and touches
			// pass straight on.
			if (getCompoundDrawables()[2] != null) {
				// The icon area runs from the width minus the total right padding, which includes
				// the drawable and its padding, to the width minus the plain right padding.
				// Example: width 300, padding 10 and a 24 px icon with no drawable padding give a
				// total padding of 34, so x must fall between 266 and 290.
				boolean touchable = event.getX() > (getWidth()
						- getTotalPaddingRight())
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					// Clearing fires onTextChanged, which hides the icon and notifies the
					// listener.
					this.setText("");
				}
			}
		}

		// The event is always passed on, so the usual cursor and focus handling still runs after a
		// clear.
		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		focused = hasFocus;
		if (hasFocus) {
			updateClearIcon(getText().length() > 0);
		} else {
			updateClearIcon(false);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (!enabled) {
			updateClearIcon(false);
		} else if (focused) {
			// Re-enabling restores the icon only if focused and non-empty; an unfocused field
			// stays bare.
			updateClearIcon(getText().length() > 0);
		}
	}

	protected void updateClearIcon(boolean visible) {
		// A null right drawable hides the icon; the other three slots are read back and reused so
		// they are kept.
		Drawable icon = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], icon, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	public void onTextChanged(CharSequence s, int start, int count,
			int after) {
		if (focused) {
			updateClearIcon(s.length() > 0);
		}
		// Called on every change, whether or not the field has focus.
		if (textChangeListener != null) {
			textChangeListener.onInputChanged();
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void afterTextChanged(Editable s) {

	}

	/**
	 * 设置晃动动画
	 */
	public void shake(){
		setAnimation(createShakeAnimation(5));
	}
	
	/**
	 * 晃动动画
	 * @param counts 1秒钟晃动多少下
	 */
	public static Animation createShakeAnimation(int counts) {
		// Moves from 0 to 10 pixels on x; the cycle interpolator turns this into a sine swing, so
		// the offset ranges from -10 to 10.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		// With a fixed one-second duration, counts is the number of swings per second; shake uses
		// 5.
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

}
