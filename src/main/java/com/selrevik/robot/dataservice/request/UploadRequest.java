/*
 * Builds the parameters and command path for an image upload in one of two forms, chosen by the
 * isWx flag. Callers fill the fields through the setters and must call setWx before getMap or
 * getCmd, because both methods read the flag.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.selrevik.robot.utils.CoreUtils;

import java.util.HashMap;
import java.util.Map;

public class UploadRequest extends BaseRequest {

    private String type;
    private String img;
    private String suffix;
    private String file_name;
    private Map<String, Object> maps;
    /**
     * Defaults to false, so unless setWx(true) is called, the request sends only type and img to
     * the "upload" command.
     */
    private boolean isWx = false;

    public boolean isWx() {
        return isWx;
    }

    public void setWx(boolean wx) {
        isWx = wx;
    }


    public UploadRequest(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * HashMap accepts null values, so any field whose setter was never called is put into the map
     * as null rather than left out.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type",type);
        map.put("img",img);
        if(isWx) {
            map.put("suffix", suffix);
            map.put("file_name", file_name);
            // Only when the flag is set: session id and guid come from the shared preferences file
            // and default to "" when absent, while imei and version name are read through
            // CoreUtils. The preferences are stored in the inherited settings field.
            settings = mContext.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE);
            String sessionId = settings.getString("prefs_str_sessionid", "");
            String guid = settings.getString("prefs_str_guid", "");
            String imei = CoreUtils.getImei(mContext);
            String versionName = CoreUtils.getVersionName(mContext, mContext.getPackageName());
            map.put("session_id", sessionId);
            map.put("guid", guid);
            map.put("imei", imei);
            map.put("pid", "2.0");// 固定参数
            map.put("vid", versionName);// 版本号
        }
        return map;
    }

    @Override
    public String getCmd() {
        return isWx ? "/api/wx/Shakearound/UploadImage" : "upload";
    }
}
