// Stand-in for the app's API server: the commands of the main screens (home figures, members, member
// detail and remark, shop info for the settings menu). The figures are counted from the state: paid
// orders (seed "orders", pay_status "2"; a member's orders are those with its nick_name as nickname),
// members ("members", their filter menus "member_menus"; use_actioncount = times shaken), activities
// ("activities") and their winners ("winners": award_type "1"/"2" are coupons, state "1" used).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class MainCommands {
    static final int PAGE = 10;
    private static final int LATEST = 5;
    private static final String AVATARS = "/avatar/";
    private static final String APP_QRCODE = "/app/qrcode";

    private MainCommands() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        on(server, "/api/wx/statis/dataanalysis", call -> dataAnalysis(store));
        on(server, "/api/wx/Statis/orderanalysis", call -> orderAnalysis(store));
        on(server, "/api/wx/User/getmemberselectlist", call -> withData(store.data.get("member_menus").deepCopy()));
        on(server, "/api/wx/user/memberlist", call -> memberList(server, store, call));
        on(server, "/api/wx/User/MemberDetails", call -> memberDetails(server, store, call));
        on(server, "/api/wx/User/editsupplierremark", call -> editRemark(store, call));
        on(server, "/api/sys/config/shopinfo", call -> shopInfo(server, store, call));
        server.page(AVATARS, userId -> avatar(store, userId));
        server.page(APP_QRCODE, rest -> OrderCommands.qrCode(server.baseUrl()
                + Store.str(store.data.getAsJsonObject("merchant"), "app_download_url")));
    }

    /** A command that needs a logged-in session; others get the lost-session reply (code "5"). */
    private static void on(StubServer server, String cmd, StubServer.Command command) {
        server.command(cmd, call -> call.session == null || call.session.account == null
                ? StubServer.sessionLost() : command.run(call));
    }

    private static JsonObject dataAnalysis(Store store) {
        List<JsonObject> paid = paidOrders(store);
        JsonObject finance = new JsonObject();
        finance.addProperty("amount", sum(paid, "real_pay_amount"));
        finance.addProperty("order_count", String.valueOf(paid.size()));
        finance.addProperty("user_count", distinct(paid, "nickname"));

        List<JsonObject> activities = store.list("activities");
        activities.removeIf(a -> "1".equals(Store.str(a, "is_deleted")));
        Set<String> shops = new HashSet<>();
        for (JsonObject activity : activities) {
            if (!Store.str(activity, "shop_id").isEmpty()) {
                shops.add(Store.str(activity, "shop_id"));
            }
            if (activity.has("shop_ids") && activity.get("shop_ids").isJsonArray()) {
                for (JsonElement shop : activity.getAsJsonArray("shop_ids")) {
                    shops.add(shop.isJsonObject() ? Store.str(shop.getAsJsonObject(), "shop_id") : shop.getAsString());
                }
            }
        }
        List<JsonObject> winners = store.list("winners");
        JsonObject lottery = new JsonObject();
        lottery.addProperty("shop_count", String.valueOf(shops.size()));
        lottery.addProperty("activity_count", String.valueOf(activities.size()));
        lottery.addProperty("enter_user_count", distinct(winners, "nick_name"));

        List<JsonObject> members = store.list("members");
        int shakers = 0, times = 0;
        for (JsonObject member : members) {
            int count = Integer.parseInt("0" + Store.str(member, "use_actioncount"));
            shakers += count > 0 ? 1 : 0;
            times += count;
        }
        JsonObject shake = new JsonObject();
        shake.addProperty("total_user", String.valueOf(shakers));
        shake.addProperty("total_times", String.valueOf(times));

        List<JsonObject> coupons = filter(winners, w -> "1".equals(Store.str(w, "award_type"))
                || "2".equals(Store.str(w, "award_type")));
        List<JsonObject> used = filter(coupons, w -> "1".equals(Store.str(w, "state")));
        JsonObject privilege = new JsonObject();
        privilege.addProperty("shop_count", distinct(coupons, "shop_id"));
        privilege.addProperty("privilege_count", String.valueOf(coupons.size()));
        privilege.addProperty("enter_user_count", distinct(coupons, "nick_name"));
        privilege.addProperty("check_count", String.valueOf(used.size()));
        privilege.addProperty("check_user_count", distinct(used, "nick_name"));

        JsonObject data = new JsonObject();
        data.add("finance", finance);
        data.add("lottery", lottery);
        data.add("shake", shake);
        data.add("privilege", privilege);
        return withData(data);
    }

    /** Totals of the paid orders and the latest of them. */
    private static JsonObject orderAnalysis(Store store) {
        List<JsonObject> paid = paidOrders(store);
        JsonObject reply = StubServer.ok();
        reply.addProperty("total_amount", sum(paid, "real_pay_amount"));
        reply.addProperty("total_order", String.valueOf(paid.size()));
        reply.addProperty("members", String.valueOf(store.list("members").size()));
        JsonArray latest = new JsonArray();
        for (JsonObject order : paid.subList(0, Math.min(LATEST, paid.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("order_id", Store.str(order, "order_id"));
            row.addProperty("user_name", Store.str(order, "nickname"));
            row.addProperty("consume", Store.str(order, "real_pay_amount"));
            row.addProperty("consume_date", Store.str(order, "pay_time"));
            latest.add(row);
        }
        reply.add("latest_orders", latest);
        return reply;
    }

    /**
     * Members whose nick name holds search_key, from the source chosen ("0" = all), sorted by sort_type
     * (1 latest order, 2 amount spent, 3 order count), a page of PAGE from page_index 0.
     */
    private static JsonObject memberList(StubServer server, Store store, StubServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : store.list("members")) {
            String source = call.param("source");
            if (Store.str(member, "nick_name").contains(call.param("search_key").trim())
                    && (source.isEmpty() || "0".equals(source) || source.equals(Store.str(member, "source")))) {
                found.add(member(server, store, member));
            }
        }
        String sort = call.param("sort_type");
        Comparator<JsonObject> order = "2".equals(sort) ? Comparator.comparing((JsonObject m) -> new BigDecimal(Store.str(m, "consume")))
                : "3".equals(sort) ? Comparator.comparing((JsonObject m) -> Integer.valueOf(Store.str(m, "orders")))
                : Comparator.comparing((JsonObject m) -> Store.str(m, "last_time"));
        found.sort(order.reversed());
        int page = Math.max(0, Integer.parseInt("0" + call.param("page_index")));
        JsonArray data = new JsonArray();
        found.stream().skip((long) page * PAGE).limit(PAGE).forEach(data::add);
        JsonObject reply = withData(data);
        reply.addProperty("has_more_page", String.valueOf((page + 1) * PAGE < found.size()));
        reply.addProperty("page_index", String.valueOf(page));
        return reply;
    }

    /** One member with its figures and its paid orders. */
    private static JsonObject memberDetails(StubServer server, Store store, StubServer.Call call) {
        JsonObject member = store.find("members", "user_id", call.param("user_id"));
        if (member == null) {
            return StubServer.fail("会员不存在");
        }
        JsonObject reply = StubServer.ok();
        JsonObject row = member(server, store, member);
        for (String field : new String[] {"user_id", "head_img", "nick_name", "orders", "consume"}) {
            reply.add(field, row.get(field));
        }
        reply.addProperty("use_actioncount", Store.str(member, "use_actioncount"));
        reply.addProperty("supplier_remark", Store.str(member, "supplier_remark"));
        JsonArray data = new JsonArray();
        for (JsonObject order : ordersOf(store, member)) {
            JsonObject consume = new JsonObject();
            consume.addProperty("consume_time", Store.str(order, "pay_time"));
            consume.addProperty("consume", Store.str(order, "real_pay_amount"));
            data.add(consume);
        }
        reply.add("data", data);
        return reply;
    }

    private static JsonObject editRemark(Store store, StubServer.Call call) {
        JsonObject member = store.find("members", "user_id", call.param("open_id"));
        if (member == null) {
            return StubServer.fail("会员不存在");
        }
        if (call.param("supplier_remark").length() > 30) {
            return StubServer.fail("备注不能超过30字");
        }
        member.addProperty("supplier_remark", call.param("supplier_remark"));
        return StubServer.ok();
    }

    /**
     * The logged-in account's merchant ("1") or, for a clerk, its shop ("2"): names, contact, the app's
     * download URL and its QR code's (paths on this server in the seed), and the counts of shops, clerks
     * (member_count, shown beside the assistants row) and shopkeepers.
     */
    private static JsonObject shopInfo(StubServer server, Store store, StubServer.Call call) {
        JsonObject merchant = store.data.getAsJsonObject("merchant");
        JsonObject account = call.session.account;
        boolean clerk = !Store.str(merchant, "user_name").equals(Store.str(account, "user_name"));
        JsonObject shop = store.find("shops", "shop_id", Store.str(account, "shop_id"));
        JsonObject reply = StubServer.ok();
        reply.addProperty("accounttype", clerk ? "2" : "1");
        reply.addProperty("merchant_name", Store.str(merchant, "merchant_name"));
        reply.addProperty("merchant_address", Store.str(merchant, "merchant_address"));
        reply.addProperty("shop_name", Store.str(shop, "shop_name"));
        reply.addProperty("shop_address", Store.str(shop, "shop_address"));
        reply.addProperty("tel", Store.str(clerk ? account : merchant, clerk ? "login_mobile" : "tel"));
        reply.addProperty("remark", Store.str(merchant, "remark"));
        reply.addProperty("service_tel", Store.str(merchant, "service_tel"));
        reply.addProperty("app_download_url", server.baseUrl() + Store.str(merchant, "app_download_url"));
        reply.addProperty("app_download_qrcode", server.baseUrl() + Store.str(merchant, "app_download_qrcode"));
        reply.addProperty("shop_count", String.valueOf(store.list("shops").size()));
        List<JsonObject> clerks = store.list("clerks");
        if (clerk) {
            clerks.removeIf(c -> !Store.str(c, "shop_id").equals(Store.str(account, "shop_id")));
        }
        reply.addProperty("member_count", String.valueOf(clerks.size()));
        reply.addProperty("shopkeeperk_count", String.valueOf(store.list("shopkeepers").size()));
        return reply;
    }

    /** A member as a list row: its avatar URL and the count, sum and last time of its paid orders. */
    private static JsonObject member(StubServer server, Store store, JsonObject member) {
        List<JsonObject> orders = ordersOf(store, member);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", Store.str(member, "user_id"));
        row.addProperty("nick_name", Store.str(member, "nick_name"));
        row.addProperty("head_img", server.baseUrl() + AVATARS + Store.str(member, "user_id"));
        row.addProperty("orders", String.valueOf(orders.size()));
        row.addProperty("consume", sum(orders, "real_pay_amount"));
        row.addProperty("last_time", orders.isEmpty() ? "" : Store.str(orders.get(0), "pay_time"));
        return row;
    }

    /** A member's avatar: the first character of its nick name on a colour of its own. */
    private static StubServer.Body avatar(Store store, String userId) {
        JsonObject member = store.find("members", "user_id", userId);
        if (member == null) {
            return StubServer.text(404, "text/plain", "no such member: " + userId);
        }
        String name = Store.str(member, "nick_name");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xFF) / 255f, 0.4f, 0.9f)));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
        g.drawString(name.isEmpty() ? "?" : name.substring(0, 1), 16, 44);
        g.dispose();
        return StubServer.image(image, "png");
    }

    /** The paid orders, latest first. */
    private static List<JsonObject> paidOrders(Store store) {
        List<JsonObject> paid = filter(store.list("orders"), o -> "2".equals(Store.str(o, "pay_status")));
        paid.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "pay_time")).reversed());
        return paid;
    }

    private static List<JsonObject> ordersOf(Store store, JsonObject member) {
        return filter(paidOrders(store), o -> Store.str(o, "nickname").equals(Store.str(member, "nick_name")));
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>(items);
        kept.removeIf(keep.negate());
        return kept;
    }

    private static String distinct(List<JsonObject> items, String field) {
        Set<String> values = new HashSet<>();
        items.forEach(item -> values.add(Store.str(item, field)));
        values.remove("");
        return String.valueOf(values.size());
    }

    private static String sum(List<JsonObject> items, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject item : items) {
            total = total.add(new BigDecimal("0" + Store.str(item, field)));
        }
        return total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject reply = StubServer.ok();
        reply.add("data", data);
        return reply;
    }
}
