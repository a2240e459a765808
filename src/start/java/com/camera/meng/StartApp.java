/*
 * Runs the app under Robolectric against two local servers and prints the screen it opens. The
 * servers are built with port 0, and their ports are read back into the meng.server and
 * meng.cartoon properties before any activity exists, so the app's requests go to them. The
 * launcher activity named in the manifest is then created, started and resumed. Its view tree is
 * printed indented by depth, followed by the latest dialog's tree if one was shown, and both
 * servers are stopped afterwards.
 */
package com.camera.meng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.CartoonServer;
import stubs.UserServer;

/**
 * The host's part: starts the two stand-in servers, points the app at them, launches the
 * manifest's launcher activity under Robolectric and prints what its window shows.
 * Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        UserServer users = new UserServer(0);
        CartoonServer cartoon = new CartoonServer(0);
        System.setProperty("meng.server", "http://127.0.0.1:" + users.port());
        System.setProperty("meng.cartoon", "http://127.0.0.1:" + cartoon.port());
        System.out.println("user server: " + System.getProperty("meng.server") + ", cartoon server: " + System.getProperty("meng.cartoon"));

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent's component names the activity class; asSubclass fails if that class
        // is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("== dialog");
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
        }
        users.stop();
        cartoon.stop();
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, because print
        // returns before recursing into children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
