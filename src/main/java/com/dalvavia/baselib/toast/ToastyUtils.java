package com.dalvavia.baselib.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;

import com.dalvavia.baselib.R;

/**
 * <p /><b>Using the Toasty Utility Library:</b>
 * The Toasty library provides several package-level utility methods that you can use in your custom Toast.
 * Use these to fully customize your own types of Toasty! These helper functions include.....
 * <p/>
 * ▼ ToastyUtils.<a href="#getDrawable(android.content.Context, int)">getDrawable(Context, resId)</a>: Get a drawable from a resource ID.<br>
 * ▼ ToastyUtils.<a href="#getColor(android.content.Context, int)">getColor(Context, colorRes)</a>: Get a color from a color resource ID.<br>
 * ▼ ToastyUtils.<a href="#tintIcon(android.graphics.drawable.Drawable, int)">tintIcon(Drawable, tintColor)</a>: Tint a drawable and get the tinted - result.<br>
 * ▼ ToastyUtils.<a href="#tint9PatchDrawableFrame(android.content.Context, int)">tint9PatchDrawableFrame(Context, tintColor)</a>: Tint the standard 9 patch drawable toast frame. The frame resource must be a .9 drawable, otherwise you will get a ClassCastException.
 */
final class ToastyUtils {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ToastyUtils() {

    }

    //*************************************************************************************************
    //******************************************** Util Methods ***************************************
    //*************************************************************************************************

    /**
     * Tint any drawable icon to the desired color.
     *
     * @param drawable An icon asset
     * @param tintColor The desired tintColor tint color.
     */
    static Drawable tintIcon(@NonNull final Drawable drawable, @ColorInt final int tintColor) {
        // The given drawable is changed in place and the same instance is returned. SRC_IN keeps
        // only the drawable's own opaque shape and fills it with tintColor.
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Tint the standard Toasty drawable frame to a pure solid tintColor color.
     *
     * @param context   The current context.
     * @param tintColor The desired tint color.
     */
    static Drawable tint9PatchDrawableFrame(@NonNull final Context context, @ColorInt final int tintColor) {
        // The cast throws ClassCastException unless toast_frame resolves to a nine-patch drawable.
        final NinePatchDrawable toastDrawable = (NinePatchDrawable) getDrawable(context, R.drawable.toast_frame);
        return tintIcon(toastDrawable, tintColor);
    }

    /**
     * Helper method to make setting a drawable background backward - compatible.
     * @param view The view to set drawable background. Must not be null.
     * @param drawable The background drawable.
     */
    @SuppressWarnings("deprecation")
    static void setBackground(@NonNull final View view, final Drawable drawable) {
        // View.setBackground exists only from API 16 (JELLY_BEAN); older devices need the
        // deprecated setBackgroundDrawable, which sets the same background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Helper method to replace deprecated getDrawable()
     * @param context The current context
     * @param resId The resource ID of the drawable needed.
     * @return The drawable.
     */
    static Drawable getDrawable(@NonNull final Context context, @DrawableRes final int resId) {
        // AppCompatResources can also load vector drawables on API levels that lack native
        // support.
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     *  Helper method to replace deprecated getColor()
     *
     * @param context The current context
     * @param resId The resource ID of the color needed.
     * @return The color.
     */
    static int getColor(@NonNull final Context context, @ColorRes final int resId) {
        // ContextCompat resolves the color against the context's theme where the platform supports
        // it.
        return ContextCompat.getColor(context, resId);
    }
}
