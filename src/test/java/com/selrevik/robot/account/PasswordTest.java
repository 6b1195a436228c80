/*
 * Tests the forgotten-password reset and the password change from the settings. The reset walks
 * from the login screen to identity verification, where an SMS code read from the stub's state and
 * the session's captcha are each tried wrong, then right. It goes on to the reset screen and back
 * to a login with the new password. The change reuses the reset screen from the settings and
 * checks that the stub stores the new password.
 */
package com.selrevik.robot.account;

import static com.example.robot.Harness.launch;
import static com.example.robot.Harness.next;
import static com.example.robot.Harness.server;
import static com.example.robot.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;
import com.example.robot.SystemSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Jobs 3 and 4: the forgotten password reset with SMS code and captcha, and the change from the settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void seed() throws Exception {
        Harness.reset();
    }

    @Test
    public void aForgottenPasswordIsResetAndThenLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        settle();
        login.findViewById(R.id.bt_findpwd).performClick();
        VerifyIdentityActivity verify = (VerifyIdentityActivity) next(login);
        settle();
        type(verify, R.id.edt_findpwd_phone, "13900000000");
        Button send = (Button) verify.findViewById(R.id.bt_findpwd_sendverify);
        send.performClick();
        settle();
        // A further 100 ms lets the countdown's first tick update the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("60S", send.getText().toString());
        assertFalse(send.isEnabled());
        // 61 seconds outlast the 60 s countdown, so the send button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        // The stub records the code it sent per phone number in its state, so the test reads it
        // there.
        String sms = server().state().getAsJsonObject("sms").get("13900000000").getAsString();

        type(verify, R.id.edt_findpwd_phone_verify, sms);
        // A right SMS code alone must not enable next; the captcha is also required.
        assertFalse("no captcha yet: next stays off", verify.findViewById(R.id.bt_verify).isEnabled());
        String captcha = server().captcha(verify.sessionId);
        verify(verify, sms, captcha + "X");
        assertEquals("图片验证码错误", Harness.lastToast());
        // A wrong captcha must make the server draw a new one.
        assertNotEquals(captcha, server().captcha(verify.sessionId));
        // Picks an SMS code certain to differ: 111111 when the real code is 000000, otherwise
        // 000000.
        verify(verify, sms.equals("000000") ? "111111" : "000000", server().captcha(verify.sessionId));
        assertEquals("短信验证码错误", Harness.lastToast());
        verify(verify, sms, server().captcha(verify.sessionId));
        // Only the right pair starts the reset screen and closes verification.
        ResetPwdActivity reset = (ResetPwdActivity) next(verify);
        assertTrue(verify.isFinishing());

        type(reset, R.id.edt_newpwd, "robot2025new");
        type(reset, R.id.edt_renewpwd, "robot2025old");
        reset.findViewById(R.id.bt_resetpwd).performClick();
        // The mismatch is refused without a settle, so no server round trip is needed before the
        // toast.
        assertEquals("密码两次输入不一致", Harness.lastToast());
        type(reset, R.id.edt_renewpwd, "robot2025new");
        reset.findViewById(R.id.bt_resetpwd).performClick();
        settle();
        assertEquals("密码修改成功,请重新登录", Harness.lastToast());

        // After a reset the login screen is reopened, and the new password must get through to the
        // contract.
        LoginActivity again = (LoginActivity) next(reset);
        settle();
        type(again, R.id.edt_account, "robot");
        type(again, R.id.edt_pwd, "robot2025new");
        type(again, R.id.edt_verify, server().captcha(again.sessionId));
        again.findViewById(R.id.bt_login).performClick();
        settle();
        assertTrue(next(again) instanceof EleContractActivity);
    }

    @Test
    public void theSettingsChangeThePasswordAndLogOut() {
        Harness.logIn("robot");
        SystemSettingActivity settings = launch(SystemSettingActivity.class);
        settle();
        settings.findViewById(R.id.layout_modifypwd).performClick();
        ResetPwdActivity modify = (ResetPwdActivity) next(settings);
        // The same reset screen, opened from the settings, carries a different title.
        assertEquals("密码设置", ((TextView) modify.findViewById(R.id.title)).getText().toString());
        type(modify, R.id.edt_newpwd, "robot2025new");
        type(modify, R.id.edt_renewpwd, "robot2025new");
        modify.findViewById(R.id.bt_resetpwd).performClick();
        settle();
        assertEquals("密码修改成功,请重新登录", Harness.lastToast());
        // A change closes the settings as well and opens the login screen; the stub's merchant
        // record must then hold the new password.
        assertTrue(settings.isFinishing());
        assertTrue(next(modify) instanceof LoginActivity);
        assertEquals("robot2025new", server().state().getAsJsonObject("merchant").get("login_password").getAsString());
    }

    /**
     * Fills both codes, taps next and settles; a screen left open must have started nothing.
     */
    private static void verify(VerifyIdentityActivity verify, String sms, String captcha) {
        type(verify, R.id.edt_findpwd_phone_verify, sms);
        type(verify, R.id.edt_findpwd_verify, captcha);
        verify.findViewById(R.id.bt_verify).performClick();
        settle();
        if (!verify.isFinishing()) {
            assertNull(shadowOf(verify).getNextStartedActivity());
        }
    }

    /**
     * The id must name a TextView in the given activity.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
