/*
 * Exposes static helper methods that take the hosting WebView as their first argument (savelog and
 * getimac excepted) and act on its context: toasts and dialogs, launching other screens, reading
 * device, app and session data, and toggling WebView settings. Several methods cast the context to
 * Activity or H5WebActivity, so the WebView must be hosted by such an activity. Methods that
 * answer asynchronously build an H5CallBack with a command name, a param map and a result map,
 * serialise it to JSON and hand it to the page by loading a javascript:callback('...') URL.
 */
package com.selrevik.tools.web.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.selrevik.robot.account.LoginActivity;
import com.selrevik.robot.business.WinningListActivity;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.tools.web.H5WebActivity;
import com.selrevik.tools.web.ProgressWebView;
import com.selrevik.tools.web.callback.H5CallBack;

import app.file.FileUtils;
import com.selrevik.tools.web.WebAppHelper;
import app.file.ExceptionHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName HostJsScope
 * @Description js调用java函数
 *
 */
public class HostJsScope {
	
	public static void toast(WebView webView ,String str){
		Toast.makeText(webView.getContext(), str, Toast.LENGTH_SHORT).show();
	}
	
	public static void toast(WebView webView ,String str,int duration){
		Toast.makeText(webView.getContext(), str, duration).show();
	}
	
	/**
	 * The page passes its own timestamp in milliseconds; the dialog shows the difference from the
	 * device clock, e.g. a time taken 250 ms earlier shows "250".
	 */
	public static void testlosstime(WebView webView ,long time) {
		alert(webView,String.valueOf(System.currentTimeMillis()-time));
	}
	
	/**
	 * The dialog cannot be dismissed by back or an outside tap, only by its OK button.
	 */
	public static void alert(WebView webView ,String str){
		AlertDialog.Builder  builder=new AlertDialog.Builder(webView.getContext());
		builder.setTitle("JS消息");
		builder.setMessage(str);
		builder.setPositiveButton(android.R.string.ok, new  DialogInterface.OnClickListener()  {  
		    @Override
		    public void onClick(DialogInterface  dialog, int which) {   
		        dialog.dismiss();   
		    } 
		});
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}
	
	public static void alert(final WebView webView ,int i){
	    alert(webView,String.valueOf(i));
	}
	
	public static void alert(final WebView webView ,boolean b){
		alert(webView,String.valueOf(b));
	}
	
