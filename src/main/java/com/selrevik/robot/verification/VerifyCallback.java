package com.selrevik.robot.verification;

import android.text.TextUtils;
import android.view.View;

import com.selrevik.robot.dataservice.response.BaseResponse;

import app.network.ResponseCallback;

class VerifyCallback extends ResponseCallback<BaseResponse>
{
    final ConfirmClickListener parent;

    VerifyCallback(ConfirmClickListener confirmclicklistener)
    {
        parent = confirmclicklistener;
    }

    @Override
    public void onResponse(BaseResponse baseresponse)
    {
        parent.activity.dismissDialog();
        if(baseresponse != null && "0".equals(baseresponse.getCode())){
            parent.activity.showToast("核销成功");
            parent.activity.codeInput.setText("");
            parent.activity.resultScroll.setVisibility(View.GONE);
        }
        if(baseresponse != null && !TextUtils.isEmpty(baseresponse.getMsg())){
            parent.activity.showToast(baseresponse.getMsg());
        }
    }
}
