/*
 * ListView subclass whose constructors and over-scroll hook forward unchanged to ListView, so it
 * scrolls and over-scrolls exactly as a plain ListView does.
 */
package com.dalvavia.baselib.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollZoomListView extends ListView {
    public ScrollZoomListView(Context context) {
        super(context);
    }

    public ScrollZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollZoomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes every argument through, so the over-scroll distance stays bounded by the
     * maxOverScrollX and maxOverScrollY that ListView supplies.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

}
