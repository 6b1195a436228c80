/*
 * Carries the image, suffix and file name for a request that always targets the same path that
 * UploadRequest uses when its isWx flag is set.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class WxUploadImageRequest extends BaseRequest {

    @Expose
    private String img;
    @Expose
    private String suffix;
    @Expose
    private String file_name;

    public WxUploadImageRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/Shakearound/UploadImage";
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

    public String getFile_name() {
        return file_name;
    }
}
