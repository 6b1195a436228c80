/*
 * Base for every response type here, carrying code, msg and a success flag. commit(context) opens
 * the shared preferences file, passes its editor to saveData and then commits. The base saveData
 * writes nothing; on code "5" it opens LoginActivity, sends a finish broadcast and finishes the
 * current Activity, unless that Activity is LoginActivity.
 */
package com.selrevik.robot.dataservice.response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selrevik.robot.account.LoginActivity;

public class BaseResponse {
    private String code;
    private String msg;
    private Context mContext;
    private SharedPreferences.Editor editor;
    private boolean success;

    /**
     * A null context skips all of this, including the code "5" handling.
     */
    public void commit(Context context) {
        if (context != null) {
            mContext = context;
            SharedPreferences settings = mContext.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE);
            editor = settings.edit();
            saveData(editor);
            editor.commit();
        }
    }

    protected void saveData(SharedPreferences.Editor editor) {
        if ("5".equals(getCode())) {
            if (!(mContext instanceof LoginActivity)) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
            Intent intent = new Intent("com.selrevik.robot.broadcast_activityfinish");
            mContext.sendBroadcast(intent);
            if (mContext instanceof Activity && !(mContext instanceof LoginActivity)) {
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * Defaults to false; list subclasses override it to report a null or empty list.
     */
    public boolean isNoData() {
        return false;
    }

    // "5" and upload responses keep the raw code; others map success to "0" / "-1"
    public String getCode() {
        // Example: a raw code of "3" with success false gives "-1", so the test in saveData
        // matches only when the raw code is exactly "5".
        return "5".equals(code) ? code : this instanceof UploadResponse ? code : success ? "0" : "-1";
    }

    public String getMsg() {
        return msg;
    }

}
