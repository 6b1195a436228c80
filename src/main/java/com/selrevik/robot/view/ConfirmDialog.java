/*
 * Builds a centered, wrap-content dialog from the dialog_public layout and makes the title,
 * message and OK/cancel buttons visible as callers give them non-empty text. The two timed
 * constructors hide the button bar and start a Timer whose task posts message 0 to a
 * DismissHandler, so the dismiss runs on the constructing thread's looper rather than on the timer
 * thread. The context passed in must be an Activity, since it is cast and later used to resolve
 * string resources. Back-key handling reads the local cancelable flag, not the base dialog's
 * setting.
 */
package com.selrevik.robot.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.R;

import java.util.Timer;
import java.util.TimerTask;

public class ConfirmDialog extends Dialog {
	private Button okButton;
	private Button cancelButton;
	private TextView title;
	private TextView content;
	private View centerLine;
	private View line;
	private Activity activity;
	private Boolean cancelable = true;
	/**
	 * Created during field initialization, so it is bound to the Looper of the thread running the
	 * constructor; the timer task relies on it to move the dismiss off the timer thread.
	 */
	private Handler handler = new DismissHandler(this);



	public ConfirmDialog(Context context) {
		super(context, R.style.Cate_Dialog);
		activity = (Activity) context;
		setContentView(R.layout.dialog_public);
		// showLine and showCenterLine depend on hideLines having stored both separator views,
		// which every constructor does, the timed ones through dismissAfter.
		hideLines();
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 显示后自动取消对话框
	 * 
	 * @param context
	 * @param timeoutSec
	 *            超时时间(秒)
	 * @param messageId
	 *            显示信息
	 */
	public ConfirmDialog(Context context, int timeoutSec, int messageId) {
		super(context, R.style.Cate_Dialog);
		activity = (Activity) context;
		// Must come before setContent, because dismissAfter is what sets the content view that
		// setContent searches.
		dismissAfter(timeoutSec);
		setContent(messageId);
	}

	/**
	 * 显示后自动取消对话框
	 * 
	 * @param context
	 * @param timeoutSec
	 *            超时时间(秒)
	 * @param message
	 *            显示信息
	 */
	public ConfirmDialog(Context context, int timeoutSec, String message) {
		super(context, R.style.Cate_Dialog);
		activity = (Activity) context;
		dismissAfter(timeoutSec);
		setContent(message);
	}

	private void hideLines() {
		centerLine = this.findViewById(R.id.line_center);
		line = this.findViewById(R.id.line);
		centerLine.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
	}

	private void dismissAfter(int timeoutSec) {
		setContentView(R.layout.dialog_public);
		LinearLayout btnView = (LinearLayout) this.findViewById(R.id.btn_view);
		hideLines();
		btnView.setVisibility(View.GONE);
		DismissTimerTask task = new DismissTimerTask();
		// timeoutSec is converted to milliseconds, e.g. 3 becomes 3000, and each call creates its
		// own Timer.
		task.timer.schedule(task, timeoutSec * 1000);
	}

	/**
	 * Fires once on the Timer's background thread and only posts message 0, leaving the actual
	 * dismiss to the handler.
	 */
	private class DismissTimerTask extends TimerTask {

		private Timer timer = new Timer();

		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lay = getWindow().getAttributes();
		lay.gravity = Gravity.CENTER;
		lay.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		lay.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lay);
	}

	public void setTitleText(String titleString) {
		// Null or empty text leaves the view exactly as it was.
		if (!TextUtils.isEmpty(titleString)) {
			title = (TextView) this.findViewById(R.id.title);
			title.setText(titleString);
			title.setVisibility(View.VISIBLE);
		}
	}

	public void showLine() {
		line.setVisibility(View.VISIBLE);
	}

	public void showCenterLine() {
		centerLine.setVisibility(View.VISIBLE);
	}

	public void setContent(String contentString) {
		if (!TextUtils.isEmpty(contentString)) {
			content = (TextView) this.findViewById(R.id.content);
			content.setText(contentString);
			content.setVisibility(View.VISIBLE);
		}
	}

	public void setContent(int contentId) {
		// Resolved through the Activity, so an unknown id fails in getString before any view is
		// touched.
		String contentString = activity.getString(contentId);
		if (!TextUtils.isEmpty(contentString)) {
			content = (TextView) this.findViewById(R.id.content);
			content.setText(contentString);
			content.setVisibility(View.VISIBLE);
		}
	}

	public void setContentWithGravity(String contentString, int gravity) {
		if (!TextUtils.isEmpty(contentString)) {
			content = (TextView) this.findViewById(R.id.content);
			content.setGravity(gravity);
			content.setText(contentString);
			content.setVisibility(View.VISIBLE);
		}
	}

	public void setContentWithGravity(int contentId, int gravity) {
		String contentString = activity.getString(contentId);
		setContentWithGravity(contentString, gravity);
	}

	public void setOkButton(String text, View.OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			okButton = (Button) this.findViewById(R.id.btn_ok);
			okButton.setText(text);
			okButton.setVisibility(View.VISIBLE);
			okButton.setOnClickListener(listener);
		}
	}

	public void setOkButton(int textId, View.OnClickListener listener) {
		String text = activity.getString(textId);
		if (!TextUtils.isEmpty(text)) {
			okButton = (Button) this.findViewById(R.id.btn_ok);
			okButton.setText(text);
			okButton.setVisibility(View.VISIBLE);
			okButton.setOnClickListener(listener);
		}
	}

	public void setCancelButton(String text, View.OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			cancelButton = (Button) this.findViewById(R.id.btn_cancel);
			cancelButton.setText(text);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(listener);
		}
	}

	public void setCancelButton(int textId, View.OnClickListener listener) {
		String text = activity.getString(textId);
		if (!TextUtils.isEmpty(text)) {
			cancelButton = (Button) this.findViewById(R.id.btn_cancel);
			cancelButton.setText(text);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(listener);
		}
	}

	@Override
	public void setCancelable(boolean flag) {
		// Only stored for onKeyDown; the base Dialog's own cancel setting is not changed here.
		this.cancelable = flag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With cancelable true the dialog is dismissed and the key still reaches the base handler;
		// with false the back key is consumed and ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (cancelable) {
				dismiss();
			} else {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
