package com.selrevik.robot.business.yao;

import static com.example.robot.Harness.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the shake-around screens, for the tests of this package. */
final class YaoSteps {
    private YaoSteps() {
    }



    /** Taps the view, then waits for the replies of the requests it sent. */
    static void tap(View view) {
        view.performClick();
        Harness.settle();
    }


    /** Taps row i of the list. */
    static void tapRow(ListView list, int i) {
        list.performItemClick(row(list, i), list.getHeaderViewsCount() + i, 0);
        Harness.settle();
    }

    /** Scrolls the list to its end and stops there (auto load-more). */
    static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Harness.settle();
    }

    /** Picks the item of the filter popup that the screen shows. */
    static void pickFilter(int index) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    /** Picks row `index` of the picker dialog showing last. */
    static void pickInDialog(int index) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The open confirmation's text. */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
    }

    /** Taps OK in the open confirmation. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Harness.settle();
    }

    static JsonObject seeded(String list, String key, String value) {
        for (JsonElement item : Harness.server().state().getAsJsonArray(list)) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The page ids that the device (beacons_id) is linked to on the server. */
    static List<String> linkedPages(String beaconsId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : seeded("devices", "beacons_id", beaconsId).getAsJsonArray("boost_ids")) {
            ids.add(id.getAsString());
        }
        return ids;
    }
}
