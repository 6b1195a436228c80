/*
 * Static helpers shared by the marketing tests. They read list rows by data index, answer confirm
 * dialogs, hand activity results back, fetch from or post to the test server, and search its JSON
 * state. confirm and both returnResult overloads end with Harness.settle, so callers can read the
 * outcome of the work they start.
 */
package com.selrevik.robot.business;

import static com.example.robot.Harness.row;
import static com.example.robot.Harness.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the marketing tests share: rows of a list, texts, dialogs, results handed back, the server's state. */
final class Ui {
    private Ui() {
    }





    static int rows(ListView list) {
        // The adapter counts header and footer views too, so one header, five rows and one footer
        // give 7 - 1 - 1 = 5.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // rows is reevaluated on every pass, so the loop follows the list's current size.
        for (int i = 0; i < rows(list); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }


    static String confirm() {
        // Idling first lets a dialog posted by the preceding click be shown before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String content = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        dialog.findViewById(R.id.btn_ok).performClick();
        Harness.settle();
        return content;
    }

    static void returnResult(Activity from, Activity to) {
        // from's own intent is passed as the request, together with the code and data from set
        // through setResult.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Harness.settle();
    }

    static void returnResult(Activity to, Intent started, int code, Intent data) {
        shadowOf(to).receiveResult(started, code, data);
        Harness.settle();
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Posts json to the base URL plus cmd and returns the reply body as UTF-8 text; an error
     * status makes getInputStream throw.
     */
    static String post(String cmd, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Harness.server().baseUrl() + cmd).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static JsonArray state(String key) {
        return Harness.server().state().getAsJsonArray(key);
    }

    /**
     * Returns the first item whose field, read as a string, equals value, or null when none does;
     * every item is expected to have the field.
     */
    static JsonObject find(String key, String field, String value) {
        for (JsonElement item : state(key)) {
            if (value.equals(item.getAsJsonObject().get(field).getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
