/*
 * Drives the login and register screens under Robolectric against the local user server, and
 * checks the toasts, started screens and share_data entries they leave. fill builds a screen,
 * types into its fields, sets its agreement box and taps submit. answer then runs the main looper
 * until the worker's toast appears, checks that toast and returns whichever screen was started.
 * Other tests cover form checks that stop before any request, the send-code countdown driven by
 * the paused main looper, and touches that hide the keyboard.
 */
package com.camera.meng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.camera.meng.ui.activity.LoginActivity;
import com.camera.meng.ui.activity.MainActivity;
import com.camera.meng.ui.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 11-14: register, login, the send-code countdown and hiding the keyboard. */
public class AccountTest extends AppTest {

    private static SharedPreferences shareData() {
        return context().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /**
     * fieldsAndTexts alternates a view id and its text, for example login_phone_et followed by a
     * phone number, so it must have even length; the agreement box is chosen by whether the screen
     * is LoginActivity.
     */
    private static Activity fill(Class<? extends Activity> screen, int submit, boolean ticked, Object... fieldsAndTexts) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        ((CheckBox) activity.findViewById(screen == LoginActivity.class ? R.id.login_check : R.id.register_check)).setChecked(ticked);
        // Clears PictureSelector's last-toast and last-click times, so neither this tap nor the
        // toast it causes is dropped as coming too soon after an earlier one.
        resetPictureSelectorClocks();
        activity.findViewById(submit).performClick();
        return activity;
    }

    private static Activity register(String phone, String password, String again) {
        return fill(RegisterActivity.class, R.id.register_cv, true,
                R.id.register_phone_et, phone, R.id.register_psw_et, password, R.id.register_re_psw_et, again);
    }

    private static Activity login(String phone, String password, boolean ticked) {
        return fill(LoginActivity.class, R.id.login_cv, ticked, R.id.login_phone_et, phone, R.id.login_psw_et, password);
    }

    /** Waits for the server's answer: a toast, then asserts it and returns the screen's next start. */
    private static Intent answer(Activity activity, String toast) throws InterruptedException {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(toast, toast());
        // Clearing the toast makes the next answer wait for a fresh toast instead of seeing this
        // one.
        ShadowToast.reset();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensMainClearingTask(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK plus CLEAR_TASK; any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void registerLogsInThenLoginChecksThePassword() throws Exception {
        // The last eight digits of nanoTime give a number unlikely to be registered already: a
        // remainder of 12345678 gives 13912345678, and a smaller remainder gives a shorter number.
        String phone = "139" + System.nanoTime() % 100000000;
        assertOpensMainClearingTask(answer(register(phone, "secret", "secret"), "注册成功，已自动登录~"));
        assertEquals(phone, shareData().getString("SP_LOGIN_KEY", null));
        String registerToken = shareData().getString("SP_LOGIN_PSW_KEY", null);
        assertNotNull(registerToken);

        // Emptying the preferences first lets the check below prove that the wrong-password login
        // stored nothing.
        shareData().edit().clear().commit();
        assertNull(answer(login(phone, "wrong", true), "手机号或密码错误"));
        assertFalse(shareData().contains("SP_LOGIN_KEY"));

        assertOpensMainClearingTask(answer(login(phone, "secret", true), "登录成功"));
        assertEquals(phone, shareData().getString("SP_LOGIN_KEY", null));
        assertNotEquals(registerToken, shareData().getString("SP_LOGIN_PSW_KEY", null));

        // Registering the same phone a second time is refused and starts no screen.
        assertNull(answer(register(phone, "other", "other"), "该手机号已注册"));
    }

    @Test
    public void failingOrUnreachableServerSaysTheRequestFailed() throws Exception {
        // Appending a path makes the request reach the user server but fail; the unreachable
        // address below is refused before any reply arrives.
        System.setProperty("meng.server", System.getProperty("meng.server") + "/missing");
        assertNull(answer(login("13900000000", "secret", true), "登录失败"));
        System.setProperty("meng.server", unreachable());
        assertNull(answer(register("13900000000", "secret", "secret"), "注册失败"));
    }

    @Test
    public void formChecksStopBeforeAnythingIsSent() throws InterruptedException {
        // Each row holds a phone, a password, a confirmation and the expected toast; each row
        // fails exactly one check, so together they fix the order in which the checks run.
        String[][] cases = {
                {"", "secret", "secret", "请输入手机号"},
                {"13900000000", "", "", "请输入密码"},
                {"13900000000", "secret", "", "请确认密码"},
                {"13900000000", "secret", "secreT", "两次密码不一致"},
        };
        for (String[] c : cases) {
            assertNull(shadowOf(register(c[0], c[1], c[2])).getNextStartedActivity());
            assertEquals(c[3], toast());
        }
        // A valid form with the agreement box unticked must still be stopped.
        fill(RegisterActivity.class, R.id.register_cv, false,
                R.id.register_phone_et, "13900000000", R.id.register_psw_et, "a", R.id.register_re_psw_et, "a");
        assertEquals("请勾选阅读并同意", toast());
        login("", "secret", true);
        assertEquals("请输入手机号", toast());
        login("13900000000", "", true);
        assertEquals("请输入密码", toast());
        login("13900000000", "secret", false);
        assertEquals("请勾选阅读并同意", toast());
        // Nothing was sent: no server answer adds a ninth toast.
        Thread.sleep(300);
        idle();
        // The four rows, the unticked register and the three logins give eight toasts.
        assertEquals(8, ShadowToast.shownToastCount());
    }

    @Test
    public void sendCodeCountsDownOncePerSecondThenOffersResend() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView label = login.findViewById(R.id.login_valid_tv);
        label.performClick();
        assertEquals("发送成功~", toast());
        assertEquals("60s", label.getText().toString());
        assertEquals(login.getColor(0x7f050060), label.getCurrentTextColor());
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", label.getText().toString());
        // A tap while the countdown is running must not restart it.
        label.performClick();
        shadowOf(login.getMainLooper()).idle();
        assertEquals("59s", label.getText().toString());
        // Each further second lowers the label by one, down to 0s, and one more second shows the
        // resend text in another colour.
        for (int left = 58; left >= 0; left--) {
            shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(left + "s", label.getText().toString());
        }
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", label.getText().toString());
        assertEquals(login.getColor(0x7f0500e0), label.getCurrentTextColor());
    }

    @Test
    public void touchDownOutsideTheFocusedFieldHidesTheKeyboard() {
        Object[][] screens = {{LoginActivity.class, R.id.login_valid_et}, {RegisterActivity.class, R.id.register_re_psw_et}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            View field = activity.findViewById((Integer) screen[1]);
            field.requestFocus();
            shadowOf(activity).setCurrentFocus(field);
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(field, 0);
            int[] at = new int[2];
            field.getLocationInWindow(at);
            // A touch down at the centre of the field keeps the keyboard up.
            activity.dispatchTouchEvent(down(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() / 2f));
            assertTrue(shadowOf(keyboard).isSoftInputVisible());
            // A touch 5 px below the field's bottom edge, such as y 155 for a field at 100 with
            // height 50, hides the keyboard.
            activity.dispatchTouchEvent(down(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() + 5));
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
        }
    }

    /**
     * Builds a bare ACTION_DOWN at the given window coordinates with no meta keys, with its down
     * time and event time both set to now.
     */
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }
}
