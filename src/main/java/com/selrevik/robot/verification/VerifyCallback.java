/*
 * Handles the redeem response for the request sent by ConfirmClickListener, reaching the activity
 * through that listener. Each response closes the wait dialog. Code "0" counts as success, which
 * toasts, clears the input and hides the result; any non-empty message is toasted afterwards, so a
 * success can show two toasts.
 */
package com.selrevik.robot.verification;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.robot.dataservice.response.BaseResponse;

import app.network.ResponseCallback;

class VerifyCallback extends ResponseCallback<BaseResponse>
{
    final ConfirmClickListener parent;

    VerifyCallback(ConfirmClickListener listener)
    {
        parent = listener;
    }

    @Override
    public void onResponse(BaseResponse response)
    {
        parent.activity.dismissDialog();
        if(response != null && "0".equals(response.getCode())){
            parent.activity.showToast("核销成功");
            parent.activity.codeInput.setText("");
            parent.activity.resultScroll.setVisibility(View.GONE);
        }
        if(response != null && !TextUtils.isEmpty(response.getMsg())){
            parent.activity.showToast(response.getMsg());
        }
    }
}
