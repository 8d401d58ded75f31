/*
 * Text view that reports itself focused at all times, so a marquee-ellipsized line keeps scrolling
 * even while another view holds focus. Its three constructors only forward to AppCompatTextView.
 */
package com.dalvavia.baselib.CustomView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class Marquee extends AppCompatTextView {

    //自定义单行滚动TextView，实现跑马灯效果我们可以继承TextView，重写它的isFocused（）方法
    public Marquee(Context context) {
        super(context);
    }

    public Marquee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Marquee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
