// Stand-in for the app's API server: its state, seeded from server.json (stubs/data), plus the
// device sessions that Install hands out.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    /** A device session: made by Install, holds the pending captcha and the logged-in account. */
    public static final class Session {
        public final String id;
        public final String guid;
        volatile String captcha;
        JsonObject account;

        Session(String id, String guid) {
            this.id = id;
            this.guid = guid;
        }
    }

    JsonObject data;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        return new Store(seed());
    }

    void reset() throws IOException {
        data = seed();
        sessions.clear();
    }

    private static JsonObject seed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/server.json");
        if (in == null) {
            throw new IOException("server.json (stubs/data) is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    Session newSession(String guid) {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), guid);
        sessions.put(session.id, session);
        return session;
    }

    Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** The merchant (by user_name) or a clerk (by login_mobile) whose login_password matches, else null. */
    JsonObject account(String name, String password) {
        JsonObject merchant = data.getAsJsonObject("merchant");
        JsonObject found = name.equals(str(merchant, "user_name")) ? merchant
                : find("clerks", "login_mobile", name);
        return found != null && !name.isEmpty() && password.equals(str(found, "login_password")) ? found : null;
    }

    /** The element of the array `list` whose `key` equals `value`, else null. */
    JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (value.equals(str(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of the array under that key (a new list of the same items), empty when absent. */
    java.util.List<JsonObject> list(String key) {
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        JsonElement array = data.get(key);
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(item -> items.add(item.getAsJsonObject()));
        }
        return items;
    }

        /** The field as a string, "" when absent or null. */
    static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
