package com.example.robot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrevik.robot.dataservice.response.LoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * What the tests share: one stub server for the whole run (the app keeps its base URL in statics),
 * put back to its seed before each test, a login as the app stores it, and waiting on the main
 * looper while requests run on their threads.
 */
public final class Harness {
    private static StubServer server;

    private Harness() {
    }

    /**
     * The stub server, started on first use at the port of robot.server (the pom reserves one, so
     * that the app is pointed at it whatever runs first), or at a free port that robot.server then names.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            String url = System.getProperty("robot.server", "");
            try {
                server = StubServer.start(url.isEmpty() ? 0 : Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("robot.server", server.baseUrl());
        }
        return server;
    }

    /** Starts the server again on its old port, after a test stopped it. */
    public static synchronized void restart(int port) throws IOException {
        server = StubServer.start(port);
    }

    /** The server back to its seed data, every session ended. */
    public static StubServer reset() throws IOException {
        server().reset();
        return server;
    }

    /**
     * Stores a login of that account in the app's preferences, through the app's own LoginResponse,
     * as the login screen does after the contract was once agreed to; returns the server's reply.
     */
    public static JsonObject logIn(String account) {
        JsonObject reply = server().logIn(account);
        Context app = RuntimeEnvironment.getApplication();
        new Gson().fromJson(reply, LoginResponse.class).commit(app);
        app.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE).edit()
                .putString("prefs_str_sessionid", reply.get("session_id").getAsString())
                .putBoolean("prefs_boolean_firstlogin", false)
                .commit();
        return reply;
    }

    /** Creates, starts and resumes the activity. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Launches the activity that the given one started last, or fails when it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (without moving its clock) until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server has had `count` more requests than `before` and their replies are handled. */
    public static void waitForRequests(int before, int count) {
        waitFor(count + " request(s)", () -> server().requestCount() >= before + count);
        settle();
    }

    /** Runs the main looper until 500 ms pass with no new request (replies are then delivered). */
    public static void settle() {
        int quiet = 0;
        int seen = server().requestCount();
        long end = System.currentTimeMillis() + 10_000;
        while (quiet < 25 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            int now = server().requestCount();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the TextView with that id in the view, the screen or the dialog. */
    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    public static String text(Activity in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    public static String text(Dialog in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * A finger put down and lifted at the middle of the view, dispatched to its window as a touch is:
     * it reaches whatever view of the screen lies on top there. Returns whether one handled it.
     */
    public static boolean tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        boolean handled = window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        handled &= window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Row i of the list (headers not counted), as its adapter draws it, with its listeners. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** Taps the list's "load more" footer, then waits for the reply. */
    public static void loadMore(ListView list) {
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        settle();
    }
}
