/*
 * Runs one request off the UI thread and parses the reply into the callback's class with Gson. If
 * the result is a BaseResponse, it commits itself. The result is then delivered on the UI thread
 * when the context is an Activity, or directly on the worker thread otherwise.
 */
package app.network;

import android.app.Activity;
import android.content.Context;

import com.selrevik.robot.dataservice.request.BaseRequest;
import com.selrevik.robot.dataservice.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class RequestTask implements Runnable {
    private final BaseRequest request;
    private final ResponseCallback callback;
    private final Context context;
    /**
     * Holds the full URL built by ApiClient, not the bare command.
     */
    private final String url;

    RequestTask(BaseRequest dataRequest, ResponseCallback callback, Context context, String finalUrl) {
        super();
        this.request = dataRequest;
        this.callback = callback;
        this.context = context;
        this.url = finalUrl;
    }

    @Override
    public void run() {
        String jsonData = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(request);
        // Any failure here, including a NullPointerException from reading callback.clazz when
        // callback is null, is caught and leaves this null, so the receiver gets null.
        Object responseObj = null;
        try {
            Gson gson = new Gson();
            // Only the command "upload" takes the multipart path, which builds its own URL, so url
            // is not used there.
            if ("upload".equals(request.getCmd())) {
                String json = ApiClient.postMultipart(request);
                responseObj = gson.fromJson(json, callback.clazz);
            } else {
                String json = ApiClient.postJson(context, url, jsonData);
                responseObj = gson.fromJson(json, callback.clazz);
            }
        } catch (Exception e) {
        }
        // commit runs on the worker thread, before any delivery to the callback.
        if (responseObj instanceof BaseResponse) {
            ((BaseResponse) responseObj).commit(context);
        }
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ResponseDispatcher(this, context, responseObj, callback));
        } else {
            if (callback != null) {
                callback.onResponse(responseObj);
            }
        }
    }
}
