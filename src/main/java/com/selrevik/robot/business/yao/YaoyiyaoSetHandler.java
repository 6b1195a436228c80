/*
 * Applies a jump-type choice on YaoyiyaoSetActivity: the picked index selects an entry of
 * jumpTypes, whose label fills the text view and whose key becomes jumpType. The URL layout
 * appears only for type "2".
 */
package com.selrevik.robot.business.yao;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;

class YaoyiyaoSetHandler extends Handler {
    final YaoyiyaoSetActivity activity;

    YaoyiyaoSetHandler(YaoyiyaoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 取出位置
        int position = msg.getData().getInt("index");
        switch (msg.what) {
            // Only messages whose what equals PICKER_REQUEST_CODE are handled; others are ignored.
            case YaoyiyaoSetActivity.PICKER_REQUEST_CODE:
                if (position < activity.jumpTypes.size()) {
                    // 设置页面类型
                    String text = activity.jumpTypes.get(position).get("v");
                    activity.jumpTypeText.setText(text);
                    activity.jumpType = activity.jumpTypes.get(position).get("k");
                    // Type "2" needs a URL, so the URL layout is shown; any other key hides it.
                    if ("2".equals(activity.jumpType)) {
                        activity.urlLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.urlLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