	public static String getimsi(final WebView webView){
		return  ((TelephonyManager) webView.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();	
	}
	
	public static int getossdk(final WebView webView){
		return Integer.valueOf(android.os.Build.VERSION.SDK_INT);
	}
	
	public static void getlocation(final WebView webView,final int type){
		H5WebActivity h5activity = (H5WebActivity)webView.getContext();
		h5activity.setLocationDescMode(type);
	}
	
	/**
	 * Only when browserdefault is true is the URL handed to the system with ACTION_VIEW; useragent
	 * is not read here.
	 */
	public static void openwebview(final WebView webView,final String url,
			final String useragent,final boolean browserdefault){
		
		if(browserdefault){
			Uri uri = Uri.parse(url);
			Intent intent =  new Intent(Intent.ACTION_VIEW,uri);
			webView.getContext().startActivity(intent);
		}
	}
	/**
	 * 重新登录
	 * @param webView
	 */
	public static void relogin(final WebView webView){
		// The finish broadcast goes out before the login screen starts, and the current activity
		// finishes last, so it ends up closed alongside whatever else reacts to that action.
		Intent finishIntent = new Intent("com.selrevik.robot.broadcast_activityfinish");
		((Activity)webView.getContext()).sendBroadcast(finishIntent);
		
		Intent intent = new Intent(webView.getContext(),
				LoginActivity.class);
		webView.getContext().startActivity(intent);
		((Activity)webView.getContext()).finish();
	}
	
	public static void gowinninglist(final WebView webView,String id,String chatroomid){
		Intent intent = new Intent(webView.getContext(), WinningListActivity.class);
		intent.putExtra("id",id);
		intent.putExtra("type",chatroomid);
		webView.getContext().startActivity(intent);
	}
	
	
	/**
	 * Finishes with result code 1111 so the caller can tell this exit apart; a non-Activity
	 * context makes this a no-op.
	 */
	public static void goback(final WebView webView){
		if(webView.getContext() instanceof Activity){
			((Activity)webView.getContext()).setResult(1111);
			((Activity)webView.getContext()).finish();
		}
	}
	
	//接收json串
	public  static String passjson2java(final WebView webView,JSONObject obj){		
		// Only the first key the iterator yields is read, formatted as "key: value", e.g. {"a":1}
		// gives "a: 1"; an empty object or a failing getString leaves null.
		String str = null;
		Iterator<String> iter = obj.keys();
		if(iter.hasNext()){
			String key = iter.next();
			try {
				str = key+": "+obj.getString(key);
			} catch (JSONException e) {
			}
		}
		return str;
	}
	
	//java向h5传递json
	public static JSONObject retbackpassjson(final WebView webView,JSONObject jo){
		return jo;
	}
	//java函数重载 基本类型 整形
	public static int overloadmethod(final WebView webView,int i){
		return i;
	}
	//java函数重载其他类型
	public static String overloadmethod(final WebView webView,String str){
		return str;
	}
	//java入参long类型测试
	public static long  passlongtype(final WebView webView,long l){
		return l;
	}
	
	public static void loadlocalh5(final WebView webView,String path){
		WebAppHelper webappHelper = new WebAppHelper();
		webappHelper.loadLocal(webView,new File(path));
		
	}
	public static String openapp(final WebView webView,String path){
		String ret = new WebAppHelper().launchApp(webView.getContext(),path);
		Toast.makeText(webView.getContext(), ret, Toast.LENGTH_SHORT).show();
		// ret is placed inside single quotes as returned, without the escaping used by the JSON
		// callbacks below.
		webView.loadUrl("javascript:callback('"+ret+"')");
		return ret;
	}
	public static String isinapp(final WebView webView){
		String ret = new WebAppHelper().isInApp(0);
		webView.loadUrl("javascript:callback('"+ret+"')");
		return ret;
	}
	public static void setbannerstatus(final WebView webView,String status){
		new WebAppHelper().setBannerStatus(webView.getContext(),status);
	}
	
	public static void savelog(String log){
		// The date pattern gives one log file per calendar day, so entries from the same day share
		// a path.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		ExceptionHandler.saveLog(log,FileUtils.getStorageDir("jmulog")+date+".txt");
	}
	public static void isfileexist(WebView webView,String filename){
		FileUtils.replyFileExists(webView,filename);
	}
	/**
	 * Only width and height are passed on to the photo dialog; type and crop are not read.
	 */
	public static void getpicture(WebView webView,String type,String width,String height,String crop){
		H5WebActivity h5Web = (H5WebActivity)webView.getContext();
			h5Web.showPhotoDialog(width,height);
	}
	public static void setloadingstatus(WebView webView,int i){
		// Other WebView types, and any i other than 0 or 1, leave the progress bar as it is.
		if(webView instanceof ProgressWebView){
			ProgressWebView mwebView = (ProgressWebView)webView;
			if(i == 0){
				mwebView.progressBar.setVisibility(View.GONE);
			}else if(i==1){
				mwebView.progressBar.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * 0 turns built-in zoom controls off and 1 turns them on; other values change nothing.
	 */
	public static void setmovestatus(WebView webView,int i){
		if(i == 0){
			webView.getSettings().setBuiltInZoomControls(false);
		}else if(i == 1){
			webView.getSettings().setBuiltInZoomControls(true);
		}
	}
	public static void getdeviceparam(WebView webView){
		H5CallBack callback = new H5CallBack();
		Context context = webView.getContext();
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		callback.setCmd("getdeviceparam");
		// The metrics come from the default display of the hosting activity, so width and height
		// are in pixels for that display.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		//Param
		Map<String, Object> mParam = new HashMap<String, Object>();
		//Result
		Map<String, Object> mResult = new HashMap<String, Object>();
		mResult.put("imei", telephonyManager.getDeviceId());
		mResult.put("mac",getimac(context));
		// The release string is appended directly, e.g. release "9" gives "android9".
		mResult.put("ostype","android"+android.os.Build.VERSION.RELEASE);
		mResult.put("screenw",String.valueOf(screenWidth));
		mResult.put("screenh",String.valueOf(screenHeight));
		mResult.put("phonetype",String.valueOf(telephonyManager.getPhoneType()));
		
		//params
		callback.setParam(mParam);
		callback.setResult(mResult);
		
		AppConstants.logDebug("dev_one","json "+callback.toJSON());
		// Backslashes are doubled before quotes are escaped; in the reverse order the backslash
		// added before each quote would be doubled too, and the JavaScript string would end early.
		// For example it's becomes it\'s.
		webView.loadUrl("javascript:callback('"+callback.toJSON().replace("\\", "\\\\").replace("'", "\\'")+"')");
	}
	
	public static String getimac(Context context){
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiMgr.getConnectionInfo().getMacAddress();
	}
	/**
	 * 获取APP的沙盒目录
	 * @param webView
	 */
	public static void getwebsandbox(WebView webView){
		FileUtils.replySandboxPath(webView);
	}
	
	/**
	 * 获取APP的商户id，平台id和版本id
	 * @param webView
	 */
	
	public static void getappinfo(WebView webView){
		//返回给js的数据封装
		H5CallBack callback = new H5CallBack();
		Activity context = (Activity) webView.getContext();
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		callback.setCmd("getappinfo");
		
		// The preferences are opened but not read in this method; only the string resources feed
		// the result.
		SharedPreferences fctxPrefs = context.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE);
		Resources resources = context.getResources();
		String packageName = context.getPackageName();
    	//param
		Map<String, Object> mParam = new HashMap<String, Object>();
		//Result
		Map<String, Object> mResult = new HashMap<String, Object>();
		// The merchant id is looked up by resource name at run time, so each build supplies its
		// own "merchantid" string; an empty value answers ret "-1" without merchantid or pid.
		if(TextUtils.isEmpty(context.getString(resources.getIdentifier("merchantid", "string", packageName)))){
			mResult.put("ret", "-1");
			mResult.put("txt", "获取商户ID失败");
			callback.setResult(mResult);
		}else{
			mResult.put("ret", "0");
			mResult.put("txt", "获取商户ID成功");
			// On success the result carries ret "0", merchantid, pid and an empty vid.
			mResult.put("merchantid", context.getString(resources.getIdentifier("merchantid", "string", packageName)));
			mResult.put("pid", context.getString(resources.getIdentifier("pid", "string", packageName)));
			//加标识
			mResult.put("vid", "");
		}
		
		//parms
		callback.setParam(mParam);
		callback.setResult(mResult);
		
		AppConstants.logDebug("dev_one","json "+callback.toJSON());
		webView.loadUrl("javascript:callback('"+callback.toJSON().replace("\\", "\\\\").replace("'", "\\'")+"')");
	}
	
	/**
	 * app应用弹框
	 * @param webView
	 * @param param
	 * @param msg
	 */
	
	public static void appalert(WebView webView,String param,int msg){
		// Shows param as a long toast; msg is not read.
		Toast.makeText(webView.getContext(),param , Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 获取用户信息
	 * @param webView
	 * @param hyid
	 */
	
	public static void getuserinfo(WebView webView,String hyid){
		AppConstants.logDebug("dev_two", "getUserInfo");
		Activity context = (Activity) webView.getContext();
	
		SharedPreferences fctxPrefs = context.getSharedPreferences("fctxPrefs",
    			Context.MODE_PRIVATE);
		
		//返回给js的数据封装
		H5CallBack callback = new H5CallBack();
		callback.setCmd("getuserinfo");
		//param
		Map<String, Object> mParam = new HashMap<String, Object>();
		// The requested id is echoed back in the param map so the page can match the answer to its
		// request.
		mParam.put("id", hyid);
		//Result
		Map<String, Object> mResult = new HashMap<String, Object>();
		
		mResult.put("ret", "0");
		mResult.put("txt", "");
		
		// A missing session id is sent as an empty string, while ret stays "0".
		mResult.put("sessionid",fctxPrefs.getString("prefs_str_sessionid",""));
		
		//parms
		callback.setParam(mParam);
		callback.setResult(mResult);
		
		webView.loadUrl("javascript:callback('"+callback.toJSON().replace("\\", "\\\\").replace("'", "\\'")+"')");
	}
	
	/**
	 * Only title reaches the activity; suptitle is not read.
	 */
	public static void settitle(WebView webView,String suptitle,String title){		
		H5WebActivity h5Web = (H5WebActivity)webView.getContext();
		h5Web.updateTitle(title);
	}

	private static final int PHOTO_FOR_CAMERA = 1001;
	private static final int PHOTO_FOR_ALBUM = 1002;
	public static final int PHOTO_FOR_CROP = 1004;
	private static int pW;
	private static int pH;
	private static double ratio;
	private static int newCount;
	
}
