/*
 * Intercepts tel: links and hands them to the system with ACTION_VIEW, so the WebView never loads
 * them; every other URL goes to the default WebViewClient handling. setPrefix only stores index
 * and model.
 */
package com.selrevik.tools.web.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrevik.robot.utils.AppConstants;

/**
 * 
 * ClassName: InjectedWebViewClient
 *
 */
public class InjectedWebViewClient extends WebViewClient {
	
	private Context mcontext = null;
	private int index = 0;
	private String model = "";
	 public static  String callbackurl = "";
	
	public InjectedWebViewClient(Context context) {
		this.mcontext = context;
		
	}
	
	public void setPrefix(int index, String model) {
		this.index = index;
		this.model = model;
	}
	

	//只有WebView被触发加载时会调用此方法,
	//是否希望在此方法中处理此次URL的加载，如果仍然想使用WebView处理，则返回{@code false}，否则返回{@code true}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		AppConstants.logDebug("dev_three", "shouldOverrideUrlLoading url========"+url);
		Uri.parse(url.replace("#", "%23"));
		boolean isOverUrl = false;
		// Returning true for tel: keeps the WebView on the current page; if no app can handle the
		// intent the exception is caught and the page still stays.
		if(url.startsWith("tel:")){
			isOverUrl = true;
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			try {
				mcontext.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				//没有拨号应用，留在本页
			}
		}else{
			AppConstants.logDebug("dev_four", "shouldOverrideUrlLoading url========"+url);
			// For other URLs the default WebViewClient decides, which lets the WebView load the
			// URL itself.
			isOverUrl = super.shouldOverrideUrlLoading(view, url);
		}
		return isOverUrl;
	}

}
