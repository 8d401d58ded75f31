/*
 * Static factory for short toasts. error and info pick a tint, and custom builds a white, centred
 * TextView on a frame drawable tinted by ToastyUtils, using the App context. Nothing is shown
 * here; the caller calls show.
 */
package com.dalvavia.baselib.toast;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavia.baselib.App;

/**
 * Toasts on a tinted frame: red for errors, blue for information. Each returns the Toast to show.
 */
public class Toasty {
    /**
     * Parsed once, when the class loads.
     */
    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");

    public static Toast error(String message) {
        return custom(message, ERROR_COLOR);
    }

    public static Toast info(String message) {
        return custom(message, INFO_COLOR);
    }

    /**
     * The resource id is resolved through the App context, so the string comes from the
     * application's resources.
     */
    public static Toast info(@StringRes int message) {
        return info(App.getContext().getString(message));
    }

    private static Toast custom(String message, int tintColor) {
        Context context = App.getContext();
        // A Toast created with new and given a view through setView shows only that view, with no
        // default layout.
        Toast toast = new Toast(context);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        ToastyUtils.setBackground(text, ToastyUtils.tint9PatchDrawableFrame(context, tintColor));
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }
}
