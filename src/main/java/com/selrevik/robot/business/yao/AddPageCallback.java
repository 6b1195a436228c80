/*
 * Handles the server reply to adding a shake page from YaoyiyaoSetActivity. On code "0" it builds
 * a Shakearound from the returned boost id plus the activity's form fields and upload state,
 * broadcasts the add, opens YaopageDetailActivity with that page and closes the form. Any other
 * reply ends in a toast.
 */
package com.selrevik.robot.business.yao;

import android.content.Intent;
import android.text.TextUtils;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.entity.Shakearound;
import com.selrevik.robot.dataservice.response.AddPageResponse;

class AddPageCallback extends ResponseCallback<AddPageResponse> {
    final YaoyiyaoSetActivity activity;

    AddPageCallback(YaoyiyaoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AddPageResponse response) {
        // The dialog closes first, so it goes away on success and failure alike.
        activity.dismissDialog();
        String message = "";
        if (response != null) {
            if ("0".equals(response.getCode())) {
                // 添加成功
                Shakearound page = new Shakearound();
                page.setBoost_id(response.getBoost_id());
                // The edit fields are read when the reply arrives, so text changed while waiting
                // is what gets passed on.
                page.setTitle(activity.mainTitleEdit.getText().toString());
                page.setDescription(activity.subTitleEdit.getText().toString());
                page.setComment(activity.descEdit.getText().toString());

                page.setIcon_url(activity.shareUrl);
                page.setJump_type(activity.jumpType);
                page.setPage_url(activity.pageUrl);

                Intent broadcastIntent = new Intent(
                        "com.selrevik.robot.broadcast_addnewpage");
                activity.sendBroadcast(broadcastIntent);

                Intent intent = new Intent(activity,
                        YaopageDetailActivity.class);
                intent.putExtra("info", page);
                activity.startActivity(intent);
                activity.finish();
                return;
            } else {
                // 页面添加失败
                message = response.getMsg();
            }
        }
        // A null response or an empty server message both fall back to the generic network-failure
        // text.
        if (TextUtils.isEmpty(message)) {
            message = "网络连接失败，请稍后重试";
        }
        activity.showToast(message);
    }
}
