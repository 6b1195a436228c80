/*
 * Shared base for the app's screens: onCreate opens the preferences and registers a receiver for
 * the finish broadcast, and setContentView wraps each subclass layout in a common frame holding a
 * top bar and loading, error and no-data panels. After building the frame, setContentView checks
 * by reflection whether the concrete class declares loadData and then calls loadData, so loading
 * starts from inside the subclass's own onCreate. The loadable flag gates the status panels:
 * showContent and showNoData clear it, while the reload button and resetLoadable set it again. A
 * custom top bar only takes effect through setContentViewWithTopbar, because setContentView reads
 * the stored resource id.
 */
package com.example.robot;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevik.robot.view.LoadingDialog;

import java.lang.reflect.Method;

public class BaseActivity extends FragmentActivity implements
		android.view.View.OnClickListener {

	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public Context context;

	protected LinearLayout loadingLayout;
	protected LinearLayout errorLayout;
	protected LinearLayout noDataLayout;
	public LinearLayout contentView;
	protected TextView errorText;
	protected TextView noDataText;
	protected LoadingDialog progressDialog;

	protected TextView titleView;
	protected TextView leftButton;
	protected TextView rightButton;
	/**
	 * Set in setContentView from getDeclaredMethods of the runtime class, so a loadData inherited
	 * from an intermediate base class does not count; the base loadData shows the loading panel
	 * only when this is true.
	 */
	public boolean hasLoadData;// 是否有loadData方法
	/**
	 * While true, showError and showNoData may change the panels; showContent and showNoData set
	 * it false, and a reload click or resetLoadable sets it back to true.
	 */
	public boolean loadable = true;// 用于标记是否需要回调进行加载数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept as a Context field for helper classes; BasePopwindowActivity's adapter casts it
		// back to Activity.
		context = this;

		prefs = getSharedPreferences("fctxPrefs",
				MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// 在activity中监听广播
		IntentFilter intentFilter = new IntentFilter(
				"com.selrevik.robot.broadcast_activityfinish");
		// Paired with unregisterReceiver in onDestroy; finishReceiver is a field initialiser, so
		// it already exists when onCreate runs.
		registerReceiver(finishReceiver, intentFilter);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The frame layout replaces whatever layoutResID names; the subclass layout is then added
		// inside its content_view.
		super.setContentView(R.layout.activity_base);

		contentView = (LinearLayout) findViewById(R.id.content_view);
		// Inflated without a parent, so the full-size params below are applied when it is added.
		ViewGroup v = (ViewGroup) View.inflate(this, layoutResID, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentView.addView(v, params);

		// 顶部
		topbarLayout = (RelativeLayout) findViewById(R.id.topbar);
		// 如果有自定义的topbar layout，则先将原来的删除，再添加自定义的进来
		if (topbarLayoutRes != 0) {
			// topbarLayoutRes is zero unless setContentViewWithTopbar stored an id; the custom
			// layout replaces all default top-bar children and must provide btn_left, because
			// leftButton is used below without a null check.
			topbarLayout.removeAllViews();
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			View tv = View.inflate(this, topbarLayoutRes, null);
			topbarLayout.addView(tv, params2);
		}
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (TextView) findViewById(R.id.btn_left);// 左边的按钮
		Drawable drawable = getResources().getDrawable(R.drawable.select_back);
		leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
				null, null);
		leftButton.setOnClickListener(this);
		// 如果是TabActivity的子类，则无返回按钮
		if (this.getParent() instanceof TabActivity) {
			// Inside a TabActivity host there is no back action; onKeyDown likewise leaves the
			// back key to default handling there.
			leftButton.setVisibility(View.GONE);
		}
		rightButton = (TextView) findViewById(R.id.btn_right);// 右边的按钮

		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);// 读取中
		errorLayout = (LinearLayout) findViewById(R.id.layout_error);// 错误
		errorText = (TextView) findViewById(R.id.erro_info);// 错误信息
		noDataText = (TextView) findViewById(R.id.tv_nodata);// 无数据显示文字
		Button ref = (Button) findViewById(R.id.bt_reload);// 错误重新加载按钮
		ref.setOnClickListener(this);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_nodata);// 无数据

		// 判断是否有loadData方法
		if (this instanceof BaseActivity) {
			// Only methods declared directly on the runtime class are scanned; the loadData call
			// that follows runs a subclass override if there is one, before the rest of the
			// subclass's onCreate.
			Method[] mds = getClass().getDeclaredMethods();
			for (Method m : mds) {
				if ("loadData".equals(m.getName())) {
					hasLoadData = true;
					break;
				}
			}
		}
		// 加载数据
		loadData();
	}

	// 带有自定义顶部layout的设置content view
	private int topbarLayoutRes;
	/**
	 * Stays null until setContentView runs, so the top-bar methods below need the content view set
	 * first.
	 */
	private RelativeLayout topbarLayout;

	/**
	 * Stores the custom top-bar id before setContentView, which reads it; calling setContentView
	 * alone keeps the default bar.
	 */
	public void setContentViewWithTopbar(int layoutResID, int topbarLayoutRes) {
		this.topbarLayoutRes = topbarLayoutRes;
		setContentView(layoutResID);
	}

	private void showLoading() {
		this.loadingLayout.setVisibility(View.VISIBLE);
		this.noDataLayout.setVisibility(View.GONE);
		this.errorLayout.setVisibility(View.GONE);
	}

	/**
	 * Ignored after showContent or showNoData until loadable is set again; an empty or null
	 * message keeps the previous error text, and loadable stays true so a later showContent still
	 * applies.
	 */
	public void showError(String errorInfo) {
		if (loadable) {
			this.loadingLayout.setVisibility(View.GONE);
			this.noDataLayout.setVisibility(View.GONE);
			this.errorLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(errorInfo)) {
				errorText.setText(errorInfo);
			}
		}
	}

	public void showNoData(String noDataString) {
		if (loadable) {
			this.loadingLayout.setVisibility(View.GONE);
			this.noDataLayout.setVisibility(View.VISIBLE);
			this.errorLayout.setVisibility(View.GONE);
            // Clearing loadable means later showError or showNoData calls do nothing until a
            // reload click or resetLoadable.
            loadable = false;
			if (!TextUtils.isEmpty(noDataString)) {
				noDataText.setText(noDataString);
			}
		}
	}

	// 显示内容
	public void showContent() {
		// Applies regardless of loadable and clears the flag so late error or no-data calls cannot
		// cover the content.
		this.contentView.setVisibility(View.VISIBLE);
		this.loadingLayout.setVisibility(View.GONE);
		this.noDataLayout.setVisibility(View.GONE);
		this.errorLayout.setVisibility(View.GONE);
		loadable = false;
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            标题
	 */
	public void setTitle(String title) {
		// A size of -1 keeps the current text size; the color is an opaque ARGB dark grey.
		setTitle(title, -1, 0xFF333333);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 *            标题
	 * @param textSize
	 *            字体大小
	 * @param textColor
	 *            字体颜色
	 */
	public void setTitle(String title, float textSize, int textColor) {
		titleView.setText(title);
		// Non-positive sizes keep the current size; positive values are in scaled pixels.
		if (textSize > 0) {
			titleView.setTextSize(textSize);
		}
		titleView.setTextColor(textColor);
	}

	public void setRightButton(String text, int iconResId,
			View.OnClickListener onClickListener) {
		ColorStateList textcolor = getResources().getColorStateList(
				R.drawable.select_txt_black_press);
		setRightButton(text, -1, textcolor, iconResId, onClickListener);
	}

	/**
	 * 设置按钮
	 * 
	 * @param text
	 *            文字
	 * @param textSize
	 *            文字大小
	 * @param textColor
	 *            文字颜色
	 * @param iconResId
	 *            图标
	 * @param onClickListener
	 *            事件
	 */
	public void setRightButton(String text, float textSize,
			ColorStateList textColor, int iconResId,
			View.OnClickListener onClickListener) {
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(text);
			if (textSize > 0) {
				rightButton.setTextSize(textSize);
			}
			rightButton.setTextColor(textColor);
			// The icon goes in the top drawable slot; an id of zero or less leaves any earlier
			// icon, and a null listener keeps the earlier one.
			if (iconResId > 0) {
				rightButton.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(iconResId), null, null);
			}
			if (onClickListener != null) {
				rightButton.setOnClickListener(onClickListener);
			}

			// When the phone-collection preference is the string "false", a button whose new text
			// equals that label is hidden again; a missing key reads as "" and leaves it visible.
			String flag = prefs.getString(
					"prefs_str_phone_gathering",
					"");
			if ("false".equals(flag)) {
				String phoneGatheringText = "手机收款";
				if (phoneGatheringText.equals(rightButton.getText())) {
					rightButton.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 设置左侧按钮
	 * 
	 * @param text
	 *            文字
	 * @param textSize
	 *            文字大小
	 * @param textColor
	 *            文字颜色
	 * @param iconResId
	 *            图标
	 * @param onClickListener
	 *            事件
	 */
	public void setLeftButton(String text, float textSize,
			ColorStateList textColor, int iconResId,
			View.OnClickListener onClickListener) {
		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(text);
			if (textSize > 0) {
				leftButton.setTextSize(textSize);
			}
			leftButton.setTextColor(textColor);
			// Unlike setRightButton, a non-positive icon id clears every compound drawable,
			// including the back arrow set in setContentView.
			if (iconResId > 0) {
				leftButton.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(iconResId), null, null);
			} else {
                leftButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
			if (onClickListener != null) {
				leftButton.setOnClickListener(onClickListener);
			}
		}
	}

	/**
	 * 隐藏顶部topbar下的分割线
	 */
	public void hideTopbarDivider() {
		findViewById(R.id.topbar_divider).setVisibility(View.GONE);
	}

	/**
	 * 设置顶部topbar背景颜色
	 */
	public void setTopbarBackground(int color) {
		topbarLayout.setBackgroundColor(color);
	}

	public void hideTopbar() {
		topbarLayout.setVisibility(View.GONE);
	}

	public void showTopbar() {
		topbarLayout.setVisibility(View.VISIBLE);
	}

	public void showToast(String str) {
		// Posted through runOnUiThread, so it may be called from a background thread.
		runOnUiThread(new ToastRunnable(this, str));
	}

	// 显示“返回”按钮
	public void showLeftButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	public void hideLeftButton() {
		leftButton.setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses without clearing the field; showDialog and dismissDialog dismiss it again
		// before dropping it.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}

	public void showDialog(String info) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new LoadingDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	public void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 返回
		if (id == R.id.btn_left) {
			// A synthetic back key goes through onKeyDown so the top-bar button and the hardware
			// key share one path.
			KeyEvent ebackkey = new KeyEvent(KeyEvent.ACTION_UP,
					KeyEvent.KEYCODE_BACK);
			onKeyDown(KeyEvent.KEYCODE_BACK, ebackkey);
		} else if (id == R.id.bt_reload) {
			// loadable must be true before loadData, otherwise the loading panel stays hidden and
			// the status methods ignore results.
			loadable = true;
			loadData();
		}
	}

	public void loadData() {
		// Subclasses override this, call super to show the loading panel, then start their
		// request.
		if (hasLoadData && loadable) {
			showLoading();
		}
	}

	Toast toast = null;

	public void resetLoadable() {
		this.loadable = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity unless it is hosted in a TabActivity, where the key falls
		// through to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& !(this.getParent() instanceof TabActivity)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 在activity中监听广播
	private BroadcastReceiver finishReceiver = new FinishOnLogoutReceiver(this);

	public void hideKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

}
