// Stand-in for the app's API server: the commands of settlement, cash-out and the settlement account.
// Settlements hold paid orders (seed key "orders") by id; the paid orders in no settlement are the
// available amount, which a cash-out application moves into a new settlement. The account change is
// kept once the SMS code it "sent" (kept as settle_account.sms_code) and the session's captcha match.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

final class SettleCommands {
    private static final int PAGE = 5;
    private static final int LATEST = 3;
    private static final String[] STATES = {"", "结算中", "结算失败", "打款成功"};
    private static final String[] ACCOUNT_TYPES = {"个人账户", "企业账户"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Random RANDOM = new Random();

    private SettleCommands() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        server.command("/api/wx/BcBalanceDetailed/Balance", call -> loggedIn(call, () -> balance(store)));
        server.command("/api/wx/bcbalancedetailed/balancelatestlist",
                call -> loggedIn(call, () -> settlements(store, call, true)));
        server.command("/api/wx/bcbalancedetailed/balancelist",
                call -> loggedIn(call, () -> settlements(store, call, false)));
        server.command("/api/wx/BcBalanceDetailed/BalanceApply", call -> loggedIn(call, () -> apply(store, call)));
        server.command("/api/wx/BcBalanceDetailed/BalanceDetail", call -> loggedIn(call, () -> statement(store, call)));
        server.command("/api/wx/bcbalancedetailed/balancedetaillist",
                call -> loggedIn(call, () -> statementOrders(store, call)));
        server.command("/api/wx/BcBalanceDetailed/GetBalanceDetailedListPage",
                call -> loggedIn(call, () -> paidOrders(store, call)));
        server.command("/api/wx/BcBalanceSetting/GetBalanceSettingInfo",
                call -> loggedIn(call, () -> accountInfo(store)));
        server.command("/api/wx/bcbalancesetting/setbalancesettingsendsms", call -> loggedIn(call, () -> sendSms(store)));
        server.command("/api/wx/bcbalancesetting/setbalancesetting", call -> loggedIn(call, () -> changeAccount(store, call)));
        server.page("/api/wx/bcbalancesetting/setbalancesettingverifycode/", sessionId -> SecurityCommands.captcha(store, sessionId));
        server.page("/Doc/WeiXin/Balance/BalanceDes.html", rest -> feePage(store));
    }

    private static JsonObject loggedIn(StubServer.Call call, java.util.function.Supplier<JsonObject> answer) {
        return call.session == null || call.session.account == null ? StubServer.sessionLost() : answer.get();
    }

    /** Balance = available (paid orders in no settlement) + settlements not yet paid out. */
    private static JsonObject balance(Store store) {
        JsonObject balance = store.data.getAsJsonObject("balance");
        BigDecimal available = total(unsettled(store));
        BigDecimal unpaid = BigDecimal.ZERO;
        for (JsonObject s : store.list("settlements")) {
            if (!"3".equals(Store.str(s, "state"))) {
                unpaid = unpaid.add(total(orders(store, s)));
            }
        }
        BigDecimal fee = fee(store, available);
        JsonObject data = new JsonObject();
        data.addProperty("summary_id", Store.str(balance, "summary_id"));
        data.addProperty("account_balance", money(available.add(unpaid)));
        data.addProperty("available_amount", money(available));
        data.addProperty("counter_fee", money(fee));
        data.addProperty("counter_fee_text", "本次提现" + money(available) + "元，手续费" + money(fee) + "元，实际到账"
                + money(available.subtract(fee)) + "元，确认提现？");
        data.addProperty("balance_notice_text", Store.str(balance, "balance_notice_text"));
        data.addProperty("create_time", Store.str(balance, "create_time"));
        return withData(data);
    }

