/*
 * Base for every request type here: the constructor loads session_id and guid from the "fctxPrefs"
 * preferences and stamps platform, pid and vid. Subclasses add exposed fields and override getCmd,
 * then doRequest passes the whole object to ApiClient.sendAsync.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrevik.robot.utils.CoreUtils;

import app.network.ApiClient;
import app.network.ResponseCallback;

import com.google.gson.annotations.Expose;

public class BaseRequest {

    @Expose
    private String session_id;      //设备的session
    @Expose
    private String guid;
    @Expose
    private String imei;            //设备标识(guid为空时此字段必须不能为空)
    @Expose
    private String platform = "1";
    @Expose
    private String sign = "";       //签名 暂留空字符串
    @Expose
    private String pid;
    @Expose
    private String vid;             //版本号

    protected Context mContext;
    protected SharedPreferences settings;

    //默认构造函数设置guid和sessionid
    public BaseRequest(Context context) {
        mContext = context;
        // A missing key yields "", so session_id and guid are never null after construction.
        settings = context.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE);
        this.session_id = settings.getString("prefs_str_sessionid", "");
        this.guid = settings.getString("prefs_str_guid", "");

        // The imei is looked up only when there is no stored guid; otherwise it stays null.
        if (TextUtils.isEmpty(guid)) {
            imei = CoreUtils.getImei(context);
        }

        this.pid = "2.0";
        this.vid = CoreUtils.getVersionName(mContext, mContext.getPackageName());
    }

    //需要重写此函数
    public String getCmd() {
        return "";
    }

    public <T> void doRequest(ResponseCallback<T> callback) {
        // Uses whatever context is current at call time, including one replaced through
        // setContext.
        ApiClient.sendAsync(mContext, this, callback);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

}
