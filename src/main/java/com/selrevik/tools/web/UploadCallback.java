/*
 * Receives the result of the image upload started by H5WebActivity. The progress dialog is
 * dismissed first in every case. A code of "0" sends a "getpicture" callback with count 1, the
 * response's file as picurls and its url to the page. Any other outcome shows the response message
 * as a toast, or a fixed network-error text when there is no response or the message is empty.
 */
package com.selrevik.tools.web;

import android.text.TextUtils;

import com.selrevik.robot.dataservice.response.UploadResponse;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.tools.web.callback.H5CallBack;

import app.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

 class UploadCallback extends ResponseCallback<UploadResponse> {

	final H5WebActivity activity;

	UploadCallback(H5WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(UploadResponse response) {
		activity.dismissDialog();
		String msg = "";
		if(response != null){
			if("0".equals(response.getCode())){
				H5CallBack callBack=new H5CallBack();
				callBack.setCmd("getpicture");
				Map<String,Object> param=new HashMap<String,Object>();
				Map<String,Object> result=new HashMap<String,Object>();
				param.put("count", "1");
				result.put("ret", "0");
				result.put("txt", "");
				result.put("picurls" , response.getFile());
				result.put("url", response.getUrl());
				callBack.setParam(param);
				callBack.setResult(result);
				AppConstants.logDebug("dbg_two", "callback:"+callBack.toJSON());
				// escape for the single-quoted JavaScript string literal
				String json = callBack.toJSON().replace("\\", "\\\\").replace("'", "\\'");
				activity.webView.loadUrl("javascript:callback('"+json+"')");
				// Returning here keeps the error toast below from showing after a successful
				// upload.
				return;
			}else{
				msg = response.getMsg();
			}
		}
		// Covers both a null response and a failed response with an empty message.
		if(TextUtils.isEmpty(msg)){
			msg = "网络连接失败，请稍后重试";
		}
		activity.showToast(msg);
	}
}
