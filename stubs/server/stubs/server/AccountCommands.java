// Stand-in for the app's API server: the commands of the account and settings screens (password, shopkeepers, assistants, shop info, public account).
// It keeps the SMS codes it "sends" in "sms" (phone -> code), the shopkeepers in "shopkeepers", the
// assistants in "clerks", the shop info in "merchant" and the WeChat account in "weixin_account";
// it also serves the update download and the contract pages.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

final class AccountCommands {
    private static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    private AccountCommands() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        Map<String, String> smsSent = new HashMap<>();       // session id -> phone of a reset SMS
        Map<String, JsonObject> verified = new HashMap<>();  // session id -> account whose identity was checked
        server.page("/api/sys/security/GetRePasswordVerifyCode/", sessionId -> SecurityCommands.captcha(store, sessionId));
        server.command("/api/sys/security/repasswordsms", call -> {
            if (call.session == null) {
                return StubServer.sessionLost();
            }
            if (byPhone(store, call.param("phone")) == null) {
                return StubServer.fail("该手机号未注册");
            }
            smsSent.put(call.session.id, call.param("phone"));
            return sendSms(store, call.param("phone"));
        });
        server.command("/api/sys/security/RePasswordVerify", call -> {
            if (call.session == null) {
                return StubServer.sessionLost();
            }
            String captcha = call.session.captcha;
            if (captcha == null || !captcha.equalsIgnoreCase(call.param("img_code"))) {
                return StubServer.fail("图片验证码错误");
            }
            call.session.captcha = null;
            String phone = smsSent.get(call.session.id);
            if (phone == null || !checkSms(store, phone, call.param("sms_code"))) {
                return StubServer.fail("短信验证码错误");
            }
            verified.put(call.session.id, byPhone(store, phone));
            return StubServer.ok();
        });
        server.command("/api/sys/security/repassword", call -> {
            if (call.session == null) {
                return StubServer.sessionLost();
            }
            JsonObject account = call.session.account != null ? call.session.account : verified.get(call.session.id);
            if (account == null) {
                return StubServer.fail("请先验证身份");
            }
            if (call.param("new_pwd").length() < 8) {
                return StubServer.fail("请输入8-16位密码");
            }
            account.addProperty("login_password", call.param("new_pwd"));
            verified.remove(call.session.id);
            call.session.account = null;   // the app logs in again with the new password
            return StubServer.ok();
        });

        server.command("/api/sys/config/getshopclerklistbyid", call -> loggedIn(call, () -> clerkList(server, store, call)));
        server.command("/api/sys/config/addshopclerksms", call -> loggedIn(call, () ->
                !call.param("phone").matches("1\\d{10}") ? StubServer.fail("请输入正确手机号")
                        : phoneUsed(store, call.param("phone")) ? StubServer.fail("该手机号已被使用")
                        : sendSms(store, call.param("phone"))));
        server.command("/api/sys/config/createshopclerk", call -> loggedIn(call, () -> createClerk(store, call)));
        server.command("/api/sys/config/delshopclerkbyid", call -> loggedIn(call, () -> {
            JsonObject clerk = store.find("clerks", "clerk_id", call.param("clerk_id"));
            if (clerk == null || !call.param("shop_id").equals(Store.str(clerk, "shop_id"))) {
                return StubServer.fail("店员不存在");
            }
            store.data.getAsJsonArray("clerks").remove(clerk);
            return StubServer.ok();
        }));

        server.command("/api/sys/config/getshopkeeperklistbyid", call -> loggedIn(call, () -> keeperList(store, call)));
        server.command("/api/sys/config/getshopkeeperkinfobyid", call -> loggedIn(call, () -> {
            JsonObject keeper = store.find("shopkeepers", "clerk_id", call.param("clerk_id"));
            if (keeper == null) {
                return StubServer.fail("店长不存在");
            }
            JsonObject reply = StubServer.ok();
            reply.add("data", keeperRow(store, store.find("shops", "shop_id", Store.str(keeper, "shop_id")), keeper));
            return reply;
        }));
        server.command("/api/sys/config/createshopkeeperk", call -> loggedIn(call, () -> createKeeper(store, call)));
        server.command("/api/sys/config/editshopkeeperk", call -> loggedIn(call, () -> editKeeper(store, call)));

