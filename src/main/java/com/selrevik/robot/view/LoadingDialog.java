/*
 * A loading dialog built from the loading layout and Cate_Dialog style that stays open on touches
 * outside it. centerWindow centers the window and clears the dim-behind flag. The back key
 * dismisses the dialog, then still passes through normal key handling.
 */
package com.selrevik.robot.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.robot.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context ) {
		super(context, R.style.Cate_Dialog);
		setContentView(R.layout.loading);
		setCanceledOnTouchOutside(false);
	}

	public void centerWindow() {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.flags = layoutParams.flags & (~WindowManager.LayoutParams.FLAG_DIM_BEHIND) ;// 去掉Flag不然影响背景灰暗

		layoutParams.gravity = Gravity.CENTER;//居中

		getWindow().setAttributes(layoutParams);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (keyCode == KeyEvent.KEYCODE_BACK) { 
            this.dismiss();
        } 
        return super.onKeyDown(keyCode, event); 
	}

}
