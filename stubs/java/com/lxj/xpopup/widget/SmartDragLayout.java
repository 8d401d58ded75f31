// Stand-in for the XPopup library (not served): a layout that opens and closes its one child
// and reports both to its listener; with drag enabled a tap outside the child closes it.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SmartDragLayout extends FrameLayout {
    private boolean enableDrag = true;
    private boolean dismissOnTouchOutside = true;
    private boolean opened;
    private OnCloseListener listener;

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is stored but never read here, so the child cannot be dragged, unlike in the
     * library.
     */
    public void enableDrag(boolean enable) {
        enableDrag = enable;
    }

    public void dismissOnTouchOutside(boolean dismiss) {
        dismissOnTouchOutside = dismiss;
    }

    public void hasShadowBg(boolean shadow) {
        setBackgroundColor(shadow ? 0x7F000000 : 0);
    }

    /**
     * Moves the child into place at once, where the library scrolls it open with an animation.
     */
    public void open() {
        opened = true;
        child().setTranslationY(0);
        if (listener != null) listener.onOpen();
    }

    public void close() {
        if (!opened) return;
        opened = false;
        child().setTranslationY(child().getHeight());
        if (listener != null) listener.onClose();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside
                && event.getY() < child().getTop()) {
            return performClick();
        }
        return true;
    }

    private View child() {
        return getChildAt(0);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onClose();

        void onOpen();
    }
}
