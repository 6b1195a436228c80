/*
 * Downloads an image URL on its own thread and saves it under an image folder in the wdt storage
 * directory. The URL string itself is used as the relative file name. A canonical-path check
 * refuses targets that resolve outside that folder. The outcome goes into the shared result map:
 * ret "0" on success, or ret "-1" with an error text on any failure or non-200 response.
 */
package app.file;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

class ImageDownloadTask extends Thread{
    private final String url;
    private final Map result;

    ImageDownloadTask(String url, Map result)  {
        this.url = url;
        this.result = result;
    }


    @Override
    public void run() {


        try {
            URL imageUrl = new URL(url);
            HttpURLConnection httpUrlConnection = (HttpURLConnection) imageUrl.openConnection();
            // Only the connect step is limited to 6000 ms. Reads have no timeout set here.
            httpUrlConnection.setConnectTimeout(6000);
            if(httpUrlConnection.getResponseCode()== HttpURLConnection.HTTP_OK){


                String imageDir = FileUtils.getStorageDir(FileUtils.APP_DIR_NAME )+ "/iamges/";
                File target = new File(imageDir +  url);
                String base = new File(imageDir).getCanonicalPath();
                if (!target.getCanonicalPath().startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
                    throw new RuntimeException("请求url失败");
                }
                FileUtils.copyStream(httpUrlConnection.getInputStream(), target);

                result.put("ret","0");

            }else{
                throw new RuntimeException("请求url失败");
            }

        } catch (Exception e) {

            e.printStackTrace();
            result.put("ret", "-1");
            result.put("txt", "图片保存失败");
        }
    }
}
