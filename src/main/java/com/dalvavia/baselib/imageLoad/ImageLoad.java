/*
 * A shared singleton that hands file paths to Glide. load shows a file with Glide's defaults.
 * loadImage also shows a placeholder drawable while loading and when loading fails.
 */
package com.dalvavia.baselib.imageLoad;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads pictures from files through Glide. For a video file Glide shows a frame of it.
 */
public class ImageLoad {
    private static final ImageLoad instance = new ImageLoad();

    public static ImageLoad getInstance() {
        return instance;
    }

    public void load(Context context, String path, ImageView imageView) {
        // The request is tied to the lifecycle of the given context, whereas loadImage takes its
        // context from the ImageView.
        Glide.with(context).load(new File(path)).into(imageView);
    }

    public void loadImage(ImageView imageView, String path, @DrawableRes int placeholder) {
        Glide.with(imageView.getContext()).load(new File(path))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
