// Stand-in for the app's API server: the commands of activities, stores, winners, WeChat-pay discounts and mass messages.
// Activities ("activities": type "0" lottery / "1" photo offer, brand_name set = joined, with shop_ids and prizes),
// their winners ("winners"), "discounts" and "messages" (today's sends are the history's entries of today) live in
// the state; the H5 pages of activities are plain pages whose script posts to these commands and calls the app.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

final class MarketingCommands {
    static final int PAGE = 5;           // rows per page of the paged lists
    static final int MAX_ACTIVITIES = 100;
    static final int MAX_PRIZES = 20;
    private static final String IMG = "/marketing/img/";
    private static final String ACT = "/api/wx/activity/";
    private static final String AWARD = "/api/wx/BcActivityAward/";
    private static final String DISCOUNT = "/api/wx/BcMerchantDiscountInfo/MerchantDiscountInfo";

    private MarketingCommands() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        for (String type : new String[] {"0", "1"}) {
            String kind = "0".equals(type) ? "Lottery" : "ShowPic";
            cmd(server, ACT + kind + "List", call -> list(store, call, type));
            cmd(server, ACT + kind + "Set", call -> setOpen(store, call, type));
            cmd(server, ACT + kind + "Remove", call -> remove(store, call, type));
            cmd(server, ACT + kind + "BindShop", call -> bindShops(store, call, type));
            cmd(server, AWARD + kind + "Luckyman", call -> winners(server, store, call, type, false));
            cmd(server, AWARD + kind + "Search", call -> winners(server, store, call, type, true));
        }
        cmd(server, ACT + "ActivityShopList", call -> shops(store, call, true));
        cmd(server, ACT + "ActivityShopStateAll", call -> shops(store, call, false));
        cmd(server, ACT + "GetActivityInfoById", call -> activityInfo(store, call));
        cmd(server, ACT + "AddActivityInfo", call -> saveActivity(store, call, true));
        cmd(server, ACT + "EditActivityInfo", call -> saveActivity(store, call, false));
        cmd(server, AWARD + "GetActivityAwardInfoListByPage", call -> prizes(server, store, call));
        cmd(server, AWARD + "GetActivityAwardInfoById", call -> prize(server, store, call));
        cmd(server, AWARD + "AddActivityAwardInfo", call -> savePrize(store, call, false));
        cmd(server, AWARD + "EditActivityAwardInfo", call -> savePrize(store, call, true));
        cmd(server, AWARD + "DelectActivityAwardInfo", call -> deletePrizes(store, call));
        cmd(server, DISCOUNT + "List", call -> withData(StubServer.ok(), store.data.getAsJsonArray("discounts")));
        cmd(server, DISCOUNT + "Add", call -> saveDiscount(store, call, null));
        cmd(server, DISCOUNT + "Edit", call -> saveDiscount(store, call, store.find("discounts", "discount_id", call.param("discount_id"))));
        cmd(server, DISCOUNT + "Delete", call -> remove(store.data.getAsJsonArray("discounts"),
                store.find("discounts", "discount_id", call.param("discount_id")), "折扣不存在"));
        cmd(server, "/api/wx/message/messagestatistics", call -> messageStatistics(store));
        // SendAllMessageRequest shares the history's command: a request with `content` is a send
        cmd(server, "/api/wx/message/messagelistbyid", call -> call.req.has("content") ? send(store, call) : history(store));
        server.page(IMG, MarketingCommands::image);
        server.web("/LotteryActivity/Add", (session, rest) -> editPage(server, store, session, "0", null));
        server.web("/Activity/Add", (session, rest) -> editPage(server, store, session, "1", null));
        server.web("/LotteryActivity/Edit", (session, rest) -> editPage(server, store, session, "0", rest));
        server.web("/Activity/Update", (session, rest) -> editPage(server, store, session, "1", rest));
        server.web("/LotteryActivity/Detail", (session, rest) -> detailPage(server, store, session, "0", rest));
        server.web("/Activity/Detail", (session, rest) -> detailPage(server, store, session, "1", rest));
        server.web("/Activity/Introduce", (session, rest) -> MediaCommands.html("晒图赢优惠",
                "<p>顾客到店消费后拍照晒图，集满点赞即可领取优惠券，到店核销使用。</p>"
                        + "<p>在“新建活动”中设置活动时间、支持门店和优惠券，开启后顾客即可参与。</p>"));
    }

    /** A command that needs a logged-in session. */
    private static void cmd(StubServer server, String path, StubServer.Command command) {
        server.command(path, call -> call.session == null || call.session.account == null
                ? StubServer.sessionLost() : command.run(call));
    }

    // ---- activities

    private static List<JsonObject> items(Store store, String list, Predicate<JsonObject> filter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : store.data.getAsJsonArray(list)) {
            if (filter.test(item.getAsJsonObject())) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    /** The activity of that id (and type, unless null), else null. */
    private static JsonObject activity(Store store, String id, String type) {
        JsonObject activity = store.find("activities", "activity_id", id);
        return activity == null || type != null && !type.equals(Store.str(activity, "type")) ? null : activity;
    }

    private static boolean joined(JsonObject activity) {
        return !Store.str(activity, "brand_name").isEmpty();
    }

    private static int created(Store store, String type) {
        return items(store, "activities", a -> type.equals(Store.str(a, "type")) && !joined(a)).size();
    }

    /** page_index's page of the rows, with has_more_page. */
    private static JsonObject page(StubServer.Call call, List<JsonObject> rows) {
        int page = Math.max(1, number(call.param("page_index"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            data.add(rows.get(i));
        }
        JsonObject reply = withData(StubServer.ok(), data);
        reply.addProperty("has_more_page", String.valueOf(page * PAGE < rows.size()));
        return reply;
    }

    private static JsonObject withData(JsonObject reply, JsonElement data) {
        reply.add("data", data);
        return reply;
    }

    /** Created (flag 0) or joined (flag 1) activities of the type; count = created ones, shopcount = the stores. */
    private static JsonObject list(Store store, StubServer.Call call, String type) {
        boolean joined = "1".equals(call.param("flag"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : items(store, "activities", a -> type.equals(Store.str(a, "type")) && joined(a) == joined)) {
            JsonObject row = a.deepCopy();
            row.remove("prizes");
            row.remove("shop_ids");
            row.addProperty("isbindshop", String.valueOf(a.getAsJsonArray("shop_ids").size() > 0));
            rows.add(row);
        }
        JsonObject reply = page(call, rows);
        reply.addProperty("count", String.valueOf(created(store, type)));
        reply.addProperty("shopcount", String.valueOf(store.data.getAsJsonArray("shops").size()));
        return reply;
    }

    /** is_open "0" opens (needs stores), "1" closes; an ended activity stays ended. */
    private static JsonObject setOpen(Store store, StubServer.Call call, String type) {
        JsonObject activity = activity(store, call.param("activity_id"), type);
        String open = call.param("is_open");
        if (activity == null) {
            return StubServer.fail("活动不存在");
        }
        if ("2".equals(Store.str(activity, "activity_state"))) {
            return StubServer.fail("活动已结束");
        }
        if (!"0".equals(open) && !"1".equals(open)) {
            return StubServer.fail("参数错误");
        }
        if ("0".equals(open) && activity.getAsJsonArray("shop_ids").size() == 0) {
            return StubServer.fail("请先选择支持活动的门店");
        }
        activity.addProperty("is_open", open);
        activity.addProperty("activity_state", open);
        return StubServer.ok();
    }

    private static JsonObject remove(Store store, StubServer.Call call, String type) {
        JsonObject activity = activity(store, call.param("activity_id"), type);
        if (activity != null && "0".equals(Store.str(activity, "activity_state"))) {
            return StubServer.fail("请先关闭活动");
        }
        return remove(store.data.getAsJsonArray("activities"), activity, "活动不存在");
    }

    private static JsonObject remove(JsonArray list, JsonObject item, String missing) {
        return item != null && list.remove(item) ? StubServer.ok() : StubServer.fail(missing);
    }

    /** The shop ids of a comma list, or null when one is unknown. */
    private static JsonArray shopIds(Store store, String list) {
        JsonArray ids = new JsonArray();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                if (store.find("shops", "shop_id", id.trim()) == null) {
                    return null;
                }
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** isall "1" binds every store, else the shop_id_list. */
    private static JsonObject bindShops(Store store, StubServer.Call call, String type) {
        JsonObject activity = activity(store, call.param("activity_id"), type);
        if (activity == null) {
            return StubServer.fail("活动不存在");
        }
        JsonArray ids = new JsonArray();
        if ("1".equals(call.param("isall"))) {
            store.data.getAsJsonArray("shops").forEach(s -> ids.add(Store.str(s.getAsJsonObject(), "shop_id")));
        } else {
            JsonArray picked = shopIds(store, call.param("shop_id_list"));
            if (picked == null) {
                return StubServer.fail("门店不存在");
            }
            ids.addAll(picked);
        }
        if (ids.size() == 0) {
            return StubServer.fail("请选择支持活动的门店");
        }
        activity.add("shop_ids", ids);
        return StubServer.ok();
    }

    /** The activity's stores (bound only), or every store with is_bind (no activity: none bound). */
    private static JsonObject shops(Store store, StubServer.Call call, boolean boundOnly) {
        JsonObject activity = activity(store, call.param("activity_id"), null);
        if (activity == null && (boundOnly || !call.param("activity_id").isEmpty())) {
            return StubServer.fail("活动不存在");
        }
        JsonArray bound = activity == null ? new JsonArray() : activity.getAsJsonArray("shop_ids");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement s : store.data.getAsJsonArray("shops")) {
            String id = Store.str(s.getAsJsonObject(), "shop_id");
            if (!boundOnly || bound.contains(s.getAsJsonObject().get("shop_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("shop_id", id);
                row.addProperty("shop_name", Store.str(s.getAsJsonObject(), "shop_name"));
                row.addProperty("is_bind", bound.contains(s.getAsJsonObject().get("shop_id")) ? "1" : "0");
                rows.add(row);
            }
        }
        return page(call, rows);
    }

    /** The activity with its stores as {shop_id, shop_name}, without its prizes. */
    private static JsonObject activityInfo(Store store, StubServer.Call call) {
        JsonObject activity = activity(store, call.param("activity_id"), null);
        if (activity == null) {
            return StubServer.fail("活动不存在");
        }
        JsonObject data = activity.deepCopy();
        data.remove("prizes");
        JsonArray shops = new JsonArray();
        for (JsonElement id : activity.getAsJsonArray("shop_ids")) {
            JsonObject shop = store.find("shops", "shop_id", id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("shop_id", id.getAsString());
            row.addProperty("shop_name", Store.str(shop, "shop_name"));
            shops.add(row);
        }
        data.add("shop_ids", shops);
        return withData(StubServer.ok(), data);
    }

    /** Adds (with `type` "0"/"1" from the H5 page, else "0") or edits an activity; a new one starts closed. */
    private static JsonObject saveActivity(Store store, StubServer.Call call, boolean adding) {
        JsonObject activity = adding ? null : activity(store, call.param("activity_id"), null);
        String type = "1".equals(call.param("type")) ? "1" : "0";
        Date start = parse("yyyy-MM-dd HH:mm", call.param("start_time"));
        Date end = parse("yyyy-MM-dd HH:mm", call.param("end_time"));
        JsonArray shops = shopIds(store, call.param("supplierids"));
        if (!adding && activity == null) {
            return StubServer.fail("活动不存在");
        }
        if (adding && created(store, type) >= MAX_ACTIVITIES) {
            return StubServer.fail("活动数量不能超过" + MAX_ACTIVITIES);
        }
        if (call.param("activity_name").trim().isEmpty()) {
            return StubServer.fail("请输入活动名称");
        }
        if (start == null || end == null) {
            return StubServer.fail("活动时间格式不正确");
        }
        if (!end.after(start)) {
            return StubServer.fail("结束时间必须晚于开始时间");
        }
        if (number(call.param("count"), -1) < 0) {
            return StubServer.fail("请输入参与次数");
        }
        if (shops == null || adding && shops.size() == 0) {
            return StubServer.fail("请选择支持活动的门店");
        }
        if (adding) {
            activity = new JsonObject();
            activity.addProperty("activity_id", String.valueOf(maxId(store, "activities", "activity_id") + 1));
            activity.addProperty("type", type);
            activity.addProperty("is_open", "1");
            activity.addProperty("activity_state", "1");
            activity.addProperty("is_deleted", "0");
            activity.addProperty("brand_name", "");
            activity.add("prizes", new JsonArray());
            store.data.getAsJsonArray("activities").asList().add(0, activity);
        }
        for (String field : new String[] {"activity_name", "activity_remark", "start_time", "end_time", "count"}) {
            activity.addProperty(field, call.param(field));
        }
        if (shops.size() > 0) {
            activity.add("shop_ids", shops);
        }
        JsonObject data = new JsonObject();
        data.addProperty("activity_id", Store.str(activity, "activity_id"));
        return withData(StubServer.ok(), data);
    }

    // ---- prizes

    private static JsonObject findPrize(JsonObject activity, String awardId) {
        for (JsonElement prize : activity.getAsJsonArray("prizes")) {
            if (awardId.equals(Store.str(prize.getAsJsonObject(), "award_id"))) {
                return prize.getAsJsonObject();
            }
        }
        return null;
    }

    /** The prize as the app reads it: img_path a full URL, img_relative_path as stored. */
    private static JsonObject prizeRow(StubServer server, JsonObject activity, JsonObject prize) {
        JsonObject row = prize.deepCopy();
        row.addProperty("activity_id", Store.str(activity, "activity_id"));
        row.addProperty("img_path", url(server, Store.str(prize, "img_path")));
        row.addProperty("img_relative_path", Store.str(prize, "img_path"));
        return row;
    }

    private static JsonObject prizes(StubServer server, Store store, StubServer.Call call) {
        JsonObject activity = activity(store, call.param("activity_id"), null);
        if (activity == null) {
            return StubServer.fail("活动不存在");
        }
        JsonArray data = new JsonArray();
        activity.getAsJsonArray("prizes").forEach(p -> data.add(prizeRow(server, activity, p.getAsJsonObject())));
        return withData(StubServer.ok(), data);
    }

    private static JsonObject prize(StubServer server, Store store, StubServer.Call call) {
        JsonObject activity = activity(store, call.param("activity_id"), null);
        JsonObject prize = activity == null ? null : findPrize(activity, call.param("award_id"));
        return prize == null ? StubServer.fail("奖品不存在") : withData(StubServer.ok(), prizeRow(server, activity, prize));
    }

    /** Adds (at most MAX_PRIZES) or edits a prize: image, name, a count above 0, odds 0.01-100. */
    private static JsonObject savePrize(Store store, StubServer.Call call, boolean editing) {
        JsonObject activity = activity(store, call.param("activity_id"), null);
        JsonObject prize = activity == null || !editing ? null : findPrize(activity, call.param("award_id"));
        double rate = decimal(call.param("rate"));
        if (activity == null) {
            return StubServer.fail("活动不存在");
        }
        if (editing && prize == null) {
            return StubServer.fail("奖品不存在");
        }
        if (!editing && activity.getAsJsonArray("prizes").size() >= MAX_PRIZES) {
            return StubServer.fail("最多添加" + MAX_PRIZES + "种奖品");
        }
        if (call.param("img_path").isEmpty() || call.param("award_name").trim().isEmpty()) {
            return StubServer.fail("请填写奖品图片和名称");
        }
        if (number(call.param("num"), 0) <= 0 || !(rate >= 0.01 && rate <= 100)) {
            return StubServer.fail("奖品数量或中奖概率不正确");
        }
        if (prize == null) {
            int max = 0;
            for (JsonElement a : store.data.getAsJsonArray("activities")) {
                for (JsonElement p : a.getAsJsonObject().getAsJsonArray("prizes")) {
                    max = Math.max(max, number(Store.str(p.getAsJsonObject(), "award_id"), 0));
                }
            }
            prize = new JsonObject();
            prize.addProperty("award_id", String.valueOf(max + 1));
            activity.getAsJsonArray("prizes").add(prize);
        }
        for (String field : new String[] {"award_name", "img_path", "num", "rate"}) {
            prize.addProperty(field, call.param(field));
        }
        JsonObject data = new JsonObject();
        data.addProperty("award_id", Store.str(prize, "award_id"));
        return withData(StubServer.ok(), data);
    }

    /** Deletes the prizes of award_array_id (comma ids); one prize at least must stay. */
    private static JsonObject deletePrizes(Store store, StubServer.Call call) {
        JsonObject activity = activity(store, call.param("activity_id"), null);
        if (activity == null) {
            return StubServer.fail("活动不存在");
        }
        JsonArray prizes = activity.getAsJsonArray("prizes");
        List<JsonObject> gone = new ArrayList<>();
        for (String id : call.param("award_array_id").split(",")) {
            JsonObject prize = findPrize(activity, id.trim());
            if (prize == null) {
                return StubServer.fail("奖品不存在");
            }
            gone.add(prize);
        }
        if (gone.size() >= prizes.size()) {
            return StubServer.fail("不能删除全部奖品");
        }
        gone.forEach(prizes::remove);
        return StubServer.ok();
    }

    // ---- winners

    /** The activity's winners: check_state 1 the used ones, 0 the others; or (search) those whose name or ticket holds search_key. */
    private static JsonObject winners(StubServer server, Store store, StubServer.Call call, String type, boolean search) {
        String activityId = call.param("activity_id");
        String key = call.param("search_key").trim();
        if (activity(store, activityId, type) == null) {
            return StubServer.fail("活动不存在");
        }
        if (search && key.isEmpty()) {
            return StubServer.fail("请输入搜索关键字");
        }
        List<JsonObject> all = items(store, "winners", w -> activityId.equals(Store.str(w, "activity_id")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : all) {
            boolean used = "1".equals(Store.str(w, "state"));
            if (search ? Store.str(w, "nick_name").contains(key) || Store.str(w, "award_ticket").contains(key)
                    : used == "1".equals(call.param("check_state"))) {
                JsonObject row = w.deepCopy();
                String head = Store.str(w, "head_image");
                row.addProperty("head_image", url(server, head.isEmpty() ? IMG + "avatar" + Store.str(w, "winner_id") : head));
                rows.add(row);
            }
        }
        JsonObject reply = page(call, rows);
        reply.addProperty("count", String.valueOf(all.size()));
        return reply;
    }

    // ---- discounts

    /** Adds (discount null) or edits a discount: a rate between 0 and 1, a date span and a daily time span. */
    private static JsonObject saveDiscount(Store store, StubServer.Call call, JsonObject discount) {
        double rate = decimal(call.param("discount"));
        Date startDate = parse("yyyy-MM-dd", call.param("start_date"));
        Date endDate = parse("yyyy-MM-dd", call.param("end_date"));
        Date startTime = parse("HH:mm", call.param("start_time"));
        Date endTime = parse("HH:mm", call.param("end_time"));
        if (discount == null && call.req.has("discount_id")) {
            return StubServer.fail("折扣不存在");
        }
        if (!(rate > 0 && rate < 1)) {
            return StubServer.fail("折扣须在0到1之间");
        }
        if (startDate == null || endDate == null || startTime == null || endTime == null) {
            return StubServer.fail("日期或时间格式不正确");
        }
        if (endDate.before(startDate)) {
            return StubServer.fail("结束日期不能早于开始日期");
        }
        if (!endTime.after(startTime)) {
            return StubServer.fail("每日结束时间必须晚于开始时间");
        }
        if (discount == null) {
            discount = new JsonObject();
            discount.addProperty("discount_id", String.valueOf(maxId(store, "discounts", "discount_id") + 1));
            store.data.getAsJsonArray("discounts").add(discount);
        }
        for (String field : new String[] {"discount", "start_date", "end_date", "start_time", "end_time"}) {
            discount.addProperty(field, call.param(field));
        }
        return StubServer.ok();
    }

    // ---- mass messages

    private static JsonObject messages(Store store) {
        return store.data.getAsJsonObject("messages");
    }

    /** The sends left today: the daily limit less the history's entries of today. */
    private static int sendsLeft(Store store) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int sent = 0;
        for (JsonElement m : messages(store).getAsJsonArray("list")) {
            sent += Store.str(m.getAsJsonObject(), "send_time").startsWith(today) ? 1 : 0;
        }
        return Math.max(0, messages(store).get("daily_limit").getAsInt() - sent);
    }

    private static JsonObject messageStatistics(Store store) {
        int left = sendsLeft(store);
        JsonObject data = new JsonObject();
        data.addProperty("remark", "注：每天可群发" + messages(store).get("daily_limit").getAsInt()
                + "条消息，你今天还能群发" + left + "条消息");
        data.addProperty("remaindernum", String.valueOf(left));
        return withData(StubServer.ok(), data);
    }

    private static JsonObject send(Store store, StubServer.Call call) {
        String content = call.param("content").trim();
        if (content.isEmpty()) {
            return StubServer.fail("请输入群发消息");
        }
        if (sendsLeft(store) <= 0) {
            return StubServer.fail("您今天群发消息次数已用完");
        }
        JsonArray list = messages(store).getAsJsonArray("list");
        JsonObject message = new JsonObject();
        int id = 0;
        for (JsonElement m : list) {
            id = Math.max(id, number(Store.str(m.getAsJsonObject(), "msg_id"), 0));
        }
        message.addProperty("msg_id", String.valueOf(id + 1));
        message.addProperty("txt", content);
        message.addProperty("send_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        list.asList().add(0, message);
        JsonObject data = new JsonObject();
        data.addProperty("msg_id", Store.str(message, "msg_id"));
        return withData(StubServer.ok(), data);
    }

    private static JsonObject history(Store store) {
        JsonArray list = messages(store).getAsJsonArray("list");
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(list.size()));
        data.add("msglist", list.deepCopy());
        return withData(StubServer.ok(), data);
    }

    // ---- H5 pages

    private static final String SAVE_SCRIPT = "<script>function save(cmd,f){var r={session_id:f.dataset.session};"
            + "for(var i=0;i<f.elements.length;i++){var e=f.elements[i];if(e.name&&e.type!='checkbox')r[e.name]=e.value;}"
            + "r.supplierids=Array.prototype.filter.call(f.querySelectorAll('[name=shop]'),function(c){return c.checked;}).map(function(c){return c.value;}).join(',');"
            + "fetch(cmd,{method:'POST',body:JSON.stringify(r)}).then(function(x){return x.json();}).then(function(x){"
            + "if(x.success){HostApp.goback();}else{document.getElementById('reply').textContent=x.msg;}});return false;}</script>";

    private static StubServer.Body expired() {
        return MediaCommands.html("登录已失效", "<p>请重新登录</p>");
    }

    /** The new (id null) or edit form; 保存 posts AddActivityInfo / EditActivityInfo and then calls goback. */
    private static StubServer.Body editPage(StubServer server, Store store, Store.Session session, String type, String id) {
        JsonObject a = id == null ? new JsonObject() : activity(store, id, type);
        if (session == null || session.account == null) {
            return expired();
        }
        if (a == null) {
            return MediaCommands.html("活动不存在", "");
        }
        StringBuilder body = new StringBuilder("<form data-session=\"").append(session.id)
                .append("\" onsubmit=\"return save('").append(id == null ? ACT + "AddActivityInfo" : ACT + "EditActivityInfo")
                .append("',this)\"><input type=\"hidden\" name=\"type\" value=\"").append(type).append("\">");
        if (id != null) {
            body.append("<input type=\"hidden\" name=\"activity_id\" value=\"").append(esc(id)).append("\">");
        }
        String[][] fields = {{"activity_name", "活动名称"}, {"start_time", "开始时间"}, {"end_time", "结束时间"},
                {"count", "参与次数(0不限)"}, {"activity_remark", "活动说明"}};
        for (String[] f : fields) {
            body.append("<p>").append(f[1]).append(" <input name=\"").append(f[0]).append("\" value=\"")
                    .append(esc(Store.str(a, f[0]))).append("\"></p>");
        }
        body.append("<p>支持门店</p>");
        JsonArray bound = a.has("shop_ids") ? a.getAsJsonArray("shop_ids") : new JsonArray();
        for (JsonElement s : store.data.getAsJsonArray("shops")) {
            JsonObject shop = s.getAsJsonObject();
            body.append("<label><input type=\"checkbox\" name=\"shop\" value=\"").append(esc(Store.str(shop, "shop_id")))
                    .append(bound.contains(shop.get("shop_id")) ? "\" checked>" : "\">")
                    .append(esc(Store.str(shop, "shop_name"))).append("</label><br>");
        }
        body.append("<button type=\"submit\">保存</button></form>").append(SAVE_SCRIPT);
        return MediaCommands.html(id == null ? "新建活动" : "修改活动", body.toString());
    }

    /** The activity, its stores and prizes, and a link to its winners (gowinninglist). */
    private static StubServer.Body detailPage(StubServer server, Store store, Store.Session session, String type, String id) {
        JsonObject a = activity(store, id, type);
        if (session == null || session.account == null) {
            return expired();
        }
        if (a == null) {
            return MediaCommands.html("活动不存在", "");
        }
        String state = Store.str(a, "activity_state");
        StringBuilder body = new StringBuilder("<h2>").append(esc(Store.str(a, "activity_name"))).append("</h2><p>")
                .append(esc(Store.str(a, "start_time"))).append(" 至 ").append(esc(Store.str(a, "end_time"))).append(" · ")
                .append("0".equals(state) ? "已开启" : "1".equals(state) ? "已关闭" : "已结束").append("</p><p>")
                .append(esc(Store.str(a, "activity_remark"))).append("</p><p>支持门店：");
        for (JsonElement shopId : a.getAsJsonArray("shop_ids")) {
            body.append(esc(Store.str(store.find("shops", "shop_id", shopId.getAsString()), "shop_name"))).append(" ");
        }
        body.append("</p><ul>");
        for (JsonElement p : a.getAsJsonArray("prizes")) {
            JsonObject prize = p.getAsJsonObject();
            body.append("<li><img width=\"64\" src=\"").append(esc(url(server, Store.str(prize, "img_path")))).append("\"> ")
                    .append(esc(Store.str(prize, "award_name"))).append(" ").append(esc(Store.str(prize, "num")))
                    .append("份 中奖率").append(esc(Store.str(prize, "rate"))).append("%</li>");
        }
        int winners = items(store, "winners", w -> id.equals(Store.str(w, "activity_id"))).size();
        body.append("</ul><button onclick=\"HostApp.gowinninglist('").append(esc(id)).append("','").append(type)
                .append("')\">中奖名单(").append(winners).append(")</button>");
        return MediaCommands.html("活动详情", body.toString());
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A picture drawn from its name (prizes, avatars): a coloured square with the name on it. */
    private static StubServer.Body image(String name) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.WHITE);
        g.drawString(name, 10, 64);
        g.dispose();
        return StubServer.image(img, "png");
    }

    /** A stored picture path as a URL: "/…" on this server, else an upload's file under MediaCommands.IMAGES. */
    private static String url(StubServer server, String path) {
        return path.isEmpty() || path.startsWith("http") ? path
                : server.baseUrl() + (path.startsWith("/") ? path : MediaCommands.IMAGES + path);
    }

    // ---- values

    private static int maxId(Store store, String list, String key) {
        int max = 0;
        for (JsonElement item : store.data.getAsJsonArray(list)) {
            max = Math.max(max, number(Store.str(item.getAsJsonObject(), key), 0));
        }
        return max;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double decimal(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The date of that pattern, or null. */
    private static Date parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return text.length() == pattern.length() ? format.parse(text) : null;
        } catch (ParseException e) {
            return null;
        }
    }
}
