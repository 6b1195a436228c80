// Stand-in for the app's API server: the commands of mobile collection, orders and the store finance query.
// Orders (seed "orders") are made by NativePay with pay_status "0"; only the payer moves them on: opening
// the pay URL that the order's QR code holds makes it "1", paying it there (or pay()) makes it "2".
// An order still at "0" or "1" after its time_out (seconds from create_time) becomes "3".
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class OrderCommands {
    private static final int PAGE = 5;
    private static final int LATEST = 5;
    private static final String TIME_OUT = "120";
    private static final String QRCODE = "/api/wx/Order/QrCode/";
    private static final String PAY = "/pay/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private OrderCommands() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        server.command("/api/wx/Pay/NativePay", call -> loggedIn(store, call, () -> create(server, store, call)));
        server.command("/api/wx/Order/GetLatestOrders", call -> loggedIn(store, call, () -> latest(server, store, call)));
        server.command("/api/wx/Order/GetPayStatus", call -> loggedIn(store, call, () -> status(server, store, call)));
        server.command("/api/wx/Order/GetOrderListByPage", call -> loggedIn(store, call, () -> records(server, store, call)));
        server.command("/api/wx/Order/GetOrderListBySearch", call -> loggedIn(store, call, () -> search(server, store, call)));
        server.command("/api/wx/finance/shopfinance", call -> loggedIn(store, call, () -> finance(server, store, call)));
        server.page(QRCODE, orderId -> qrCode(server, store, orderId));
        server.page(PAY, rest -> payPage(store, rest));
    }

    /** The payer pays the order (as on the pay page): "2", paid now by that nickname; false if it can't be paid. */
    public static boolean pay(StubServer server, String orderId, String nickname) {
        expire(server.store());
        return pay(order(server.store(), orderId), nickname);
    }

    private static boolean pay(JsonObject order, String nickname) {
        if (order == null || !waiting(order)) {
            return false;
        }
        order.addProperty("pay_status", "2");
        order.addProperty("pay_time", LocalDateTime.now().format(TIME));
        order.addProperty("nickname", nickname);
        return true;
    }

    private static JsonObject loggedIn(Store store, StubServer.Call call, java.util.function.Supplier<JsonObject> answer) {
        if (call.session == null || call.session.account == null) {
            return StubServer.sessionLost();
        }
        expire(store);
        return answer.get();
    }

    /** A new order of the amount for the account's shop, waiting for the payer to scan its QR code. */
    private static JsonObject create(StubServer server, Store store, StubServer.Call call) {
        String amount = call.param("consume_amount");
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(amount).signum() <= 0) {
            return StubServer.fail("请输入正确的金额");
        }
        JsonObject account = call.session.account;
        LocalDateTime now = LocalDateTime.now();
        String day = now.format(DateTimeFormatter.BASIC_ISO_DATE);
        int seq = 1001;
        while (order(store, day + seq) != null) {
            seq++;
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", day + seq);
        order.addProperty("shop_id", Store.str(account, "shop_id"));
        order.addProperty("pay_status", "0");
        order.addProperty("create_time", now.format(TIME));
        order.addProperty("pay_time", "");
        order.addProperty("consume_amount", money(new BigDecimal(amount)));
        order.addProperty("real_pay_amount", money(new BigDecimal(call.param("real_pay_amount").isEmpty()
                ? amount : call.param("real_pay_amount"))));
        order.addProperty("remark", call.param("remark"));
        order.addProperty("time_out", TIME_OUT);
        order.addProperty("pay_type_name", "微信支付");
        String clerk = Store.str(account, "clerk_name");
        order.addProperty("salesman", clerk.isEmpty() ? Store.str(account, "merchant_name") : clerk);
        order.addProperty("nickname", "");
        order.addProperty("head_image", "");
        store.data.getAsJsonArray("orders").add(order);
        JsonObject reply = StubServer.ok();
        reply.add("qrcodeinfo", view(server, store, order));
        return reply;
    }

    private static JsonObject latest(StubServer server, Store store, StubServer.Call call) {
        List<JsonObject> orders = orders(store, call, o -> true);
        JsonObject reply = StubServer.ok();
        reply.add("order_list", rows(server, store, orders.subList(0, Math.min(LATEST, orders.size()))));
        return reply;
    }

    private static JsonObject status(StubServer server, Store store, StubServer.Call call) {
        JsonObject order = order(store, call.param("order_id"));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.add("order_info", view(server, store, order));
        return reply;
    }

    /** The orders of a pay status, in the date range when one is given, with their totals. */
    private static JsonObject records(StubServer server, Store store, StubServer.Call call) {
        String status = call.param("pay_status");
        List<JsonObject> orders = orders(store, call, o -> (status.isEmpty() || status.equals(Store.str(o, "pay_status")))
                && inRange(Store.str(o, "create_time"), call.param("start_date"), call.param("end_date")));
        JsonObject reply = page(server, store, call, orders, "order_list");
        reply.addProperty("order_count", String.valueOf(orders.size()));
        reply.addProperty("consume_amount_total", money(sum(orders, "consume_amount")));
        reply.addProperty("real_pay_amount_total", money(sum(orders, "real_pay_amount")));
        reply.addProperty("has_more_page", String.valueOf(reply.remove("more").getAsBoolean()));
        return reply;
    }

    /** The orders whose id, remark, payer, shop or salesman holds the key. */
    private static JsonObject search(StubServer server, Store store, StubServer.Call call) {
        String key = call.param("search_key").trim();
        if (key.isEmpty()) {
            return StubServer.fail("搜索条件不能为空");
        }
        List<JsonObject> orders = orders(store, call, o -> {
            for (String field : new String[] {"order_id", "remark", "nickname", "salesman"}) {
                if (Store.str(o, field).contains(key)) {
                    return true;
                }
            }
            return shopName(store, o).contains(key);
        });
        JsonObject reply = page(server, store, call, orders, "order_list");
        reply.addProperty("has_more_page", String.valueOf(reply.remove("more").getAsBoolean()));
        return reply;
    }

    /** The paid orders of the shops whose name (key_type "1") or shopkeeper's name ("2") holds the key, paid in the range. */
    private static JsonObject finance(StubServer server, Store store, StubServer.Call call) {
        String key = call.param("key_word").trim();
        if (key.isEmpty()) {
            return StubServer.fail("查询条件不能为空");
        }
        List<String> shops = new ArrayList<>();
        if ("2".equals(call.param("key_type"))) {
            store.list("shopkeepers").stream().filter(k -> Store.str(k, "clerk_name").contains(key))
                    .forEach(k -> shops.add(Store.str(k, "shop_id")));
        } else {
            store.list("shops").stream().filter(s -> Store.str(s, "shop_name").contains(key))
                    .forEach(s -> shops.add(Store.str(s, "shop_id")));
        }
        List<JsonObject> orders = orders(store, call, o -> "2".equals(Store.str(o, "pay_status"))
                && shops.contains(Store.str(o, "shop_id"))
                && inRange(Store.str(o, "pay_time"), call.param("begin_date"), call.param("end_date")));
        JsonObject reply = page(server, store, call, orders, "data");
        reply.addProperty("order_counts", String.valueOf(orders.size()));
        reply.addProperty("real_amount", money(sum(orders, "real_pay_amount")));
        reply.addProperty("has_more_page", reply.remove("more").getAsBoolean());
        return reply;
    }

    /** The pay URL of the order as a QR code (PNG). */
    private static StubServer.Body qrCode(StubServer server, Store store, String orderId) {
        if (order(store, orderId) == null) {
            return StubServer.text(404, "text/plain", "no such order: " + orderId);
        }
        return qrCode(server.baseUrl() + PAY + orderId);
    }

    /** The text as a QR code (PNG), black on white. */
    static StubServer.Body qrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return StubServer.image(image, "png");
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payer's page: opening it scans the order ("1"); its link (rest "id/confirm") pays it. */
    private static StubServer.Body payPage(Store store, String rest) {
        expire(store);
        String[] parts = rest.split("/");
        JsonObject order = order(store, parts[0]);
        if (order == null) {
            return StubServer.text(404, "text/html", "<html><body><p>订单不存在</p></body></html>");
        }
        if (parts.length > 1 && "confirm".equals(parts[1])) {
            pay(order, "微信用户");
        } else if ("0".equals(Store.str(order, "pay_status"))) {
            order.addProperty("pay_status", "1");
        }
        String text = "3".equals(Store.str(order, "pay_status")) ? "<p>订单已失效</p>"
                : "2".equals(Store.str(order, "pay_status")) ? "<p>支付成功</p>"
                : "<p><a href=\"" + PAY + parts[0] + "/confirm\">确认支付</a></p>";
        return StubServer.text(200, "text/html", "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<h3>" + shopName(store, order) + "</h3><p>￥" + Store.str(order, "consume_amount") + "</p>"
                + text + "</body></html>");
    }

    /** Orders waiting longer than their time_out have expired. */
    private static void expire(Store store) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject o : store.list("orders")) {
            if (waiting(o) && remaining(o, now) <= 0) {
                o.addProperty("pay_status", "3");
            }
        }
    }

    private static boolean waiting(JsonObject order) {
        return "0".equals(Store.str(order, "pay_status")) || "1".equals(Store.str(order, "pay_status"));
    }

    private static long remaining(JsonObject order, LocalDateTime now) {
        long timeOut = Long.parseLong(Store.str(order, "time_out").isEmpty() ? "0" : Store.str(order, "time_out"));
        return timeOut - Duration.between(LocalDateTime.parse(Store.str(order, "create_time"), TIME), now).getSeconds();
    }

    /** The order as the app reads it: its shop's name, its QR and avatar URLs, the seconds left to pay. */
    private static JsonObject view(StubServer server, Store store, JsonObject order) {
        JsonObject view = order.deepCopy();
        view.addProperty("shop_name", shopName(store, order));
        view.addProperty("qrcode_img_url", server.baseUrl() + QRCODE + Store.str(order, "order_id"));
        JsonObject member = store.list("members").stream()
                .filter(m -> !Store.str(order, "nickname").isEmpty() && Store.str(m, "nick_name").equals(Store.str(order, "nickname")))
                .findFirst().orElse(null);
        if (Store.str(order, "head_image").isEmpty() && member != null) {
            view.addProperty("head_image", server.baseUrl() + "/avatar/" + Store.str(member, "user_id"));
        }
        view.addProperty("time_out", String.valueOf(waiting(order) ? Math.max(0, remaining(order, LocalDateTime.now())) : 0));
        return view;
    }

    /** The orders the account sees (a clerk: its shop's) that match, newest first. */
    private static List<JsonObject> orders(Store store, StubServer.Call call, Predicate<JsonObject> match) {
        JsonObject account = call.session.account;
        boolean clerk = "2".equals(Store.str(account, "role_id"));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : store.list("orders")) {
            if ((!clerk || Store.str(account, "shop_id").equals(Store.str(o, "shop_id"))) && match.test(o)) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> Store.str(b, "create_time").compareTo(Store.str(a, "create_time")));
        return orders;
    }

    /** The request's page_index page (from 1) of the orders under `key`, and "more" when pages follow. */
    private static JsonObject page(StubServer server, Store store, StubServer.Call call, List<JsonObject> orders, String key) {
        int index = call.param("page_index").isEmpty() ? 1 : Math.max(1, Integer.parseInt(call.param("page_index")));
        int from = Math.min(orders.size(), (index - 1) * PAGE), to = Math.min(orders.size(), from + PAGE);
        JsonObject reply = StubServer.ok();
        reply.add(key, rows(server, store, orders.subList(from, to)));
        reply.addProperty("more", to < orders.size());
        return reply;
    }

    private static JsonArray rows(StubServer server, Store store, List<JsonObject> orders) {
        JsonArray rows = new JsonArray();
        orders.forEach(o -> rows.add(view(server, store, o)));
        return rows;
    }

    /** Whether the time's date (yyyy-MM-dd…) lies in [start, end]; an empty end is open. */
    private static boolean inRange(String time, String start, String end) {
        String date = time.length() >= 10 ? time.substring(0, 10) : time;
        return (start.isEmpty() || date.compareTo(start) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0);
    }

    private static JsonObject order(Store store, String orderId) {
        return store.list("orders").stream().filter(o -> orderId.equals(Store.str(o, "order_id"))).findFirst().orElse(null);
    }

    private static String shopName(Store store, JsonObject order) {
        return store.list("shops").stream().filter(s -> Store.str(s, "shop_id").equals(Store.str(order, "shop_id")))
                .map(s -> Store.str(s, "shop_name")).findFirst().orElse("");
    }

    private static BigDecimal sum(List<JsonObject> orders, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            sum = sum.add(new BigDecimal(Store.str(o, field).isEmpty() ? "0" : Store.str(o, field)));
        }
        return sum;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

}
