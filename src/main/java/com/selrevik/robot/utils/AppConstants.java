/*
 * Holds app-wide constants and a few static helpers: dp-to-pixel conversion, logging gated by
 * DEBUG, empty-string defaults and screen height. Most members are key strings, broadcast action
 * strings and message codes. The URL fields are mutable statics read from a system property when
 * the class loads. APKDownLoaderService and DownloadHandler take APK_FILE_NAME,
 * MSG_DOWNLOAD_PROGRESS, PROGRESS_STEP and logDebug from here.
 */
package com.selrevik.robot.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public final class AppConstants {

	/**
	 * Rounds half away from zero. With density 1.5, dp 3 gives 4.5 + 0.5 = 5 and dp -3 gives -4.5
	 * - 0.5 = -5, both truncated by the int cast.
	 */
	public static int dpToPx(Context context, int dp) {
		return (int) ((dp * context.getResources().getDisplayMetrics().density) + (dp >= 0 ? 0.5f: -0.5f));
	}
	
	/**
	 * DEBUG is a compile-time false, so logDebug and logInfo do nothing and never call
	 * msg.toString().
	 */
	public static final boolean DEBUG = false;
	public static void logDebug(String tag, Object msg) {
		if (DEBUG) {
			Log.d(tag, msg.toString());
		}
	}
	public static void logInfo(String tag, Object msg) {
		if (DEBUG) {
			Log.i(tag, msg.toString());
		}
	}
	/**
	 * Returns "" for both null and "", otherwise the text unchanged.
	 */
	public static String nullToEmpty(String text){
		if( TextUtils.isEmpty(text) ){
			return "";
		} else {
			return text;
		}
	}
	/**
	 * Uses the same emptiness test as nullToEmpty but substitutes a fixed placeholder text for
	 * null or empty input.
	 */
	public static String emptyToNoData(String text){
		if( TextUtils.isEmpty(text) ){
			return "暂无";
		} else {
			return text;
		}
	}
	
	public static final String APP_VERSION = "2.0";
	public static final String APK_FILE_NAME = "temp.apk";
	public static final String PREFS_NAME = "fctxPrefs";
	public static final String PREF_GUID = "prefs_str_guid";
	public static final String PREF_SESSION_ID = "prefs_str_sessionid";
	public static final String PREF_ACCOUNT = "prefs_str_account";
	public static final String PREF_PASSWORD = "prefs_str_pwd";
	public static final String PREF_ROLE_ID = "prefs_str_role_id";
	public static final String PREF_SHOP_NAME = "prefs_str_shopname";
	public static final String PREF_URL_FOREIGN = "prefs_str_urlforeing";
	public static final String PREF_SHOP_ADDRESS = "prefs_str_shopaddress";
	public static final String PREF_APP_DOWNLOAD_QRCODE = "prefs_str_appdownload_qrcode";
	public static final String PREF_FINANCE_DATA_FLAG = "prefs_str_boolean_finance_data";
	public static final String PREF_BALANCE_FLAG = "prefs_str_boolean_balance";
	public static final String PREF_SHOP_FINANCE_SEARCH = "prefs_str_shop_finance_search";
	public static final String PREF_PHONE_GATHERING = "prefs_str_phone_gathering";
	public static final String PREF_WX_DEV_SETTING = "prefs_str_wx_dev_setting";
	public static final String PREF_SHOW_E_PROTOCOL = "prefs_boolean_show_electron_protocol";
	public static final String PREF_FIRST_LOGIN = "prefs_boolean_firstlogin";
	public static final String PREF_LON_LAT = "prefs_str_lon_lat";
	public static final String PREF_IMEI = "prefs_str_imei";
	public static final String PREF_ACCESS_ID_XG = "prefs_str_accessid_xg";
	public static final String PREF_TOKEN_XG = "prefs_str_token_xg";
	public static final String PREF_FROM_PUSH = "prefs_boolean_isfrompush";
	public static final String PREF_HAS_MAIDAN_MSG = "prefs_boolean_hasmaidanmsg";
	public static final String PREF_SAVE_PWD = "prefs_boolean_savepwd";
	public static final String PREF_RESTART_COUNT = "prefs_int_restartcount";
	
	public static final String ACTION_OPEN_VIPLIST = "com.selrevik.robot.open_viplist";
	public static final String ACTION_ACTIVITY_FINISH = "com.selrevik.robot.broadcast_activityfinish";
	public static final String ACTION_ADD_NEW_PAGE = "com.selrevik.robot.broadcast_addnewpage";
	public static final String ACTION_REFRESH_ACTIVITY_LIST = "com.selrevik.robot.broadcast_refreshactivitylist";
	
	public static final String PREF_SHOPKEEPER_REFRESH = "prefs_boolean_shopkeeperk_refresh";
	public static final String PREF_NOKEEPER_REFRESH = "prefs_boolean_nokeeperk_refresh";

	public static final String EXTRA_FROM = "from";

	/**
	 * Must stay different from 0 and -1, the completion and failure codes that DownloadHandler
	 * also switches on.
	 */
	public static final int MSG_DOWNLOAD_PROGRESS = 11;

	public static final int DEFAULT_DELAY = 300;
	
	public static final String FRAME_LEFT_OFFSET = "frame_left_offset";
	public static final String FRAME_RIGHT_OFFSET = "frame_right_offset";
	public static final String FRAME_TOP_OFFSET = "frame_top_offset";
	public static final String FRAME_BOTTOM_OFFSET = "frame_bottom_offset";
	
	/**
	 * Percent spacing between progress messages in APKDownLoaderService.downloadApk.
	 */
	public static final int PROGRESS_STEP = 5;
	
	// -Drobot.server=http://host:port points the API, upload and web URLs at another server
	public static String API_BASE_URL = System.getProperty("robot.server", "http://rsapi.robotapp.example");
	/**
	 * With the property set to a base B, API_BASE_URL is B, UPLOAD_URL is B + "/upload" and
	 * MWAP_URL is B + "/". When it is unset, each falls back to its own default host with the same
	 * suffixes. These fields are not final, so code can reassign them at runtime.
	 */
	public static String UPLOAD_URL = System.getProperty("robot.server", "http://upload.robotapp.example") + "/upload";
	public static String MWAP_URL = System.getProperty("robot.server", "http://mwap.robotapp.example") + "/";
	
	public static String baseUrlOverride = "";
	
	// 开发地址
	public static String DEV_SERVICE_URL = "http://10.8.210.18:919/Service.asmx/";
	// 测试地址
	public static String TEST_SERVICE_URL = "http://10.8.210.221:812/service.asmx/";
	
	public static int spareIntX;
	public static int spareIntY;
	public static int spareIntZ;
	public static int spareIntAa;
	
	
	public static float displayScale = 1.0f;
	public static String pendingValue = null;
	/**
	 * Returns the default display's height in pixels as reported by Display.getHeight.
	 */
	public static int getScreenHeight(Context context){
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenHeight = display.getHeight();
		return screenHeight;
	}
}