        server.command("/api/sys/config/updateshopinfo", call -> loggedIn(call, () -> {
            if (call.param("tel").isEmpty()) {
                return StubServer.fail("联系电话不能为空");
            }
            JsonObject merchant = store.data.getAsJsonObject("merchant");
            merchant.addProperty("tel", call.param("tel"));
            merchant.addProperty("remark", call.param("remark"));
            return StubServer.ok();
        }));
        server.command("/api/Sys/Config/GetMerchantWeixinAccount", call -> loggedIn(call, () -> {
            JsonObject reply = StubServer.ok();
            reply.add("weixin_account_info", store.data.getAsJsonObject("weixin_account").deepCopy());
            return reply;
        }));
        server.command("/api/Sys/Config/SaveMerchantWeixinAccount", call -> loggedIn(call, () -> {
            if (call.param("app_id").isEmpty() || call.param("app_secret").isEmpty()) {
                return StubServer.fail("AppID和AppSecret不能为空");
            }
            JsonObject account = store.data.getAsJsonObject("weixin_account");
            account.addProperty("app_id", call.param("app_id"));
            account.addProperty("app_secret", call.param("app_secret"));
            return StubServer.ok();
        }));

        server.page("/download", file -> new StubServer.Body(200, "application/vnd.android.package-archive",
                apk(store, file)));
        server.page("/doc/weixin/contract", page -> page.equals("contract.html")
                ? MediaCommands.html("电子协议", "<p>" + Store.str(store.data.getAsJsonObject("merchant"), "merchant_name")
                        + "与平台的服务协议。</p>")
                : page.equals("usercontract.html") ? MediaCommands.html("用户协议", "<p>使用本应用即表示同意本协议。</p>")
                : StubServer.text(404, "text/plain", "no such page: " + page));
    }

    /** The command's reply when the session is logged in, else the lost-session reply. */
    private static JsonObject loggedIn(StubServer.Call call, java.util.function.Supplier<JsonObject> reply) {
        return call.session == null || call.session.account == null ? StubServer.sessionLost() : reply.get();
    }

    /** "Sends" a new six-digit code to the phone: it is kept in "sms" under the phone. */
    private static JsonObject sendSms(Store store, String phone) {
        if (!store.data.has("sms")) {
            store.data.add("sms", new JsonObject());
        }
        store.data.getAsJsonObject("sms").addProperty(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
        JsonObject reply = StubServer.ok();
        reply.addProperty("sms_code_time_out", "60");
        return reply;
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    private static boolean checkSms(Store store, String phone, String code) {
        JsonObject sms = store.data.getAsJsonObject("sms");
        if (sms == null || code.isEmpty() || !code.equals(Store.str(sms, phone))) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    /** The merchant (by its mobile) or a clerk or shopkeeper (by login_mobile), else null. */
    private static JsonObject byPhone(Store store, String phone) {
        JsonObject merchant = store.data.getAsJsonObject("merchant");
        if (!phone.isEmpty() && phone.equals(Store.str(merchant, "mobile"))) {
            return merchant;
        }
        JsonObject clerk = store.find("clerks", "login_mobile", phone);
        return clerk != null ? clerk : store.find("shopkeepers", "login_mobile", phone);
    }

    private static boolean phoneUsed(Store store, String phone) {
        return byPhone(store, phone) != null;
    }

    /** The assistants (role "2") of the logged-in account's shop, a page of PAGE_SIZE. */
    private static JsonObject clerkList(StubServer server, Store store, StubServer.Call call) {
        String shopId = Store.str(call.session.account, "shop_id");
        JsonArray rows = new JsonArray();
        for (JsonElement item : store.data.getAsJsonArray("clerks")) {
            JsonObject clerk = item.getAsJsonObject();
            if ("2".equals(Store.str(clerk, "role_id")) && shopId.equals(Store.str(clerk, "shop_id"))) {
                JsonObject row = clerk.deepCopy();
                row.remove("login_password");
                String logo = Store.str(clerk, "logo_url");
                row.addProperty("logo_url", logo.isEmpty() || logo.startsWith("http") ? logo
                        : server.baseUrl() + MediaCommands.IMAGES + logo);
                rows.add(row);
            }
        }
        return page(rows, call.param("page_index"));
    }

    private static JsonObject createClerk(Store store, StubServer.Call call) {
        String phone = call.param("login_mobile");
        if (call.param("clerk_name").isEmpty() || !phone.matches("1\\d{10}")) {
            return StubServer.fail("请填写店员姓名和正确的手机号");
        }
        if (phoneUsed(store, phone)) {
            return StubServer.fail("该手机号已被使用");
        }
        if (!checkSms(store, phone, call.param("mobileverifycode"))) {
            return StubServer.fail("短信验证码错误");
        }
        if (call.param("login_password").length() < 8) {
            return StubServer.fail("请输入8-12位密码");
        }
        JsonObject clerk = new JsonObject();
        clerk.addProperty("clerk_id", nextId(store, "clerks"));
        clerk.addProperty("clerk_name", call.param("clerk_name"));
        clerk.addProperty("role_id", call.param("role_id"));
        clerk.addProperty("role_name", "店员");
        clerk.addProperty("login_mobile", phone);
        clerk.addProperty("login_password", call.param("login_password"));
        clerk.addProperty("shop_id", Store.str(call.session.account, "shop_id"));
        clerk.addProperty("logo_url", call.param("logo_url"));
        clerk.addProperty("order_count", "0");
        clerk.addProperty("consume_amount", "0");
        store.data.getAsJsonArray("clerks").add(clerk);
        return StubServer.ok();
    }

    /**
     * One row per shop, with its shopkeeper or clerk_id "0" when it has none; iscreate "1" keeps the
     * shops with one, "2" those without, "0" all whose shop or shopkeeper matches searchkeyword.
     */
    private static JsonObject keeperList(Store store, StubServer.Call call) {
        String flag = call.param("iscreate");
        String key = call.param("searchkeyword");
        JsonArray rows = new JsonArray();
        for (JsonElement item : store.data.getAsJsonArray("shops")) {
            JsonObject shop = item.getAsJsonObject();
            JsonObject keeper = store.find("shopkeepers", "shop_id", Store.str(shop, "shop_id"));
            JsonObject row = keeperRow(store, shop, keeper);
            Predicate<String> has = field -> Store.str(row, field).contains(key);
            if ("1".equals(flag) ? keeper != null : "2".equals(flag) ? keeper == null
                    : has.test("shop_name") || has.test("clerk_name") || has.test("login_mobile")) {
                rows.add(row);
            }
        }
        return page(rows, call.param("page_index"));
    }

    private static JsonObject keeperRow(Store store, JsonObject shop, JsonObject keeper) {
        JsonObject row = new JsonObject();
        row.addProperty("clerk_id", keeper == null ? "0" : Store.str(keeper, "clerk_id"));
        row.addProperty("login_id", Store.str(keeper, "login_id"));
        row.addProperty("clerk_name", Store.str(keeper, "clerk_name"));
        row.addProperty("login_mobile", Store.str(keeper, "login_mobile"));
        row.addProperty("cashier_type", keeper == null ? "0" : Store.str(keeper, "cashier_type"));
        row.addProperty("shop_id", Store.str(shop, "shop_id"));
        row.addProperty("shop_name", Store.str(shop, "shop_name"));
        row.addProperty("shop_addr", Store.str(shop, "shop_address"));
        return row;
    }

    private static JsonObject createKeeper(Store store, StubServer.Call call) {
        String shopId = call.param("shop_id");
        if (store.find("shops", "shop_id", shopId) == null || store.find("shopkeepers", "shop_id", shopId) != null) {
            return StubServer.fail("门店不存在或已有店长");
        }
        JsonObject keeper = new JsonObject();
        keeper.addProperty("clerk_id", nextId(store, "shopkeepers"));
        keeper.addProperty("login_id", "2" + Store.str(keeper, "clerk_id"));
        keeper.addProperty("shop_id", shopId);
        JsonObject reply = saveKeeper(store, null, keeper, call.param("login_mobile"), call.param("login_password"), call);
        if (Store.str(reply, "code").equals("0")) {
            store.data.getAsJsonArray("shopkeepers").add(keeper);
        }
        return reply;
    }

    private static JsonObject editKeeper(Store store, StubServer.Call call) {
        JsonObject keeper = store.find("shopkeepers", "clerk_id", call.param("clerk_id"));
        if (keeper == null) {
            return StubServer.fail("店长不存在");
        }
        JsonObject edited = keeper.deepCopy();
        String phone = call.param("newlogin_mobile").isEmpty() ? Store.str(keeper, "login_mobile") : call.param("newlogin_mobile");
        String password = call.param("login_password").isEmpty() ? Store.str(keeper, "login_password") : call.param("login_password");
        JsonObject reply = saveKeeper(store, keeper, edited, phone, password, call);
        if (Store.str(reply, "code").equals("0")) {
            for (Map.Entry<String, JsonElement> field : edited.entrySet()) {
                keeper.add(field.getKey(), field.getValue());
            }
        }
        return reply;
    }

    /** Checks and puts the name, phone, password and cashier type into the (new or edited) shopkeeper. */
    private static JsonObject saveKeeper(Store store, JsonObject old, JsonObject keeper, String phone, String password,
                                         StubServer.Call call) {
        JsonObject owner = byPhone(store, phone);
        if (call.param("clerk_name").isEmpty() || !phone.matches("1\\d{10}")) {
            return StubServer.fail("手机号码错误，请重新输入");
        }
        if (owner != null && owner != old) {
            return StubServer.fail("该手机号已被使用");
        }
        if (password.length() < 8) {
            return StubServer.fail("密码格式错误，需要8-16位数字和字母组成");
        }
        if (!call.param("cashier_type").matches("[12]")) {
            return StubServer.fail("请选择收银设置");
        }
        keeper.addProperty("clerk_name", call.param("clerk_name"));
        keeper.addProperty("login_mobile", phone);
        keeper.addProperty("login_password", password);
        keeper.addProperty("cashier_type", call.param("cashier_type"));
        return StubServer.ok();
    }

    private static String nextId(Store store, String list) {
        int max = 0;
        for (JsonElement item : store.data.getAsJsonArray(list)) {
            max = Math.max(max, Integer.parseInt(Store.str(item.getAsJsonObject(), "clerk_id")));
        }
        return String.valueOf(max + 1);
    }

    /** A page of the rows (page_index from 1) as data, with count and has_more_page. */
    private static JsonObject page(JsonArray rows, String pageIndex) {
        int index = pageIndex.matches("\\d+") ? Math.max(1, Integer.parseInt(pageIndex)) : 1;
        JsonArray data = new JsonArray();
        for (int i = (index - 1) * PAGE_SIZE; i < Math.min(rows.size(), index * PAGE_SIZE); i++) {
            data.add(rows.get(i));
        }
        JsonObject reply = StubServer.ok();
        reply.add("data", data);
        reply.addProperty("count", String.valueOf(rows.size()));
        reply.addProperty("has_more_page", String.valueOf(index * PAGE_SIZE < rows.size()));
        return reply;
    }

    /** The update's file: a small stand-in package, named by the path and the "app" seed's version. */
    private static byte[] apk(Store store, String file) {
        StringBuilder text = new StringBuilder();
        while (text.length() < 64 * 1024) {
            text.append(file).append(' ').append(Store.str(store.data.getAsJsonObject("app"), "vid")).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}