    /** The latest few settlements, or a page of those that match the dates and the state. */
    private static JsonObject settlements(Store store, StubServer.Call call, boolean latest) {
        String begin = call.param("begin_time"), end = call.param("end_time"), state = call.param("settlement_state");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : store.list("settlements")) {
            String day = Store.str(s, "settlement_time").substring(0, 10);
            if (latest || (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)
                    && (state.isEmpty() || "0".equals(state) || state.equals(Store.str(s, "state")))) {
                found.add(s);
            }
        }
        found.sort((a, b) -> Store.str(b, "settlement_time").compareTo(Store.str(a, "settlement_time")));
        return latest ? withData(rows(found.subList(0, Math.min(LATEST, found.size())), s -> settlement(store, s)))
                : page(found, call, s -> settlement(store, s));
    }

    private static JsonObject settlement(Store store, JsonObject s) {
        BigDecimal total = total(orders(store, s));
        JsonObject row = new JsonObject();
        row.addProperty("settlement_id", Store.str(s, "settlement_id"));
        row.addProperty("settlement_time", Store.str(s, "settlement_time").substring(0, 16));
        row.addProperty("totalamount", money(total));
        row.addProperty("payfee", money(fee(store, total)));
        row.addProperty("state", Store.str(s, "state"));
        row.addProperty("statedescription", STATES[Integer.parseInt(Store.str(s, "state"))]);
        row.addProperty("settlement_year", Store.str(s, "settlement_time").substring(0, 4));
        return row;
    }

    /** Moves the available amount into a new settlement (结算中) when the summary is current and enough is there. */
    private static JsonObject apply(Store store, StubServer.Call call) {
        JsonObject balance = store.data.getAsJsonObject("balance");
        if (!Store.str(balance, "summary_id").equals(call.param("summary_id"))) {
            return StubServer.fail("结算信息已更新，请刷新后重试");
        }
        List<JsonObject> orders = unsettled(store);
        BigDecimal available = total(orders);
        if (available.signum() <= 0) {
            return StubServer.fail("当前没有可提现金额");
        }
        String limit = Store.str(store.data.getAsJsonObject("settle_account"), "money_limit");
        if (!limit.isEmpty() && available.compareTo(new BigDecimal(limit)) < 0) {
            return StubServer.fail("可提现金额不足" + limit + "元");
        }
        String now = LocalDateTime.now().format(TIME);
        JsonObject settlement = new JsonObject();
        settlement.addProperty("settlement_id", now.replaceAll("\\D", "").substring(0, 8)
                + String.format("%02d", store.list("settlements").size() + 1));
        settlement.addProperty("settlement_time", now);
        settlement.addProperty("state", "1");
        settlement.addProperty("failure", "");
        JsonArray ids = new JsonArray();
        orders.forEach(o -> ids.add(Store.str(o, "order_id")));
        settlement.add("order_ids", ids);
        store.data.getAsJsonArray("settlements").add(settlement);
        balance.addProperty("summary_id", String.valueOf(Integer.parseInt(Store.str(balance, "summary_id")) + 1));
        balance.addProperty("create_time", now);
        JsonObject data = new JsonObject();
        data.addProperty("balance_apply_id", Store.str(settlement, "settlement_id"));
        return withData(data);
    }

    /** A settlement's statement header. */
    private static JsonObject statement(Store store, StubServer.Call call) {
        JsonObject s = store.find("settlements", "settlement_id", call.param("balance_apply_id"));
        if (s == null) {
            return StubServer.fail("结算单不存在");
        }
        BigDecimal total = total(orders(store, s));
        BigDecimal fee = fee(store, total);
        JsonObject data = new JsonObject();
        data.addProperty("balance_apply_id", Store.str(s, "settlement_id"));
        data.addProperty("create_time", Store.str(s, "settlement_time"));
        data.addProperty("balance_state", STATES[Integer.parseInt(Store.str(s, "state"))]);
        data.addProperty("balance_failure_description", Store.str(s, "failure"));
        data.addProperty("available_amount", money(total));
        data.addProperty("counter_fee", money(fee));
        data.addProperty("play_money", "3".equals(Store.str(s, "state")) ? money(total.subtract(fee)) : "0.00");
        return withData(data);
    }

    /** A page of a settlement's orders. */
    private static JsonObject statementOrders(Store store, StubServer.Call call) {
        JsonObject s = store.find("settlements", "settlement_id", call.param("balance_id"));
        if (s == null) {
            return StubServer.fail("结算单不存在");
        }
        return page(orders(store, s), call, o -> {
            JsonObject row = new JsonObject();
            row.addProperty("consume_time", paidAt(o));
            row.addProperty("consume", Store.str(o, "real_pay_amount"));
            row.addProperty("order_id", Store.str(o, "order_id"));
            return row;
        });
    }

    /** A page of the paid orders, newest first, each 未结算 or 已到账 (in a settlement paid out). */
    private static JsonObject paidOrders(Store store, StubServer.Call call) {
        Set<String> paidOut = new HashSet<>();
        for (JsonObject s : store.list("settlements")) {
            if ("3".equals(Store.str(s, "state"))) {
                orders(store, s).forEach(o -> paidOut.add(Store.str(o, "order_id")));
            }
        }
        List<JsonObject> paid = paid(store);
        paid.sort((a, b) -> paidAt(b).compareTo(paidAt(a)));
        return page(paid, call, o -> {
            JsonObject row = new JsonObject();
            row.addProperty("create_time", paidAt(o));
            row.addProperty("money", Store.str(o, "real_pay_amount"));
            row.addProperty("state", paidOut.contains(Store.str(o, "order_id")) ? "已到账" : "未结算");
            return row;
        });
    }

    private static JsonObject accountInfo(Store store) {
        JsonObject account = store.data.getAsJsonObject("settle_account").deepCopy();
        account.remove("sms_code");
        String type = Store.str(account, "bank_account_type");
        account.addProperty("bank_account_typestr", type.matches("[01]") ? ACCOUNT_TYPES[Integer.parseInt(type)] : "");
        return withData(account);
    }

    /** "Sends" a new 6-digit code to the account's phone: it waits in settle_account.sms_code. */
    private static JsonObject sendSms(Store store) {
        store.data.getAsJsonObject("settle_account").addProperty("sms_code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        return StubServer.ok();
    }

    /** Keeps the new account once the SMS code and the captcha match; both are then used up. */
    private static JsonObject changeAccount(Store store, StubServer.Call call) {
        JsonObject account = store.data.getAsJsonObject("settle_account");
        String sms = Store.str(account, "sms_code");
        if (sms.isEmpty() || !sms.equals(call.param("mobileverifycode"))) {
            return StubServer.fail("短信验证码错误");
        }
        String captcha = call.session.captcha;
        if (captcha == null || !captcha.equalsIgnoreCase(call.param("img_code"))) {
            return StubServer.fail("图片验证码错误");
        }
        if (!"0".equals(call.param("setting_id")) && !call.param("setting_id").equals(Store.str(account, "setting_id"))) {
            return StubServer.fail("结算信息不存在");
        }
        for (String field : new String[] {"account_bankno", "account_name", "bank_name", "opening_bank",
                "bank_account_type", "balance_type", "money_limit"}) {
            if (!call.param(field).isEmpty()) {
                account.addProperty(field, call.param(field));
            }
        }
        account.addProperty("last_modify_time", LocalDateTime.now().format(TIME));
        account.remove("sms_code");
        call.session.captcha = null;
        return StubServer.ok();
    }

    /** The fee page, from the fee rate and the minimum of the settlement account. */
    private static StubServer.Body feePage(Store store) {
        String rate = new BigDecimal(Store.str(store.data.getAsJsonObject("balance"), "fee_rate"))
                .movePointRight(2).stripTrailingZeros().toPlainString();
        String limit = Store.str(store.data.getAsJsonObject("settle_account"), "money_limit");
        return StubServer.text(200, "text/html", "<html><head><meta charset=\"utf-8\"><title>费率说明</title></head><body>"
                + "<h3>费率说明</h3><p>每笔提现按提现金额的" + rate + "%收取手续费。</p>"
                + "<p>可提现金额满" + limit + "元方可申请提现，款项于1-3个工作日内打入结算账户。</p></body></html>");
    }

    private static List<JsonObject> paid(Store store) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject o : store.list("orders")) {
            if ("2".equals(Store.str(o, "pay_status"))) {
                paid.add(o);
            }
        }
        return paid;
    }

    /** The paid orders that no settlement holds. */
    private static List<JsonObject> unsettled(Store store) {
        Set<String> settled = new HashSet<>();
        for (JsonObject s : store.list("settlements")) {
            s.getAsJsonArray("order_ids").forEach(id -> settled.add(id.getAsString()));
        }
        List<JsonObject> open = paid(store);
        open.removeIf(o -> settled.contains(Store.str(o, "order_id")));
        return open;
    }

    /** The paid orders a settlement holds, in its order. */
    private static List<JsonObject> orders(Store store, JsonObject settlement) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : settlement.getAsJsonArray("order_ids")) {
            for (JsonObject o : paid(store)) {
                if (id.getAsString().equals(Store.str(o, "order_id"))) {
                    found.add(o);
                }
            }
        }
        return found;
    }

    private static String paidAt(JsonObject order) {
        String time = Store.str(order, "pay_time");
        return time.isEmpty() ? Store.str(order, "create_time") : time;
    }

    private static BigDecimal total(List<JsonObject> orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            total = total.add(new BigDecimal(Store.str(o, "real_pay_amount")));
        }
        return total;
    }

    private static BigDecimal fee(Store store, BigDecimal amount) {
        return amount.multiply(new BigDecimal(Store.str(store.data.getAsJsonObject("balance"), "fee_rate")))
                .setScale(2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonArray rows(List<JsonObject> items, Function<JsonObject, JsonObject> row) {
        JsonArray rows = new JsonArray();
        items.forEach(item -> rows.add(row.apply(item)));
        return rows;
    }

    /** The request's page_index page (from 1) as data[], with has_more_page. */
    private static JsonObject page(List<JsonObject> items, StubServer.Call call, Function<JsonObject, JsonObject> row) {
        int index = call.param("page_index").isEmpty() ? 1 : Math.max(1, Integer.parseInt(call.param("page_index")));
        int from = Math.min(items.size(), (index - 1) * PAGE), to = Math.min(items.size(), from + PAGE);
        JsonObject reply = withData(rows(items.subList(from, to), row));
        reply.addProperty("has_more_page", to < items.size() ? "true" : "false");
        return reply;
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject reply = StubServer.ok();
        reply.add("data", data);
        return reply;
    }
}
