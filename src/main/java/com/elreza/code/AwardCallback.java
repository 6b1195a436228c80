/*
 * Handles the award-check reply for a scanned code. When the reply code is "0", it hands the
 * checked user and the scanned code back to the calling screen with result 1986 and closes the
 * scan activity. Otherwise it shows a dialog with the server message, and dismissing that dialog
 * restarts scanning.
 */
package com.elreza.code;

import android.content.Intent;
import android.text.TextUtils;

import com.selrevik.robot.dataservice.response.CheckUserAwardResponse;
import com.selrevik.robot.view.ConfirmDialog;

import app.network.ResponseCallback;

class AwardCallback extends ResponseCallback<CheckUserAwardResponse> {

	final ScanActivity activity;
	
	private final String code;

	AwardCallback(ScanActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onResponse(CheckUserAwardResponse resp) {
		
		String message = "";
		if (null != resp) {
			
			String errorCode = resp.getCode();
			if ("0".equals(errorCode)) {
				
				Intent intent = new Intent();
				intent.putExtra("resp", resp.getCheckedUser());
				intent.putExtra("code", code);
				
				activity.setResult(1986, intent);
				
				activity.finish();

				return;
			}
			message = resp.getMsg();
		}
		// A null reply or an empty message leaves the dialog text empty.
		if (TextUtils.isEmpty(message)) {
			message = "";
		}
		
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.showLine();
		dialog.setContent(message);
		dialog.setCancelButton("", new DialogDismissClickListener(this, dialog));
		dialog.setOnDismissListener(new ScanDismissListener(this));
		dialog.show();
	}
	
}
