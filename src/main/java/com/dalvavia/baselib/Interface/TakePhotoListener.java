/*
 * Single-method callback, onTakePhoto, which receives a View argument.
 */
package com.dalvavia.baselib.Interface;

import android.view.View;

public interface TakePhotoListener {
    void onTakePhoto(View view);
}
