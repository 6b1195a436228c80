package com.selrevik.tools.web;

import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 进度条随加载进度变化；并把 scope 类的公有静态方法以 name 对象交给页面脚本。
 * 页面调用 name.method(args...) 时，脚本用 prompt(JSON{method,args}, name) 发来调用，
 * 这里在UI线程上按方法名、参数个数和参数类型找到方法，以 (WebView, args...) 调用，
 * 并把返回值作为 prompt 的结果交回脚本。
 */
class HostJsChromeClient extends WebChromeClient {

	private static final String TAG = "HostJsChromeClient";

	/** 标记参数无法转换为所需类型 */
	private static final Object NO_MATCH = new Object();

	private final ProgressWebView webView;
	private final String name;
	private final Method[] methods;
	private final String injectJs;
	private boolean injected;

	HostJsChromeClient(ProgressWebView webView, String name, Class<?> scope) {
		this.webView = webView;
		this.name = name;
		Set<String> names = new LinkedHashSet<String>();
		Set<Method> found = new LinkedHashSet<Method>();
		for (Method method : scope.getDeclaredMethods()) {
			int modifiers = method.getModifiers();
			if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
				found.add(method);
				names.add(method.getName());
			}
		}
		methods = found.toArray(new Method[found.size()]);
		StringBuilder js = new StringBuilder("javascript:(function(b){if(window[b])return;var o={};");
		js.append("var c=function(m,a){return prompt(JSON.stringify({method:m,args:Array.prototype.slice.call(a)}),b);};");
		for (String method : names) {
			js.append("o.").append(method).append("=function(){return c('").append(method).append("',arguments);};");
		}
		js.append("window[b]=o;})('").append(name).append("')");
		injectJs = js.toString();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			webView.progressBar.setVisibility(View.GONE);
		} else {
			webView.progressBar.setVisibility(View.VISIBLE);
			webView.progressBar.setProgress(newProgress);
		}
		// 页面开始加载时重新注入
		if (newProgress <= 25) {
			injected = false;
		} else if (!injected) {
			view.loadUrl(injectJs);
			injected = true;
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		if (!name.equals(defaultValue)) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
		String ret = "";
		try {
			JSONObject call = new JSONObject(message);
			Object value = invoke(view, call.getString("method"), call.optJSONArray("args"));
			if (value != null) {
				ret = String.valueOf(value);
			}
		} catch (JSONException e) {
			Log.e(TAG, "bad call " + message, e);
		}
		result.confirm(ret);
		return true;
	}

	/**
	 * 先按严格类型匹配，找不到再按宽松转换（数字与字符串互转）匹配
	 */
	private Object invoke(WebView view, String methodName, JSONArray args) throws JSONException {
		int count = args == null ? 0 : args.length();
		for (int pass = 0; pass < 2; pass++) {
			boolean strict = pass == 0;
			for (Method method : methods) {
				if (!method.getName().equals(methodName)) {
					continue;
				}
				Class<?>[] types = method.getParameterTypes();
				// 第一个参数为WebView时传入当前WebView（savelog没有此参数）
				int offset = types.length > 0 && WebView.class.isAssignableFrom(types[0]) ? 1 : 0;
				if (types.length - offset != count) {
					continue;
				}
				Object[] values = new Object[types.length];
				if (offset == 1) {
					values[0] = view;
				}
				boolean match = true;
				for (int i = 0; i < count && match; i++) {
					Object value = convert(args.get(i), types[i + offset], strict);
					match = value != NO_MATCH;
					values[i + offset] = value;
				}
				if (!match) {
					continue;
				}
				try {
					return method.invoke(null, values);
				} catch (IllegalAccessException e) {
					Log.e(TAG, methodName, e);
				} catch (InvocationTargetException e) {
					Log.e(TAG, methodName, e.getCause());
				}
				return null;
			}
		}
		Log.e(TAG, "no method " + methodName + " with " + count + " arguments");
		return null;
	}

	private static Object convert(Object value, Class<?> type, boolean strict) {
		if (value == null || value == JSONObject.NULL) {
			return type.isPrimitive() ? NO_MATCH : null;
		}
		try {
			if (type == String.class) {
				return value instanceof String || !strict ? String.valueOf(value) : NO_MATCH;
			}
			if (type == int.class || type == Integer.class) {
				if (value instanceof Integer || value instanceof Long && (Long) value == ((Long) value).intValue()) {
					return ((Number) value).intValue();
				}
				return strict ? NO_MATCH : (Object) (int) Double.parseDouble(String.valueOf(value));
			}
			if (type == long.class || type == Long.class) {
				if (value instanceof Integer || value instanceof Long) {
					return ((Number) value).longValue();
				}
				return strict ? NO_MATCH : (Object) (long) Double.parseDouble(String.valueOf(value));
			}
			if (type == double.class || type == Double.class) {
				if (value instanceof Number) {
					return ((Number) value).doubleValue();
				}
				return strict ? NO_MATCH : (Object) Double.parseDouble(String.valueOf(value));
			}
			if (type == boolean.class || type == Boolean.class) {
				if (value instanceof Boolean) {
					return value;
				}
				return strict ? NO_MATCH : (Object) Boolean.parseBoolean(String.valueOf(value));
			}
			if (type == JSONObject.class) {
				if (value instanceof JSONObject) {
					return value;
				}
				return strict ? NO_MATCH : new JSONObject(String.valueOf(value));
			}
		} catch (NumberFormatException e) {
			return NO_MATCH;
		} catch (JSONException e) {
			return NO_MATCH;
		}
		return NO_MATCH;
	}
}
