/*
 * Tests logging in: the launcher leading to the login screen, the captcha round trip with the stub
 * server, and a wrong password. Each test resets the harness, fills the three fields through type,
 * taps login and settles. It then checks the toast, whether the login screen closed, and which
 * activity started next.
 */
package com.selrevik.robot.account;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.LoadingActivity;
import com.example.robot.R;
import com.example.robot.TabMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    /** From the launcher: the captcha comes from the server, a wrong one is refused, the right one logs in. */
    @Test
    public void logsInWithTheServersCaptcha() {
        Activity loading = launch(LoadingActivity.class);
        // One virtual second is advanced so the loading screen has started the login screen before
        // next reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoginActivity login = (LoginActivity) next(loading);
        settle();
        // The captcha the server drew for this screen's session is null unless the app got a
        // session and fetched a captcha.
        String drawn = server().captcha(login.sessionId);
        assertNotNull("the install gave a session and the captcha was fetched", drawn);

        // Appending X makes the code certainly wrong.
        type(login, "robot", "robot2024", drawn + "X");
        login.findViewById(R.id.bt_login).performClick();
        settle();
        assertEquals("验证码错误", Harness.lastToast());
        // A refused code starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The refusal must make the server draw a new captcha and must clear the code field.
        String redrawn = server().captcha(login.sessionId);
        assertNotNull(redrawn);
        assertEquals("", ((TextView) login.findViewById(R.id.edt_verify)).getText().toString());

        type(login, "robot", "robot2024", redrawn);
        login.findViewById(R.id.bt_login).performClick();
        settle();
        // A right code closes the login screen and opens the contract; confirming it leads to the
        // tabbed main screen.
        assertTrue(login.isFinishing());
        Activity contract = next(login);
        assertTrue(contract instanceof EleContractActivity);
        contract.findViewById(R.id.btn_confirm).performClick();
        assertTrue(next(contract) instanceof TabMainActivity);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = launch(LoginActivity.class);
        settle();
        type(login, "robot", "wrong", server().captcha(login.sessionId));
        login.findViewById(R.id.bt_login).performClick();
        settle();
        assertEquals("账号或密码错误", Harness.lastToast());
        assertFalse(login.isFinishing());
    }

    private static void type(LoginActivity login, String account, String password, String code) {
        ((TextView) login.findViewById(R.id.edt_account)).setText(account);
        ((TextView) login.findViewById(R.id.edt_pwd)).setText(password);
        ((TextView) login.findViewById(R.id.edt_verify)).setText(code);
        // Comparing against false is the same as asserting the button is enabled, so filled fields
        // must enable login.
        assertNotEquals(false, login.findViewById(R.id.bt_login).isEnabled());
    }
}
