// Stand-in for the app's API server: the commands of uploads, images and the H5 pages.
// The upload (multipart `type` and base64 `img`) takes the types of "upload_types", keeps the image
// in "uploads" and answers its file name and URL; IMAGES serves the uploaded images and draws any
// other name (for the screens' remote images); html() makes the plain H5 pages that areas
// register with StubServer.web (the page's script calls the app through prompt and gets callback);
// any other H5 path gets a plain page naming it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class MediaCommands {
    static final String IMAGES = "/images/";

    private MediaCommands() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        server.command("/upload", call -> upload(server, store, call));
        server.page(IMAGES, file -> image(store, file));
        server.web("", MediaCommands::plainPage);
    }

    /** Keeps a picture of a known type (lottery, weixin_icon, merchant_photo) under "<type>/up<n>.jpg". */
    private static JsonObject upload(StubServer server, Store store, StubServer.Call call) {
        byte[] img = decode(call.param("img"));
        if (!store.data.getAsJsonArray("upload_types").contains(new JsonPrimitive(call.param("type")))) {
            return StubServer.fail("不支持的图片类型");
        }
        if (img == null) {
            return StubServer.fail("图片格式不正确");
        }
        JsonArray uploads = store.data.getAsJsonArray("uploads");
        // not digits alone: the app looks for a drawable of the file's name, and a number is a resource id
        String file = call.param("type") + "/up" + (uploads.size() + 1) + ".jpg";
        JsonObject upload = new JsonObject();
        upload.addProperty("file", file);
        upload.addProperty("type", call.param("type"));
        upload.addProperty("img", Base64.getEncoder().encodeToString(img));
        uploads.add(upload);
        JsonObject reply = StubServer.ok();
        reply.addProperty("file", file);
        reply.addProperty("url", server.baseUrl() + IMAGES + file);
        reply.addProperty("thumbnail", file);
        reply.addProperty("thumbnail_url", server.baseUrl() + IMAGES + file);
        return reply;
    }

    /** The image's bytes, or null when the text is no base64 of an image. */
    private static byte[] decode(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return ImageIO.read(new ByteArrayInputStream(bytes)) == null ? null : bytes;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    /** An uploaded image, else one drawn from the name: a gradient of the name's colour with the name on it. */
    private static StubServer.Body image(Store store, String file) {
        JsonObject upload = store.find("uploads", "file", file);
        if (upload != null) {
            return new StubServer.Body(200, "image/jpeg", Base64.getDecoder().decode(Store.str(upload, "img")));
        }
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor((file.hashCode() & 0xff) / 255f, 0.6f, 0.9f),
                160, 160, Color.WHITE));
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.BLACK);
        g.drawString(file, 8, 84);
        g.dispose();
        return StubServer.image(image, "jpg");
    }

    /** Any H5 path that no area registered: a plain page naming it, for the session's account. */
    private static StubServer.Body plainPage(Store.Session session, String path) {
        if (session == null || session.account == null) {
            return html("登录已失效", "<p>请重新登录</p>");
        }
        return html(path, "<p>" + Store.str(session.account, "user_name") + Store.str(session.account, "login_mobile") + "</p>");
    }

    /**
     * A plain H5 page: the title, the body, and the script by which a page calls the app: a call
     * HostApp.name(args...) is prompt('{"method":name,"args":[...]}', 'HostApp'), and the app answers
     * asynchronous calls through the page's callback(json), shown here in the element "reply".
     */
    static StubServer.Body html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>"
                + "var HostApp=new Proxy({},{get:function(o,m){return function(){return prompt("
                + "JSON.stringify({method:m,args:Array.prototype.slice.call(arguments)}),'HostApp');};}});"
                + "function callback(json){document.getElementById('reply').textContent=json;}"
                + "</script></head><body><h1>" + title + "</h1>" + body + "<pre id=\"reply\"></pre></body></html>";
        return new StubServer.Body(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
