package com.camera.meng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.camera.meng.ui.activity.ContactActivity;
import com.camera.meng.ui.activity.LoginActivity;
import com.camera.meng.ui.activity.UserCenterActivity;
import com.camera.meng.ui.activity.UserPrivateActivity;
import com.camera.meng.ui.activity.UserServiceActivity;
import com.camera.meng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 4, 5, 15 and 16: the agreement pages, the user centre, contact and the pay result. */
public class PagesTest extends AppTest {

    /**
     * setup() runs create through resume, so views and listeners set up in onCreate are ready
     * before a test clicks them.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Each call removes the next queued intent, so calling this after each click checks that
     * click's target in order. If nothing was started, getNextStartedActivity gives null and
     * getComponent throws.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void backIconsCloseTheirPages() {
        // Each row pairs a screen with its back view's id. The contact page and the user centre
        // share the id user_back_iv.
        Object[][] pages = {
                {UserServiceActivity.class, R.id.user_service_back_iv},
                {UserPrivateActivity.class, R.id.user_private_back_iv},
                {ContactActivity.class, R.id.user_back_iv},
                {UserCenterActivity.class, R.id.user_back_iv},
        };
        for (Object[] page : pages) {
            // The cast is unchecked because the Object rows lose the class's generic type.
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) page[0]);
            activity.findViewById((Integer) page[1]).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void privacyPageLoadsThePolicyAndHidesTheBarWhenDone() {
        UserPrivateActivity page = open(UserPrivateActivity.class);
        WebView web = page.findViewById(R.id.user_private_web);
        // The URL is already loaded once setup() returns, with no looper idling.
        assertEquals("https://www.policy-pages.example/?page_id=189", shadowOf(web).getLastLoadedUrl());
        ContentLoadingProgressBar bar = page.findViewById(R.id.user_private_pb);
        // The chrome client is called directly to fake progress. At 40 the bar shows 40 and stays
        // visible.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Reaching the bar's own maximum, not a fixed 100, is what hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, bar.getMax());
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void userCentreShowsVersionRowsAndLogsOut() {
        // The login state must exist before the centre is built, because its button label is read
        // straight after setup.
        logIn();
        UserCenterActivity centre = open(UserCenterActivity.class);
        assertEquals("1.0", ((TextView) centre.findViewById(R.id.user_version_number_tv)).getText().toString());
        // Each click is followed by started(), which removes that click's intent so the next check
        // sees only the next one.
        centre.findViewById(R.id.user_contact_tv).performClick();
        assertEquals(ContactActivity.class.getName(), started(centre));
        centre.findViewById(R.id.user_agreement_tv).performClick();
        assertEquals(UserServiceActivity.class.getName(), started(centre));
        centre.findViewById(R.id.user_privacy_tv).performClick();
        assertEquals(UserPrivateActivity.class.getName(), started(centre));

        Button exit = centre.findViewById(R.id.user_exit_btn);
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        assertEquals("退出成功", toast());
        // Logging out must empty every key in "share_data", not only the login token.
        assertTrue(context().getSharedPreferences("share_data", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void loggedOutUserCentreOpensLogin() {
        UserCenterActivity centre = open(UserCenterActivity.class);
        Button login = centre.findViewById(R.id.user_exit_btn);
        assertEquals("登录", login.getText().toString());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), started(centre));
        // Unlike logging out, opening login leaves the centre open.
        assertFalse(centre.isFinishing());
    }

    @Test
    public void payResultIsStoredAndFailuresToasted() {
        Object[][] answers = {{0, true, null}, {-1, false, "支付失败"}, {null, false, "您已取消支付"}};
        for (Object[] answer : answers) {
            if (answer[0] != null) {
                WXAPIFactory.answerNextWith((Integer) answer[0]);
            }
            resetPictureSelectorClocks();
            WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
            // The default given to getBoolean is the opposite of the expected value, so a missing
            // key fails. For the paid row the default is false, so the check passes only if true
            // was stored.
            assertEquals(answer[1], context().getSharedPreferences("share_data", Context.MODE_PRIVATE).getBoolean("SP_PAY_STATUS", !(Boolean) answer[1]));
            assertEquals(answer[2], toast());
            assertTrue(pay.isFinishing());
        }
    }
}
