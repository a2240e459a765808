package com.camera.meng;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ToastUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubs.CartoonServer;
import stubs.UserServer;

/** What the job tests share: the stand-in servers, the toast clock, waiting for worker threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static UserServer users;
    private static CartoonServer cartoon;

    @Before
    public void startServers() {
        // Started once and kept in statics, so every test in the run shares the same two servers
        // and their stored users.
        if (users == null) {
            try {
                users = new UserServer(0);
                cartoon = new CartoonServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Set again before each test because tests point these properties elsewhere.
        System.setProperty("meng.server", "http://127.0.0.1:" + users.port());
        System.setProperty("meng.cartoon", "http://127.0.0.1:" + cartoon.port());
        resetPictureSelectorClocks();
    }

    /** PictureSelector drops a toast within 1.5 s of the last, and a tap within 0.8 s: clear both. */
    static void resetPictureSelectorClocks() {
        try {
            for (Field last : new Field[]{ToastUtils.class.getDeclaredField("lastToastTime"), DoubleUtils.class.getDeclaredField("lastClickTime")}) {
                last.setAccessible(true);
                // Half of Long.MIN_VALUE lies far in the past, yet now minus it still fits in a
                // long; Long.MIN_VALUE itself would overflow to a negative gap.
                last.setLong(null, Long.MIN_VALUE / 2);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An address on this machine where nothing listens, so a request to it is refused. */
    static String unreachable() throws IOException {
        // The socket closes on leaving the block, so its port is free but nothing listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            return "http://127.0.0.1:" + closed.getLocalPort();
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the worker threads' results make the condition true. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s. The check after the loop still counts a result
        // from the last idle.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void logIn() {
        // commit writes synchronously, so the next activity already reads this phone.
        context().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().putString("SP_LOGIN_KEY", "13800000000").commit();
    }
}
