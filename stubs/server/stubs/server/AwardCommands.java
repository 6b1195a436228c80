// Stand-in for the app's API server: the commands of award verification and its records. An award
// ticket is a winner's "award_ticket" (seed key "winners", state "0" unused, "1" used, "2" expired;
// its activity in "activities" gives the name and the prize's picture); a redeem marks the winner
// used and adds an "award_records" item (checked_id in the order of redeeming).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class AwardCommands {
    static final int PAGE_SIZE = 5;

    private AwardCommands() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        server.command("/api/wx/BcActivityAward/CheckUserAward", call -> check(server, store, call));
        server.command("/api/wx/BcActivityAward/GiveUserAward", call -> give(store, call));
        server.command("/api/wx/Activity/CheckedUserList", call -> records(store, call));
        server.command("/api/wx/Activity/CheckedUserDetails", call -> record(server, store, call));
    }

    /** The ticket's award while it is unused ("0") or expired ("3"); a used or unknown ticket is refused. */
    private static JsonObject check(StubServer server, Store store, StubServer.Call call) {
        if (call.session == null || call.session.account == null) {
            return StubServer.sessionLost();
        }
        JsonObject winner = store.find("winners", "award_ticket", call.param("award_ticket"));
        if (winner == null) {
            return StubServer.fail("兑奖码不存在");
        }
        if ("1".equals(Store.str(winner, "state"))) {
            return StubServer.fail("该兑奖码已核销");
        }
        JsonObject reply = StubServer.ok();
        reply.add("award_info", award(server, store, winner));
        return reply;
    }

    /** Marks an unused ticket used and records who redeemed it, where and when. */
    private static JsonObject give(Store store, StubServer.Call call) {
        if (call.session == null || call.session.account == null) {
            return StubServer.sessionLost();
        }
        JsonObject winner = store.find("winners", "award_ticket", call.param("award_ticket"));
        if (winner == null) {
            return StubServer.fail("兑奖码不存在");
        }
        String state = Store.str(winner, "state");
        if (!"0".equals(state)) {
            return StubServer.fail("1".equals(state) ? "该兑奖码已核销" : "该奖品已过期");
        }
        winner.addProperty("state", "1");
        JsonObject account = call.session.account;
        JsonArray records = store.data.getAsJsonArray("award_records");
        int last = 0;
        for (JsonElement item : records) {
            last = Math.max(last, Integer.parseInt(Store.str(item.getAsJsonObject(), "checked_id")));
        }
        JsonObject record = new JsonObject();
        record.addProperty("checked_id", String.valueOf(last + 1));
        record.addProperty("award_ticket", Store.str(winner, "award_ticket"));
        record.addProperty("checked_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.addProperty("shop_id", Store.str(account, "shop_id"));
        record.addProperty("checked_user", account.has("clerk_name")
                ? Store.str(account, "clerk_name") : Store.str(account, "merchant_name"));
        records.add(record);
        return StubServer.ok();
    }

    /** The records, last redeemed first, PAGE_SIZE a page. */
    private static JsonObject records(Store store, StubServer.Call call) {
        if (call.session == null || call.session.account == null) {
            return StubServer.sessionLost();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement item : store.data.getAsJsonArray("award_records")) {
            all.add(item.getAsJsonObject());
        }
        all.sort((a, b) -> Integer.parseInt(Store.str(b, "checked_id")) - Integer.parseInt(Store.str(a, "checked_id")));
        int page;
        try {
            page = Math.max(1, Integer.parseInt(call.param("page_index")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray data = new JsonArray();
        for (JsonObject record : all.subList(from, to)) {
            JsonObject winner = store.find("winners", "award_ticket", Store.str(record, "award_ticket"));
            JsonObject row = new JsonObject();
            row.addProperty("checked_id", Store.str(record, "checked_id"));
            row.addProperty("head_url", Store.str(winner, "head_image"));
            row.addProperty("nickname", Store.str(winner, "nick_name"));
            row.addProperty("award", Store.str(winner, "award_tip"));
            row.addProperty("checked_time", Store.str(record, "checked_time"));
            row.addProperty("state", "已核销");
            data.add(row);
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("has_more_page", String.valueOf(to < all.size()));
        reply.add("data", data);
        return reply;
    }

    /** One record: the winner's award, plus when, where and by whom it was redeemed. */
    private static JsonObject record(StubServer server, Store store, StubServer.Call call) {
        if (call.session == null || call.session.account == null) {
            return StubServer.sessionLost();
        }
        JsonObject record = store.find("award_records", "checked_id", call.param("checked_id"));
        if (record == null) {
            return StubServer.fail("核销记录不存在");
        }
        JsonObject data = award(server, store, store.find("winners", "award_ticket", Store.str(record, "award_ticket")));
        data.addProperty("checked_id", Store.str(record, "checked_id"));
        data.addProperty("checked_time", Store.str(record, "checked_time"));
        data.addProperty("checked_shop_name", Store.str(store.find("shops", "shop_id", Store.str(record, "shop_id")), "shop_name"));
        data.addProperty("checked_user", Store.str(record, "checked_user"));
        JsonObject reply = StubServer.ok();
        reply.add("data", data);
        return reply;
    }

    /** A winner's award as the app's CheckedUser reads it. */
    private static JsonObject award(StubServer server, Store store, JsonObject winner) {
        String type = Store.str(winner, "award_type");
        JsonObject shop = store.find("shops", "shop_id", Store.str(winner, "shop_id"));
        JsonObject activity = store.find("activities", "activity_id", Store.str(winner, "activity_id"));
        String image = "";
        for (JsonElement prize : activity == null || !activity.has("prizes") ? new JsonArray() : activity.getAsJsonArray("prizes")) {
            if (Store.str(prize.getAsJsonObject(), "award_name").equals(Store.str(winner, "award_tip"))) {
                image = Store.str(prize.getAsJsonObject(), "img_path");
            }
        }
        JsonObject award = new JsonObject();
        award.addProperty("award_type", type);
        award.addProperty("award_type_name", "0".equals(type) ? "实物奖品" : "1".equals(type) ? "代金券" : "折扣券");
        award.addProperty("award", Store.str(winner, "award_tip"));
        award.addProperty("award_code", Store.str(winner, "award_ticket"));
        award.addProperty("head_url", Store.str(winner, "head_image"));
        award.addProperty("nickname", Store.str(winner, "nick_name"));
        award.addProperty("activity_id", Store.str(winner, "activity_id"));
        award.addProperty("activity_name", Store.str(activity, "activity_name"));
        award.addProperty("hit_time", Store.str(winner, "time"));
        award.addProperty("hit_shop_name", Store.str(shop, "shop_name"));
        award.addProperty("checked_address", Store.str(shop, "shop_address"));
        award.addProperty("use_time", Store.str(winner, "use_time"));
        award.addProperty("use_count", Store.str(winner, "use_count"));
        award.addProperty("use_between", Store.str(winner, "use_between"));
        award.addProperty("enable_start", Store.str(winner, "enable_start"));
        award.addProperty("enable_end", Store.str(winner, "enable_end"));
        award.addProperty("enable_between", Store.str(winner, "enable_start") + " 至 " + Store.str(winner, "enable_end"));
        award.addProperty("remark", Store.str(winner, "remark"));
        award.addProperty("prize_image", image.startsWith("/") ? server.baseUrl() + image : image);
        award.addProperty("state", "2".equals(Store.str(winner, "state")) ? "3" : Store.str(winner, "state"));
        return award;
    }
}
