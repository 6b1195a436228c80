/*
 * Starts the app under Robolectric against the stub server and prints what a user would then see,
 * for a host to drive from the command line. The server is set once before the single test and
 * stopped after it. start() reads system properties to choose among the launcher, a login and a
 * named activity. Each step passes its activity to settle, which follows further activity starts
 * until the app goes quiet. The final screen is printed as an indented view tree and can also be
 * drawn to a PNG; an explicit activity starts only after any login has settled.
 */
package com.example.robot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import stubs.server.StubServer;

/**
 * Does the host's part of a start (not a test): runs the stub API server, points the app at it
 * (robot.server), launches the app's launcher activity under Robolectric, follows the activities
 * it starts and prints the screen a user then sees as a view tree.
 * <pre>
 * mvn -q test -Dtest=StartApp                                      the login screen
 *   -Dstart.login=account:password                                 types them and the captcha, logs in
 *   -Dstart.activity=full.ClassName -Dstart.extras=k=v,n:int=1     starts that activity (after the login, if any)
 *   -Dstart.screenshot=screen.png -Drobolectric.graphicsMode=NATIVE also draws it (x86_64 and macOS only)
 * </pre>
 * Extras: {@code k=v} a String, {@code k:int=1}, {@code k:long=1}, {@code k:boolean=true},
 * {@code k:list=a|b} a String list, {@code k:full.ClassName={json}} an object gson makes (Parcelable
 * or Serializable).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Shared by the static helpers: settle reads its request count and logIn its captcha, so
     * startServer must have set it before start runs.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Obtained from Harness; stopServer stops this same instance.
        server = Harness.server();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The stub's seeded merchant account and password are printed so they can be passed back
        // as -Dstart.login=account:password.
        JsonObject merchant = server.state().getAsJsonObject("merchant");
        System.out.println("stub server " + server.baseUrl() + ", merchant account "
                + merchant.get("user_name").getAsString() + " / " + merchant.get("login_password").getAsString());
        String login = System.getProperty("start.login", "");
        String name = System.getProperty("start.activity", "");
        Activity screen = null;
        // The launcher runs when no activity is named, or when a login is asked for, because logIn
        // needs the login screen the launcher leads to; naming only an activity skips the launcher
        // entirely.
        if (name.isEmpty() || !login.isEmpty()) {
            screen = settle(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        }
        if (!login.isEmpty()) {
            // logIn only fills the fields and taps the button; settle is what follows the activity
            // the login then starts.
            screen = settle(logIn(screen, login));
        }
        if (!name.isEmpty()) {
            // launch later loads the class by this name, so a misspelled name fails with
            // ClassNotFoundException.
            Intent intent = new Intent().setClassName(app, name);
            putExtras(intent, System.getProperty("start.extras", ""));
            screen = settle(launch(intent));
        }
        // screen is never null here: an empty activity name always took the launcher branch, and a
        // named one always took the last branch.
        print(screen);
        String screenshot = System.getProperty("start.screenshot", "");
        if (!screenshot.isEmpty()) {
            screenshot(screen, screenshot);
        }
    }

    /**
     * Loads the intent's component class as an Activity and drives it through Robolectric's setup
     * (create, start, resume, visible); a class that is not an Activity makes asSubclass throw
     * ClassCastException.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("-> " + intent.getComponent().getClassName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper and its clock in 100 ms steps, following each activity the app starts,
     * until 2 s pass with no new activity and no server request (at most 30 s).
     */
    private static Activity settle(Activity screen) throws Exception {
        // Counts consecutive 100 ms steps with no new request; 20 of them make the 2 s of quiet.
        int quiet = 0;
        // Starts at -1 so the first step resets quiet instead of counting as quiet.
        int requests = -1;
        // 300 steps of 100 ms cap the virtual time at 30 s.
        for (int step = 0; step < 300 && quiet < 20; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only intents with a component are followed, because launch reads the class name from
            // it; following one restarts the quiet count.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = launch(next);
                quiet = 0;
                continue;
            }
            // Any change in the server's request count restarts the wait. Example: counts 4, 4, 5
            // give quiet 0, 1, 0, since the first step compares against -1.
            quiet = server.requestCount() == requests ? quiet + 1 : 0;
            requests = server.requestCount();
            // A real wall-clock pause, unlike idleFor, so work running off the main looper, such
            // as server calls, can progress between steps.
            Thread.sleep(50);
        }
        return screen;
    }

    /** Types the account, the password and the captcha the server drew for this device, and taps login. */
    private static Activity logIn(Activity screen, String login) {
        // Fails fast with the activity's name when the settled screen has no account field.
        if (screen.findViewById(R.id.edt_account) == null) {
            throw new IllegalStateException("not the login screen: " + screen.getClass().getName());
        }
        // A limit of 2 keeps any further colons in the password: "robot:a:b" gives account robot
        // and password a:b, and with no colon the password is empty.
        String[] parts = login.split(":", 2);
        // The captcha is looked up by the session id the app stored in its preferences;
        // Objects.toString turns a missing captcha into empty text.
        String session = screen.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE)
                .getString("prefs_str_sessionid", "");
        ((TextView) screen.findViewById(R.id.edt_account)).setText(parts[0]);
        ((TextView) screen.findViewById(R.id.edt_pwd)).setText(parts.length > 1 ? parts[1] : "");
        ((TextView) screen.findViewById(R.id.edt_verify)).setText(Objects.toString(server.captcha(session), ""));
        // The same screen is returned; the caller's settle finds the activity the click starts.
        screen.findViewById(R.id.bt_login).performClick();
        return screen;
    }

    /**
     * Each entry is name[:type]=value, and the type picks the putExtra overload. Example:
     * "n:int=1" splits at the first '=' into key n:int and value 1, then at the colon into name n
     * and type int.
     */
    private static void putExtras(Intent intent, String extras) throws ClassNotFoundException {
        for (String extra : splitTopLevel(extras)) {
            int eq = extra.indexOf('=');
            String key = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            // The colon is looked for only in the key, so values may hold colons, and splitting at
            // the first '=' leaves any '=' inside a JSON value intact.
            int colon = key.indexOf(':');
            String name = colon < 0 ? key : key.substring(0, colon);
            switch (colon < 0 ? "" : key.substring(colon + 1)) {
                case "":
                    intent.putExtra(name, value);
                    break;
                case "int":
                    intent.putExtra(name, Integer.parseInt(value));
                    break;
                case "long":
                    intent.putExtra(name, Long.parseLong(value));
                    break;
                case "boolean":
                    intent.putExtra(name, Boolean.parseBoolean(value));
                    break;
                case "list":
                    // The pipe is escaped because split takes a regex: "a|b" becomes the list [a,
                    // b].
                    intent.putStringArrayListExtra(name, new ArrayList<>(Arrays.asList(value.split("\\|"))));
                    break;
                default:
                    // Any other type text is a class name. Gson builds the object from the JSON
                    // value, which goes in as Parcelable when it is one and otherwise is cast to
                    // Serializable, which throws ClassCastException when it is neither.
                    Object object = new Gson().fromJson(value, Class.forName(key.substring(colon + 1)));
                    if (object instanceof Parcelable) {
                        intent.putExtra(name, (Parcelable) object);
                    } else {
                        intent.putExtra(name, (Serializable) object);
                    }
            }
        }
    }

    /** Splits at the commas that are outside {} and []. */
    private static List<String> splitTopLevel(String text) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int from = 0;
        // Scanning one step past the end with a virtual comma flushes the last piece, and the i >
        // from check drops empty pieces such as those from ",,". Example: a=1,o:X={"p":1,"q":2}
        // gives two entries, because the inner comma is at depth 1.
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : ',';
            if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                if (i > from) {
                    parts.add(text.substring(from, i));
                }
                from = i + 1;
            }
        }
        return parts;
    }

    /** The screen's views, then its open dialogs and last toast; views are visible unless marked. */
    private static void print(Activity screen) {
        // The finishing mark shows that the settled screen is already closing.
        System.out.println("== " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        // The content view holds only the activity's own layout, so the window decor is left out
        // of the tree.
        print(screen.findViewById(android.R.id.content), "");
        // Shown dialogs can include ones dismissed since, so only dialogs still showing are
        // printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getName());
                print(dialog.findViewById(android.R.id.content), "");
            }
        }
        // This is the latest toast from any screen in the run, not necessarily the printed one.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    /**
     * Prints one line per view (type, id, visibility, then text or hint) and recurses into the
     * children two spaces deeper.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent);
        String type = view.getClass().getName();
        // Framework classes print their simple name; app and library views keep the full name so
        // they can be found.
        boolean framework = type.startsWith("android.") || type.startsWith("com.android.");
        line.append(framework ? view.getClass().getSimpleName() : type);
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(idName(view));
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                // Newlines are escaped so each view stays on one line.
                line.append(" \"").append(text.getText().toString().replace("\n", "\\n")).append('"');
            } else if (text.getHint() != null) {
                line.append(" hint \"").append(text.getHint()).append('"');
            }
        }
        System.out.println(line);
        // The children of a GONE group are skipped; INVISIBLE groups are still walked.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            String name = view.getResources().getResourceEntryName(view.getId());
            // A top byte of 0x01 is the Android framework's package id, so those ids get an
            // android: prefix, while app ids print bare.
            return (view.getId() >>> 24 == 0x01 ? "android:" : "") + name;
        } catch (Resources.NotFoundException e) {
            // Ids with no resource entry, such as those from View.generateViewId, print as hex.
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    private static void screenshot(Activity screen, String file) throws Exception {
        // Only NATIVE graphics mode rasterizes views, so other modes print the hint and return
        // without writing a file.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("== no screenshot: it needs -Drobolectric.graphicsMode=NATIVE (x86_64 and macOS)");
            return;
        }
        // The decor view spans the whole window, and its laid-out size sets the bitmap size.
        View view = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file);
    }
}
