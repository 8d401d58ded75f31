/*
 * One static helper that sets the status bar colour and icon shade of an activity's window.
 */
package com.dalvavia.baselib.statusBar;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {
    /**
     * Colours the status bar and picks dark icons when dark is true, light ones otherwise.
     */
    public static void setStatusBarMode(Activity activity, boolean dark, @ColorRes int colorId) {
        // Below API 23 it returns without changing anything, colour included.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag is what makes the icons dark. The other visibility flags
        // already set are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
