/*
 * Stand-in for the status-bar helper library that every screen calls under its obfuscated name
 * b.c.a.f (no served package holds it). Only the members the screens call: m() makes one for an
 * activity, m_2 holds the bar colours (b status bar, c navigation bar), k() makes the status bar
 * transparent, j() asks for dark status-bar icons, e() applies it all to the activity's window.
 */
package b.c.a;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

public final class f {
    public final Activity b_4;
    public final Bars m_2 = new Bars();
    private boolean darkIcons;
    private float darkAlpha;

    public static final class Bars {
        public int b;
        public int c;
    }

    private f(Activity activity) {
        b_4 = activity;
        m_2.b = activity.getWindow().getStatusBarColor();
        m_2.c = activity.getWindow().getNavigationBarColor();
    }

    public static f m(Activity activity) {
        return new f(activity);
    }

    public f k() {
        m_2.b = Color.TRANSPARENT;
        return this;
    }

    /** Dark icons; where the system can't draw them, the bar is darkened by alpha instead. */
    public f j(boolean dark, float alpha) {
        darkIcons = dark;
        darkAlpha = alpha;
        return this;
    }

    public void e() {
        Window window = b_4.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int statusColor = m_2.b;
        if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkIcons) {
            statusColor = ColorUtils.blendARGB(statusColor, Color.BLACK, darkAlpha);
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(m_2.c);
    }
}
