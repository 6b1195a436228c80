/*
 * Checks how ApiClient.sendAsync fails on the login screen: a reply that is not JSON and an
 * unreachable server both reach the callback as null, and the screen shows the network-failure
 * toast. Each test builds an anonymous BaseRequest whose getCmd picks the server path. A Recorder
 * stores whatever the callback receives in replies, and Harness.waitFor runs the main looper until
 * the first entry arrives.
 */
package app.network;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;

import com.example.robot.Harness;
import com.selrevik.robot.account.LoginActivity;
import com.selrevik.robot.dataservice.request.BaseRequest;
import com.selrevik.robot.dataservice.response.InstallResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The Recorder fills this list from its callbacks, and the assertions read the first entry.
     */
    private final List<Object> replies = new ArrayList<>();

    @Before
    public void seed() throws Exception {
        // Puts the shared stub server back to its seed data and ends every session before each
        // test.
        Harness.reset();
    }

    /** A reply that is no JSON (here the captcha page's text) reaches the callback as null, the screen toasts. */
    @Test
    public void nonsenseGivesNull() {
        LoginActivity login = launch(LoginActivity.class);
        settle();
        BaseRequest request = new BaseRequest(login) {
            @Override
            public String getCmd() {
                return "/api/sys/security/GetVerifyCode/none";
            }
        };
        ApiClient.sendAsync(login, request, new Recorder());
        // The reply is delivered through the main looper, so the wait idles it every 20 ms until
        // the Recorder has added something, and fails after 10 s.
        Harness.waitFor("the reply", () -> !replies.isEmpty());
        assertEquals(null, replies.get(0));
        assertEquals("网络连接失败,请重试", Harness.lastToast());
    }

    /** No server at the address: the login's callback gets null and the screen says so. */
    @Test
    public void absentServerGivesNull() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        settle();
        StubServer server = Harness.server();
        // The port is the text after the last colon of the base URL, so a URL ending in ":8123"
        // gives 8123; it is kept so the server can come back at the same address.
        int port = Integer.parseInt(server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
        // With the server stopped, the request finds nothing listening at the app's address.
        server.stop();
        try {
            ApiClient.sendAsync(login, new BaseRequest(login) {
                @Override
                public String getCmd() {
                    return "/api/sys/security/Install";
                }
            }, new Recorder());
            Harness.waitFor("the reply", () -> !replies.isEmpty());
        } finally {
            // The restart sits in finally so the server is back on its old port even when the wait
            // times out, because the app holds that address in statics for every later test.
            Harness.restart(port);
        }
        assertEquals(null, replies.get(0));
        assertEquals("网络连接失败,请重试", Harness.lastToast());
    }

    /**
     * The callback's type is InstallResponse, but only what reaches onResponse is checked, which
     * here is null.
     */
    private class Recorder extends ResponseCallback<InstallResponse> {
        @Override
        public void onResponse(InstallResponse response) {
            replies.add(response);
        }
    }
}
