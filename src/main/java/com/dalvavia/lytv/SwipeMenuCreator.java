package com.dalvavia.lytv;

import android.content.Context;

import com.dalvavia.baselib.SwipeListView.SwipeMenu;

/**
 * The recording row's menu: item 0 plays the recording, item 1 is left for later.
 */
public class SwipeMenuCreator implements com.dalvavia.baselib.SwipeListView.SwipeMenuCreator {
    private final Context mContext;

    public SwipeMenuCreator(Context context) {
        mContext = context;
    }

    @Override
    public void create(SwipeMenu menu) {
        menu.addMenuItem(mContext.getString(R.string.play));
        menu.addMenuItem(mContext.getString(R.string.more));
    }
}
