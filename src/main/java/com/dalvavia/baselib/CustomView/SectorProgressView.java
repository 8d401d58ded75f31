/*
 * Draws a filled pie wedge that follows a stored percentage. setPercent keeps the value and asks
 * for a redraw, and onDraw turns it into an arc spanning the view's bounds.
 */
package com.dalvavia.baselib.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pie that fills clockwise from the top with the percentage, 0 to 100.
 */
public class SectorProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing. Because it spans the whole view, a
     * non-square view draws an elliptical wedge.
     */
    private final RectF oval = new RectF();
    private float percent;

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#80000000"));
    }

    public void setPercent(float percent) {
        // The value is clamped into 0..100, so 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(0, 0, getWidth(), getHeight());
        // An angle of -90 is twelve o'clock, and a positive sweep runs clockwise, so 25 percent
        // sweeps 360*25/100 = 90 degrees, ending at three o'clock. Passing true for useCenter
        // closes the wedge through the centre.
        canvas.drawArc(oval, -90, 360 * percent / 100f, true, paint);
    }
}
