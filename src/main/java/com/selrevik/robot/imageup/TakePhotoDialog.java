/*
 * A dialog pinned to the bottom of the screen and as wide as the display, with the Cate_Dialog
 * style and the take-photo layout.
 */
package com.selrevik.robot.imageup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.example.robot.R;

public class TakePhotoDialog extends Dialog {
	private Context context;
	
	public TakePhotoDialog(Context context) {
		super(context,R.style.Cate_Dialog);
		// The content view is set in the constructor, before onCreate runs.
		setContentView(R.layout.goodsupdate_dialog_take_photo);
		this.context=context;
	}

	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(true);
		// context must be an Activity, because the window manager comes from this cast, and any
		// other Context type throws ClassCastException.
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		Window window = this.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Taking the full display width and bottom gravity makes the dialog span the screen's
		// bottom edge.
		lp.width=display.getWidth();
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
	}
}
