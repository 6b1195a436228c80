/*
 * Holds the file, url, thumbnail and thumbnail_url strings of an upload reply; each reads as null
 * when the response lacks it.
 */
package com.selrevik.robot.dataservice.response;

/**
 * 上传图片
 */
public class UploadResponse extends BaseResponse {

    private String file;
    private String url;
    private String thumbnail;
    private String thumbnail_url;

    public String getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }
}
