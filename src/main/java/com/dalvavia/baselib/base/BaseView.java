/*
 * RelativeLayout subclass whose constructors all delegate to the three-argument one, with a helper
 * to centre a child.
 */
package com.dalvavia.baselib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class BaseView extends RelativeLayout {
    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 让view居中
     * @param view
     */
    protected  void layoutBeCenter(View view){
        // The view must already be a child of a RelativeLayout: a view not yet added returns null
        // params, and other params throw ClassCastException.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // The rule is applied on the next layout pass.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    }
}
