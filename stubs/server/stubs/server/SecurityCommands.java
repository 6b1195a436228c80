// Stand-in for the app's API server: the security commands of the start (install, captcha, login,
// logout). Other areas' commands go in classes like this one, registered in StubServer.start.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.UUID;

final class SecurityCommands {
    private static final String CAPTCHA = "/api/sys/security/GetVerifyCode/";

    private SecurityCommands() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        server.command("/api/sys/security/Install", call -> install(server, store, call));
        server.command("/api/sys/security/login", call -> login(store, call));
        server.command("/api/sys/security/loginout", SecurityCommands::logout);
        server.page(CAPTCHA, sessionId -> captcha(store, sessionId));
    }

    /** A session (and, for a new device, a guid); an update offer when the app's vid is older. */
    private static JsonObject install(StubServer server, Store store, StubServer.Call call) {
        String guid = call.param("guid");
        Store.Session session = store.newSession(guid.isEmpty() ? UUID.randomUUID().toString() : guid);
        JsonObject app = store.data.getAsJsonObject("app");
        boolean newer = !call.param("vid").isEmpty()
                && compareVersions(Store.str(app, "vid"), call.param("vid")) > 0;
        JsonObject data = new JsonObject();
        data.addProperty("guid", session.guid);
        data.addProperty("session_id", session.id);
        data.addProperty("verify_path", CAPTCHA + session.id);
        data.addProperty("new_vid", Store.str(app, "vid"));
        data.addProperty("new_down_url", newer ? server.baseUrl() + Store.str(app, "down_url") : "");
        data.addProperty("new_des", newer ? Store.str(app, "des") : "");
        data.addProperty("new_is_must", newer && app.get("must").getAsBoolean());
        JsonObject reply = StubServer.ok();
        reply.add("data", data);
        return reply;
    }

    /** Draws a new code for the session; each draw replaces the pending one. */
    static StubServer.Body captcha(Store store, String sessionId) {
        Store.Session session = store.session(sessionId);
        if (session == null) {
            return StubServer.text(404, "text/plain", "no such session: " + sessionId);
        }
        String code = Captcha.newCode();
        session.captcha = code;
        return new StubServer.Body(200, "image/png", Captcha.png(code));
    }

    /**
     * Checks the captcha (valid until redrawn or used by a login), the account and its password;
     * replies the account's role, its shop, and the merchant's menu flags.
     */
    private static JsonObject login(Store store, StubServer.Call call) {
        Store.Session session = call.session;
        if (session == null) {
            return StubServer.sessionLost();
        }
        String code = session.captcha;
        if (code == null || !code.equalsIgnoreCase(call.param("code"))) {
            return StubServer.fail("验证码错误");
        }
        JsonObject account = store.account(call.param("user_name"), call.param("upwd"));
        if (account == null) {
            return StubServer.fail("账号或密码错误");
        }
        session.account = account;
        session.captcha = null;
        return loginReply(store, account);
    }

    /** The login's reply for an account: its role, its shop, and the merchant's menu flags. */
    static JsonObject loginReply(Store store, JsonObject account) {
        JsonObject merchant = store.data.getAsJsonObject("merchant");
        JsonObject shop = store.find("shops", "shop_id", Store.str(account, "shop_id"));
        JsonObject reply = StubServer.ok();
        reply.addProperty("role_id", Store.str(account, "role_id"));
        reply.addProperty("shop_name", Store.str(shop, "shop_name"));
        reply.addProperty("shop_address", Store.str(shop, "shop_address"));
        reply.add("menu_enable", merchant.get("menu_enable").deepCopy());
        reply.add("show_electron_protocol", merchant.get("show_electron_protocol"));
        return reply;
    }

    private static JsonObject logout(StubServer.Call call) {
        if (call.session == null || call.session.account == null) {
            return StubServer.sessionLost();
        }
        call.session.account = null;
        return StubServer.ok();
    }

    /** Compares dotted versions ("2.0" < "2.1" < "10.0"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = part(x, i) - part(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
