// Stand-in for the app's API server: the commands of shake-around devices (beacons) and pages.
// Both come from server.json ("devices", "pages"); a device lists the pages linked to it in
// "boost_ids" (many to many). Lists page by PAGE_SIZE and filter by search_type and keyword. A saved
// page keeps the icon its request carries (icon_base64) and serves it under ICONS, as the WeChat
// side would; other icon names there (the seed's) are drawn in a colour the name chooses.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

final class ShakeCommands {
    static final int PAGE_SIZE = 5;
    static final String ICONS = "/shake/icon/";
    /** The device fields that search types 1-5 look in (楼层, 门牌号, 门店名称, beacon编号, beacon地址); 6 is 页面标题. */
    private static final String[] SEARCH_FIELDS = {"floor", "door_no", "shop_name", "beacons_code", "device_address"};

    private interface Handler {
        JsonObject run(StubServer server, Store store, StubServer.Call call);
    }

    private ShakeCommands() {
    }

    static void register(StubServer server) {
        server.page(ICONS, name -> icon(server.store(), name));
        on(server, "/api/wx/BcMerchantBeacons/BeaconsList", ShakeCommands::beaconsList);
        on(server, "/api/wx/BcMerchantBeacons/BeaconsDetail", ShakeCommands::beaconsDetail);
        on(server, "/api/wx/Shakearound/DeleteBeaconsPageRel", ShakeCommands::unlinkPage);
        on(server, "/api/wx/Shakearound/SearchPageList", ShakeCommands::pageList);
        on(server, "/api/wx/Shakearound/BindPage", ShakeCommands::bindPages);
        on(server, "/api/wx/Shakearound/SearchPage", ShakeCommands::pageDetail);
        on(server, "/api/wx/Shakearound/DeletePage", ShakeCommands::deletePage);
        on(server, "/api/wx/Shakearound/BindDevice", ShakeCommands::bindDevices);
        on(server, "/api/wx/Shakearound/AddPage", (srv, store, call) -> savePage(store, call, null));
        on(server, "/api/wx/Shakearound/EditBootPage", (srv, store, call) -> {
            JsonObject page = store.find("pages", "boost_id", call.param("boost_id"));
            return page == null ? StubServer.fail("页面不存在") : savePage(store, call, page);
        });
    }

    /** A saved page's icon, else a 120x120 PNG in a colour the name chooses. */
    private static StubServer.Body icon(Store store, String name) {
        JsonObject page = store.find("pages", "icon_url", ICONS + name);
        if (page != null && page.has("icon_jpg")) {
            return new StubServer.Body(200, "image/jpeg", Base64.getDecoder().decode(Store.str(page, "icon_jpg")));
        }
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        return StubServer.image(image, "png");
    }

    /** Registers a command that needs a logged-in session. */
    private static void on(StubServer server, String cmd, Handler handler) {
        Store store = server.store();
        server.command(cmd, call -> call.session == null || call.session.account == null
                ? StubServer.sessionLost() : handler.run(server, store, call));
    }

