/*
 * Tests the H5 web screen under Robolectric by calling its WebViewClient and WebChromeClient
 * directly, because the shadowed WebView loads no page. The first test reaches the screen through
 * the lottery screen's right button. It then checks the intro URL, the progress bar and loading
 * view, tel: links and the back key. The helpers let the second test act as the page on the script
 * bridge: open launches the screen on a path, call sends a JSON prompt and returns the confirmed
 * answer, and callback parses the javascript: URL the app loaded last.
 */
package com.selrevik.tools.web;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.logIn;
import static com.example.robot.Harness.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.selrevik.robot.business.LotteryActivity;
import com.selrevik.robot.utils.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The H5 screen: its page, progress and loading views, back through history and tel: links. */
@RunWith(RobolectricTestRunner.class)
public class H5WebActivityTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    @Test
    public void introPageLoadsHidesItsLoadingViewsGoesBackAndDials() {
        String session = logIn("robot").get("session_id").getAsString();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LotteryActivity.class);
        LotteryActivity lottery = launch(LotteryActivity.class, intent.putExtra("type", LotteryActivity.TYPE_SHOW_PIC));
        lottery.findViewById(R.id.btn_right).performClick();
        // The activity started from the lottery screen must be the H5 screen, or this cast throws.
        H5WebActivity h5 = (H5WebActivity) next(lottery);

        ProgressWebView web = h5.webView;
        // The session id from logIn is part of the intro page's path, so the URL only matches for
        // the logged-in robot account.
        assertEquals(AppConstants.MWAP_URL + session + "/Activity/Introduce", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, h5.findViewById(R.id.load).getVisibility());
        // At 40 the progress bar must be visible and hold that value.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        assertEquals(40, web.progressBar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // Both the 100% progress and onPageFinished are delivered before the check, so the test
        // requires only that both together hide the progress bar and the loading view.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, web.progressBar.getVisibility());
        assertEquals(View.GONE, h5.findViewById(R.id.load).getVisibility());

        // A true return means the app handled the tel: URL itself and did not load it; the dial
        // intent is then read from the started-activity queue.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves. The second call must still return true, so the screen handles
        // that failure itself.
        shadowOf(h5.getApplication()).checkActivities(true);   // no dialer: the page stays
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        // Keys other than back must not close the screen.
        h5.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(h5.isFinishing());

        // With history the back key calls goBack exactly once and keeps the screen open. Without
        // history the same key finishes the activity.
        shadowOf(web).setCanGoBack(true);
        h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(h5.isFinishing());
        shadowOf(web).setCanGoBack(false);
        h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(h5.isFinishing());
    }

    /** A page's script call as the page makes it: prompt('{"method":..,"args":[..]}', "HostApp"); the prompt's answer. */
    static String call(WebView web, String method, Object... args) {
        // A one-element array lets the anonymous JsPromptResult below write the answer back.
        String[] answer = {null};
        // The receiver does nothing; only confirm is overridden, to capture the value the app
        // returns to the page.
        JsPromptResult result = new JsPromptResult(new JsPromptResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(android.webkit.JsResult r) {
            }
        }) {
            @Override
            public void confirm(String value) {
                answer[0] = value;
            }
        };
        try {
            // For call(web, "overloadmethod", 7) the message is
            // {"method":"overloadmethod","args":[7]}.
            String message = new JSONObject().put("method", method).put("args", new JSONArray(args)).toString();
            // The arguments are view, url "", message, default value "HostApp" and result. A true
            // return means the app consumed the prompt.
            assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, "", message, "HostApp", result));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        // Stays null when the app never confirms, which is what the error test expects for unknown
        // calls.
        return answer[0];
    }

    /** The JSON the app last handed to the page's callback. */
    static JSONObject callback(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:callback('"));
        // The slice drops the 21-character prefix javascript:callback(' and the trailing two
        // characters ') before unescaping. For example, javascript:callback('{"a":"it\'s"}') gives
        // {"a":"it's"}.
        return new JSONObject(url.substring("javascript:callback('".length(), url.length() - 2)
                .replace("\\'", "'").replace("\\\\", "\\"));
    }

    static H5WebActivity open(String path) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), H5WebActivity.class);
        return launch(H5WebActivity.class, intent.putExtra("url", AppConstants.MWAP_URL + path).putExtra("title", "t"));
    }

    @Test
    public void unknownCallOrArgumentsAnswerAnErrorToThePage() throws Exception {
        H5WebActivity h5 = open("x");
        // A wrong method or argument list gets no prompt answer. The error goes to the page's
        // callback instead, with ret "-1" and the method name in cmd and txt.
        assertNull(call(h5.webView, "getlocation", "one"));
        JSONObject reply = callback(h5.webView);
        assertEquals("getlocation", reply.getString("cmd"));
        assertEquals("-1", reply.getJSONObject("result").getString("ret"));
        assertEquals("没有此方法或参数不符: getlocation", reply.getJSONObject("result").getString("txt"));
        assertNull(call(h5.webView, "nosuchcall"));
        assertEquals("-1", callback(h5.webView).getJSONObject("result").getString("ret"));
        // Both an int and a string argument reach overloadmethod, and each is answered back as
        // text.
        assertEquals("7", call(h5.webView, "overloadmethod", 7));
        assertEquals("s", call(h5.webView, "overloadmethod", "s"));
    }
}
