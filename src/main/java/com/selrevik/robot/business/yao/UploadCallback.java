/*
 * Handles an icon upload reply for YaoyiyaoSetActivity. It hides the progress view, and on success
 * stores the returned image references together with the local file path. On failure it shows the
 * error view.
 */
package com.selrevik.robot.business.yao;

import android.text.TextUtils;
import android.view.View;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.UploadResponse;

class UploadCallback extends ResponseCallback<UploadResponse> {
    final YaoyiyaoSetActivity activity;
    private final String localPath;

    UploadCallback(YaoyiyaoSetActivity activity, String localPath) {
        this.activity = activity;
        this.localPath = localPath;
    }

    @Override
    public void onResponse(UploadResponse response) {
        // The views are null-checked because the reply may arrive when they are not set.
        if (activity.iconProgress != null) {
            activity.iconProgress.setVisibility(View.GONE);
        }
        if (response != null && "0".equals(response.getCode())) {
            // 图片上传成功
            activity.iconUrl = response.getThumbnail();
            // The thumbnail URL is preferred; if empty, the plain URL is used. For example, an
            // empty thumbnail_url and a url of "x" give shareUrl "x".
            activity.shareUrl = TextUtils.isEmpty(response
                    .getThumbnail_url()) ? response.getUrl() : response
                    .getThumbnail_url();
            // The local path is recorded only on success, so a failed upload keeps the previous
            // one.
            activity.iconLocalPath = localPath;
        } else {
            // 图片上传失败
            if (activity.errorInfo != null) {
                activity.errorInfo.setVisibility(View.VISIBLE);
            }
        }
    }
}