    /** Devices by search; boost_id other than "0" lists the devices not yet linked to that page. */
    private static JsonObject beaconsList(StubServer server, Store store, StubServer.Call call) {
        String boostId = call.param("boost_id");
        boolean all = boostId.isEmpty() || "0".equals(boostId);
        if (!all && store.find("pages", "boost_id", boostId) == null) {
            return StubServer.fail("页面不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject device : store.list("devices")) {
            if ((all || !links(device).contains(boostId))
                    && matches(deviceTexts(store, device, number(call.param("search_type"))), call.param("search_key"))) {
                found.add(beacon(store, device));
            }
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("total_count", String.valueOf(found.size()));
        reply.add("beacons_list", slice(found, call.param("page_index"), reply));
        return reply;
    }

    private static JsonObject beaconsDetail(StubServer server, Store store, StubServer.Call call) {
        JsonObject device = store.find("devices", "beacons_id", call.param("beacons_id"));
        if (device == null) {
            return StubServer.fail("设备不存在");
        }
        JsonArray pages = new JsonArray();
        for (String boostId : links(device)) {
            pages.add(shakearound(server, store.find("pages", "boost_id", boostId)));
        }
        JsonObject reply = StubServer.ok();
        reply.add("beacon_info", beacon(store, device));
        reply.add("page_list", pages);
        return reply;
    }

    private static JsonObject unlinkPage(StubServer server, Store store, StubServer.Call call) {
        JsonObject device = store.find("devices", "beacons_id", call.param("beacons_id"));
        if (device == null) {
            return StubServer.fail("设备不存在");
        }
        if (!device.getAsJsonArray("boost_ids").remove(new JsonPrimitive(call.param("boost_id")))) {
            return StubServer.fail("该页面未与此设备关联");
        }
        return StubServer.ok();
    }

    /** Pages by search; beacons_id other than "0" lists the pages not yet linked to that device. */
    private static JsonObject pageList(StubServer server, Store store, StubServer.Call call) {
        String beaconsId = call.param("beacons_id");
        JsonObject owner = beaconsId.isEmpty() || "0".equals(beaconsId) ? null
                : store.find("devices", "beacons_id", beaconsId);
        if (owner == null && !beaconsId.isEmpty() && !"0".equals(beaconsId)) {
            return StubServer.fail("设备不存在");
        }
        int type = number(call.param("search_type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject page : store.list("pages")) {
            String boostId = Store.str(page, "boost_id");
            if (owner != null && links(owner).contains(boostId)) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            if (type == 0 || type == 6) {
                texts.add(Store.str(page, "title"));
            }
            if (type == 0) {
                texts.add(Store.str(page, "description"));
                texts.add(Store.str(page, "comment"));
            }
            for (JsonObject device : store.list("devices")) {
                if (type != 6 && links(device).contains(boostId)) {
                    texts.addAll(deviceTexts(store, device, type == 0 ? -1 : type));
                }
            }
            if (matches(texts, call.param("search_content"))) {
                found.add(shakearound(server, page));
            }
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("page_count", String.valueOf(found.size()));
        reply.add("data", slice(found, call.param("page_index"), reply));
        return reply;
    }

    private static JsonObject bindPages(StubServer server, Store store, StubServer.Call call) {
        JsonObject device = store.find("devices", "beacons_id", call.param("beacons_id"));
        if (device == null) {
            return StubServer.fail("设备不存在");
        }
        List<String> ids = ids(call.param("boost_id_list"));
        for (String boostId : ids) {
            if (store.find("pages", "boost_id", boostId) == null) {
                return StubServer.fail("页面不存在");
            }
        }
        if (ids.isEmpty()) {
            return StubServer.fail("请选择需要添加的页面");
        }
        for (String boostId : ids) {
            link(device, boostId);
        }
        return StubServer.ok();
    }

    private static JsonObject pageDetail(StubServer server, Store store, StubServer.Call call) {
        JsonObject page = store.find("pages", "boost_id", call.param("boost_id"));
        if (page == null) {
            return StubServer.fail("页面不存在");
        }
        JsonArray devices = new JsonArray();
        int unbound = 0;
        for (JsonObject device : store.list("devices")) {
            if (links(device).contains(call.param("boost_id"))) {
                devices.add(beacon(store, device));
            } else {
                unbound++;
            }
        }
        JsonObject reply = StubServer.ok();
        reply.add("pagedetail", shakearound(server, page));
        reply.add("data", devices);
        reply.addProperty("count", String.valueOf(devices.size()));
        reply.addProperty("notbindcount", String.valueOf(unbound));
        return reply;
    }

    private static JsonObject deletePage(StubServer server, Store store, StubServer.Call call) {
        JsonObject page = store.find("pages", "boost_id", call.param("boost_id"));
        if (page == null) {
            return StubServer.fail("页面不存在");
        }
        for (JsonObject device : store.list("devices")) {
            if (links(device).contains(call.param("boost_id"))) {
                return StubServer.fail("删除失败，请先删除与此页面关联的设备");
            }
        }
        store.data.getAsJsonArray("pages").remove(page);
        return StubServer.ok();
    }

    /** bind_type "1" links the listed devices (isall "1": every unlinked one), "0" unlinks them. */
    private static JsonObject bindDevices(StubServer server, Store store, StubServer.Call call) {
        String boostId = call.param("boost_id");
        if (store.find("pages", "boost_id", boostId) == null) {
            return StubServer.fail("页面不存在");
        }
        boolean bind = "1".equals(call.param("bind_type"));
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject device : store.list("devices")) {
            boolean listed = ids(call.param("wx_device_id")).contains(Store.str(device, "wx_device_id"));
            if ((listed || bind && "1".equals(call.param("isall"))) && links(device).contains(boostId) != bind) {
                devices.add(device);
            }
        }
        if (devices.isEmpty()) {
            return StubServer.fail(bind ? "没有可添加的设备" : "该设备未与此页面关联");
        }
        for (JsonObject device : devices) {
            if (bind) {
                link(device, boostId);
            } else {
                device.getAsJsonArray("boost_ids").remove(new JsonPrimitive(boostId));
            }
        }
        return StubServer.ok();
    }

    /** AddPage (page null) or EditBootPage: checks the fields and stores them. */
    private static JsonObject savePage(Store store, StubServer.Call call, JsonObject page) {
        if (call.param("title").trim().isEmpty()) {
            return StubServer.fail("请输入主标题");
        }
        if (call.param("description").trim().isEmpty()) {
            return StubServer.fail("请输入副标题");
        }
        if (call.param("icon_url").isEmpty()) {
            return StubServer.fail("请上传图片");
        }
        if ("2".equals(call.param("jump_type")) && call.param("page_url").trim().isEmpty()) {
            return StubServer.fail("请输入自定义页面地址");
        }
        byte[] icon = null;
        if (!"null".equals(call.param("icon_base64")) && !call.param("icon_base64").isEmpty()) {
            icon = image(call.param("icon_base64"));
            if (icon == null) {
                return StubServer.fail("图片格式不正确");
            }
        }
        JsonObject reply = StubServer.ok();
        if (page == null) {
            int id = 0;
            for (JsonObject other : store.list("pages")) {
                id = Math.max(id, number(Store.str(other, "boost_id")));
            }
            page = new JsonObject();
            page.addProperty("boost_id", String.valueOf(id + 1));
            page.addProperty("page_id", String.valueOf(20001 + id));
            store.data.getAsJsonArray("pages").add(page);
            JsonObject data = new JsonObject();
            data.addProperty("boost_id", String.valueOf(id + 1));
            reply.add("data", data);
        }
        for (String field : Arrays.asList("title", "description", "comment", "jump_type")) {
            page.addProperty(field, call.param(field));
        }
        page.addProperty("page_url", "2".equals(call.param("jump_type")) ? call.param("page_url") : "");
        String current = Store.str(page, "icon_url");
        if (icon != null) {
            String jpg = Base64.getEncoder().encodeToString(icon);
            page.addProperty("icon_jpg", jpg);
            page.addProperty("icon_url", ICONS + "page_" + Store.str(page, "boost_id") + "_" + Integer.toHexString(jpg.hashCode()) + ".jpg");
        } else if (current.isEmpty() || !call.param("icon_url").endsWith(current)) {
            page.addProperty("icon_url", call.param("icon_url"));
            page.remove("icon_jpg");
        }
        return reply;
    }

    /** The bytes of a base64 image, null when it is none. */
    private static byte[] image(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return ImageIO.read(new ByteArrayInputStream(bytes)) == null ? null : bytes;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    /** A page as the app's Shakearound: its icon's path made a URL (ICONS, or an upload's path under IMAGES). */
    private static JsonObject shakearound(StubServer server, JsonObject page) {
        JsonObject shakearound = page.deepCopy();
        shakearound.remove("icon_jpg");
        String icon = Store.str(page, "icon_url");
        if (!icon.isEmpty() && !icon.startsWith("http")) {
            shakearound.addProperty("icon_url", server.baseUrl() + (icon.startsWith("/") ? "" : MediaCommands.IMAGES) + icon);
        }
        return shakearound;
    }

    /** A device as the app's Beacon: its shop's name and how many pages are linked to it. */
    private static JsonObject beacon(Store store, JsonObject device) {
        JsonObject beacon = new JsonObject();
        for (String field : Arrays.asList("beacons_id", "beacons_code", "wx_device_id", "device_address")) {
            beacon.addProperty(field, Store.str(device, field));
        }
        beacon.addProperty("shop_name", Store.str(store.find("shops", "shop_id", Store.str(device, "shop_id")), "shop_name"));
        beacon.addProperty("page_count", String.valueOf(links(device).size()));
        return beacon;
    }

    /** The texts of a device that a search of that type looks in: 1-5 one field, 6 its pages' titles, 0 all, -1 all fields. */
    private static List<String> deviceTexts(Store store, JsonObject device, int type) {
        List<String> texts = new ArrayList<>();
        JsonObject beacon = beacon(store, device);
        for (int i = 0; i < SEARCH_FIELDS.length; i++) {
            if (type <= 0 || type == i + 1) {
                texts.add(Store.str(beacon.has(SEARCH_FIELDS[i]) ? beacon : device, SEARCH_FIELDS[i]));
            }
        }
        if (type == 0) {
            texts.add(Store.str(device, "wx_device_id"));
        }
        if (type == 0 || type == 6) {
            for (String boostId : links(device)) {
                texts.add(Store.str(store.find("pages", "boost_id", boostId), "title"));
            }
        }
        return texts;
    }

    /** An empty keyword matches everything; otherwise some text must contain it. */
    private static boolean matches(List<String> texts, String keyword) {
        String key = keyword.trim();
        for (String text : texts) {
            if (text.contains(key)) {
                return true;
            }
        }
        return key.isEmpty();
    }

    /** The page of items that page_index (from 1) names; sets has_more_page on the reply. */
    private static JsonArray slice(List<JsonObject> items, String pageIndex, JsonObject reply) {
        int from = (Math.max(number(pageIndex), 1) - 1) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) {
            page.add(items.get(i));
        }
        reply.addProperty("has_more_page", String.valueOf(from + PAGE_SIZE < items.size()));
        return page;
    }

    private static List<String> links(JsonObject device) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : device.getAsJsonArray("boost_ids")) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    private static void link(JsonObject device, String boostId) {
        if (!links(device).contains(boostId)) {
            device.getAsJsonArray("boost_ids").add(boostId);
        }
    }

    /** A comma list ("a,b,c") without empty parts. */
    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
