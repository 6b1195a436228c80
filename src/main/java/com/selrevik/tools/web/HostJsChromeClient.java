/*
 * Mirrors load progress in the view's progress bar and lets page script call public static methods
 * of HostJsScope through prompt. Prompts without the "HostApp" marker are left to the default
 * handling. When no method fits, or the call throws, the page's global callback function receives
 * an error object.
 */
package com.selrevik.tools.web;

import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selrevik.tools.web.base.HostJsScope;
import com.selrevik.tools.web.callback.H5CallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 进度条随加载进度变化；页面脚本以 prompt('{"method":方法名,"args":[参数...]}', "HostApp") 调用
 * HostJsScope 的同名公有静态方法：在UI线程上以 (WebView, 页面的参数...) 调用，返回值作为 prompt 的结果。
 * 没有名称和参数都相符的方法时，通过页面的 callback 回复错误。
 */
class HostJsChromeClient extends WebChromeClient {

	private static final String TAG = "HostJsChromeClient";

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The cast holds because ProgressWebView installs this client on itself.
		ProgressWebView webView = (ProgressWebView) view;
		if (newProgress == 100) {
			webView.progressBar.setVisibility(View.GONE);
		} else {
			webView.progressBar.setVisibility(View.VISIBLE);
			webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		if (!"HostApp".equals(defaultValue)) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
		// Declared outside the try so the error reply can still name the method when parsing or
		// invoking fails.
		String name = "";
		try {
			JSONObject call = new JSONObject(message);
			name = call.getString("method");
			JSONArray args = call.has("args") ? call.getJSONArray("args") : new JSONArray();
			for (Method method : HostJsScope.class.getMethods()) {
				// Only static methods of that name whose parameters accept the args qualify. The
				// first match in getMethods order is used, and that order is unspecified among
				// overloads.
				Object[] values = method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
						? arguments(view, method.getParameterTypes(), args) : null;
				if (values != null) {
					Object ret = method.invoke(null, values);
					// A void or null return confirms with an empty string.
					result.confirm(ret == null ? "" : String.valueOf(ret));
					return true;
				}
			}
		} catch (Exception e) {
			// Bad JSON, a missing method field, or an exception from the invoked method all fall
			// through to the error reply.
			Log.e(TAG, "call " + message, e);
		}
		H5CallBack callBack = new H5CallBack();
		callBack.setCmd(name);
		Map<String, Object> error = new HashMap<String, Object>();
		error.put("ret", "-1");
		error.put("txt", "没有此方法或参数不符: " + name);
		callBack.setResult(error);
		// Backslashes are doubled before quotes are escaped, so the JSON survives inside the
		// single-quoted script string. In the other order, the quote escapes would be doubled too.
		String json = callBack.toJSON().replace("\\", "\\\\").replace("'", "\\'");
		view.loadUrl("javascript:callback('" + json + "')");
		result.cancel();
		return true;
	}

	/**
	 * 页面参数转为方法的参数（WebView 之后；savelog 没有 WebView 参数），类型不符时为 null
	 */
	private static Object[] arguments(WebView view, Class<?>[] types, JSONArray args) {
		// Example: types (WebView, String, int) with args ["a", 3] give offset 1 and counts 2 and
		// 2, so the values are [view, "a", 3].
		int offset = types.length > 0 && types[0] == WebView.class ? 1 : 0;
		if (types.length - offset != args.length()) {
			return null;
		}
		Object[] values = new Object[types.length];
		if (offset == 1) {
			values[0] = view;
		}
		for (int i = 0; i < args.length(); i++) {
			Object arg = args.opt(i);
			Class<?> type = types[i + offset];
			// Integer args widen to long. Any other arg must match int, boolean, String or
			// JSONObject exactly, or the method is rejected.
			if (type == long.class && (arg instanceof Integer || arg instanceof Long)) {
				arg = ((Number) arg).longValue();
			} else if (!(type == int.class && arg instanceof Integer || type == boolean.class && arg instanceof Boolean
					|| type == String.class && arg instanceof String || type == JSONObject.class && arg instanceof JSONObject)) {
				return null;
			}
			values[i + offset] = arg;
		}
		return values;
	}
}
