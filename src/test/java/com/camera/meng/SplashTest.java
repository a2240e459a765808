/*
 * Checks the splash screen's consent dialog and its timed hand-off to the main screen, plus the
 * agreement links on the splash, login and register screens. The dialog is read with
 * ShadowDialog.getLatestDialog. The delayed start is checked by advancing the main looper's clock
 * in measured steps. Consent lives in "share_data_once" under SP_FIRST_INTO. The returning-launch
 * test writes that key before launching so the dialog is skipped.
 */
package com.camera.meng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.camera.meng.ui.activity.LoginActivity;
import com.camera.meng.ui.activity.MainActivity;
import com.camera.meng.ui.activity.RegisterActivity;
import com.camera.meng.ui.activity.SplashActivity;
import com.camera.meng.ui.activity.UserPrivateActivity;
import com.camera.meng.ui.activity.UserServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 1-3 (first launch, decline, returning launch) and the agreement spans of job 4. */
public class SplashTest extends AppTest {

    /**
     * The activity is built with the package's own launch intent and taken through setup(), so the
     * consent dialog is already showing when this returns.
     */
    private SplashActivity launch() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage("com.camera.meng");
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensMainThreeSecondsOn() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.dialog_content_tv);
        assertEquals(splash.getString(R.string.tips), content.getText().toString());
        // The tips text must carry exactly two clickable spans: the two agreement links checked in
        // agreementSpansOpenServiceThenPrivacyPage.
        assertEquals(2, ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class).length);

        dialog.findViewById(R.id.agree_tv).performClick();
        assertFalse(dialog.isShowing());
        // Only the key's presence is checked, not its value.
        assertTrue(splash.getSharedPreferences("share_data_once", Context.MODE_PRIVATE).contains("SP_FIRST_INTO"));
        // 2900 ms then 100 ms brackets the three-second delay. Nothing has started at 2.9 s, and
        // main has started by 3.0 s, so a delay that is earlier or later fails one of the two
        // asserts.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesDialogAndSplash() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Declining stores nothing, so the dialog would appear again on the next launch.
        assertFalse(splash.getSharedPreferences("share_data_once", Context.MODE_PRIVATE).contains("SP_FIRST_INTO"));
    }

    @Test
    public void returningLaunchSkipsDialog() {
        // commit() writes synchronously, so the key is stored before the splash reads it.
        context().getSharedPreferences("share_data_once", Context.MODE_PRIVATE).edit().putBoolean("SP_FIRST_INTO", true).commit();
        SplashActivity splash = launch();
        // A null here means no dialog was shown during this launch.
        assertNull(ShadowDialog.getLatestDialog());
        // The full three seconds are idled in one step; only the target is checked here.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementSpansOpenServiceThenPrivacyPage() {
        launch();
        TextView splashText = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row pairs a text view with the activity whose shadow records the pages its spans
        // start. The cast below requires the dialog text's context to be an Activity.
        Object[][] screens = {
                {splashText, splashText.getContext()},
                {login.findViewById(R.id.login_agree_tv), login},
                {register.findViewById(R.id.register_agree2_tv), register},
        };
        for (Object[] screen : screens) {
            TextView text = (TextView) screen[0];
            Activity activity = (Activity) screen[1];
            ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
            // The test relies on getSpans returning the service link first and the privacy link
            // second.
            assertEquals("《用户协议》", spanText(text, spans[0]));
            assertEquals("《隐私政策》", spanText(text, spans[1]));
            // onClick is invoked directly, with no touch event. Each call is followed by
            // getNextStartedActivity, which removes that intent.
            spans[0].onClick(text);
            assertEquals(UserServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            spans[1].onClick(text);
            assertEquals(UserPrivateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Cuts the text between the span's start and end, giving the link text the span covers.
     */
    private static String spanText(TextView text, ClickableSpan span) {
        Spanned spanned = (Spanned) text.getText();
        return spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
    }
}
