/*
 * Runs on the UI thread. For a BaseActivity it updates the page state or shows a toast, based on
 * the response code and message. It then always forwards the response, even null, to the callback.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.example.robot.BaseActivity;
import com.selrevik.robot.dataservice.response.BaseResponse;
import com.selrevik.robot.dataservice.response.CheckUserAwardResponse;

class ResponseDispatcher implements Runnable {
    private final Object response;
    final RequestTask task;
    private final ResponseCallback callback;
    private final Context context;

    ResponseDispatcher(RequestTask requestTask, Context context, Object response, ResponseCallback callback) {
        super();
        this.task = requestTask;
        this.context = context;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (context instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) context;
            // For a BaseActivity the response must be null or a BaseResponse; otherwise this cast
            // throws before the callback runs.
            BaseResponse baseResponse = (BaseResponse) response;
            String code = null;
            String msg = null;
            if (baseResponse != null) {
                code = baseResponse.getCode();
                msg = baseResponse.getMsg();
            }
            // hasLoadData chooses between driving the activity's content, no-data and error views
            // and merely toasting on failure.
            if (base.hasLoadData) {
                // Only code "0" counts as success; a null response or any other code takes the
                // failure branch, where msg may be null.
                if (response != null && "0".equals(code)) {
                    if (baseResponse.isNoData()) {
                        base.showNoData("");
                    } else {
                        base.showContent();
                    }
                } else {
                    //请求异常
                    if (response instanceof CheckUserAwardResponse) {
                        base.showNoData(msg);
                    } else {
                        base.showError(msg);
                    }
                }
            } else {
                //请求失败时提示信息
                if (response == null || !"0".equals(code)) {
                    // A null or empty message is replaced by a fixed fallback text.
                    base.showToast(TextUtils.isEmpty(msg) ? "网络连接失败,请重试" : msg);
                }
            }
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

}
