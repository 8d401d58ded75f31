// Stand-in for SmartRefreshLayout 1.x (not served): the refresh footer view.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter setDrawableSize(float dp) {
        setCompoundDrawablePadding((int) dp);
        return this;
    }
}
