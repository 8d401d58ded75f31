/*
 * Gives each cell an inset of half the spacing on every side, then paints a rectangle of that size
 * behind each visible child.
 */
package com.dalvavia.baselib.Recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the given size around each grid cell, painted in the given colour.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final Paint mPaint = new Paint();

    public DividerGridItemDecoration(int spacing, int color) {
        mSpacing = spacing;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half, so two neighbouring cells add up to the full spacing. With spacing
        // 10 each side gets 5, and integer division means 11 also gives 5.
        outRect.set(mSpacing / 2, mSpacing / 2, mSpacing / 2, mSpacing / 2);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // ItemDecoration.onDraw runs before the children are drawn, so each cell covers the
            // middle and only the inset band shows the colour.
            c.drawRect(child.getLeft() - mSpacing / 2f, child.getTop() - mSpacing / 2f,
                    child.getRight() + mSpacing / 2f, child.getBottom() + mSpacing / 2f, mPaint);
        }
    }
}
