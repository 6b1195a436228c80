package com.selrevik.robot.dataservice.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrevik.robot.utils.CoreUtils;

import http.ApiClient;
import http.ResponseCallback;

import annotation.RequestParam;

public class BaseRequest {

    @RequestParam
    private String session_id;      //设备的session
    @RequestParam
    private String guid;
    @RequestParam
    private String imei;            //设备标识(guid为空时此字段必须不能为空)
    @RequestParam
    private String platform = "1";
    @RequestParam
    private String sign = "";       //签名 暂留空字符串
    @RequestParam
    private String pid;
    @RequestParam
    private String vid;             //版本号

    protected Context mContext;
    protected SharedPreferences settings;

    //默认构造函数设置guid和sessionid
    public BaseRequest(Context context) {
        mContext = context;
        settings = context.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE);
        this.session_id = settings.getString("prefs_str_sessionid", "");
        this.guid = settings.getString("prefs_str_guid", "");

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
        ApiClient.send(mContext, this, callback);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

}
