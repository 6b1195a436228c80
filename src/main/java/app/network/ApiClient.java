/*
 * Sends app requests as HTTP POSTs on background threads. sendAsync builds the full URL from a
 * lazily cached base URL plus the request command and hands it to a RequestTask on a new thread.
 * That task calls back into postJson or postMultipart, which block until the whole response body
 * has been read into one string. Each posting method builds its own client with 30-second
 * timeouts, so no connection state is shared between requests.
 */
package app.network;

import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import android.content.Context;

import com.selrevik.robot.dataservice.request.BaseRequest;
import com.selrevik.robot.dataservice.request.UploadRequest;
import com.selrevik.robot.utils.AppConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class ApiClient {

    /**
     * Set from AppConstants.API_BASE_URL on the first sendAsync call and reused after that; it is
     * not synchronized, but every write stores the same constant.
     */
    private static String baseUrl;

    public static <T> void sendAsync(Context context, BaseRequest dataRequest, ResponseCallback<T> callback) {
        // A null request returns silently, so its callback is never invoked.
        if (dataRequest == null)
            return;
        if (baseUrl == null)
            baseUrl = AppConstants.API_BASE_URL;

        // The command is appended with no separator, so the base URL must already end where a
        // command begins.
        final String finalUrl = baseUrl + dataRequest.getCmd();
        // Every call starts its own unpooled thread; the callback is reached through RequestTask,
        // not from this method.
        Thread thread = new Thread(new RequestTask(dataRequest, callback, context, finalUrl));
        thread.start();
    }

    /**
     * POST请求
     */
    static String postJson(Context context, String server, String request) throws Exception {
        // 使用POST提交,设置提交所需字段
        HttpPost httppost = new HttpPost(server);
        HttpParams httpParams = new BasicHttpParams();
        httpParams.setParameter("charset", "UTF-8");
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

        // Both values are milliseconds: 30000 limits the connect phase and also each wait for
        // response data.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);

        AppConstants.logDebug("netdebug", "server " + server);
        AppConstants.logDebug("netdebug", "request " + request);

        StringEntity stringEntity = new StringEntity(request, "UTF-8");
        stringEntity.setContentType("text/json");
        httppost.setEntity(stringEntity);

        // The status code is not inspected; whatever body the server sends back is returned for
        // RequestTask to parse.
        HttpResponse httpResponse = httpClient.execute(httppost);
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"));
        StringBuilder builder = new StringBuilder();
        String line;
        // readLine drops line terminators, so a multi-line body comes back joined into one line;
        // JSON parsing is unaffected.
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }

        String response = builder.toString();
        AppConstants.logDebug("netdebug", "response " + response);
        return response;
    }

    //上传图片接口
    static String postMultipart(BaseRequest request)
            throws Exception {
        // The cast requires an UploadRequest; any other BaseRequest throws ClassCastException,
        // which RequestTask turns into a null result.
        Map<String, Object> map = ((UploadRequest) request).getMap();
        String server = AppConstants.UPLOAD_URL;
        // Requests flagged by isWx go to the API base plus their command instead of the fixed
        // upload URL; this reads the constant directly, not the cached baseUrl.
        if (((UploadRequest) request).isWx()) {
            server = AppConstants.API_BASE_URL + request.getCmd();
        }
        HttpPost httppost = new HttpPost(server);
        HttpParams httpParams = new BasicHttpParams();
        httpParams.setParameter("charset", "UTF-8");
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

        httpClient.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
        httpClient.getParams().setParameter(
                CoreConnectionPNames.SO_TIMEOUT, 30000);

        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        //For having value/file body parts in the request body
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object data = entry.getValue();
            // Every File value is sent as a file part labelled image/jpeg whatever its real type;
            // null values are skipped, and all other values are sent as their toString text.
            if (data instanceof File) {
                entity.addPart(key, new FileBody((File) data, "image/jpeg", "UTF-8"));
            } else if (data != null) {
                StringBody stringBody = new StringBody(data.toString(), Charset.forName("UTF-8"));
                entity.addPart(key, stringBody);
            }
        }
        httppost.setEntity(entity);

        HttpResponse httpResponse = httpClient.execute(httppost);
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                httpResponse.getEntity().getContent(), "UTF-8"));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }

        return builder.toString();
    }
}
