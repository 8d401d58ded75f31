package com.dalvavia.baselib.util;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalvavia.baselib.App;
import com.dalvavia.baselib.common.UTCTimeUnit;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * Clicks closer together than this count as one.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    /**
     * The input method manager keeps the last focused view of a closed activity. Its references are
     * cleared; a field this platform does not have is skipped.
     */
    public static void fixFocusedViewLeak(Application application) {
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        for (String name : new String[]{"mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(imm, null);
            } catch (Throwable ignored) {
            }
        }
    }

    public static boolean existSDCard() {
        return TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
    }

    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A name from the current time to the millisecond. Type 1 is a recording (.ts); any other type
     * is a photo (.jpg).
     */
    public static String getFileName(int type) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return (type == 1 ? "REC_" : "IMG_") + time + (type == 1 ? ".ts" : ".jpg");
    }

    /**
     * True when the click may go ahead, false for a repeat within MIN_CLICK_DELAY_TIME.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static String formatDate(long time) {
        return UTCTimeUnit.dateToString(new Date(time), "yyyy-MM-dd HH:mm");
    }
}
