/*
 * RelativeLayout that measures itself and its children as a square whose side is the width it is
 * given.
 */
package com.dalvavia.baselib.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout{

    /**
     * 当需要自己new 一个SquareLayout，使用该方法
     */
    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 系统通过该方法new SquareLayout，使用该方法
     * 且当需要自己new 一个SquareLayout，使用该方法
     */
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 当需要自己new 一个SquareLayout，使用该方法
     */
    public SquareLayout(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize takes the spec size for EXACTLY or AT_MOST and 0 for UNSPECIFIED, so an
        // unbounded width yields a 0-by-0 square.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Both specs become EXACTLY the measured width. For example, width EXACTLY 300 with height
        // AT_MOST 800 measures as 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
