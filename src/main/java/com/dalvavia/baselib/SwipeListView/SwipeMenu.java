package com.dalvavia.baselib.SwipeListView;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of one list row: its item titles, by index.
 */
public class SwipeMenu {
    private final Context mContext;
    private final List<String> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(String title) {
        mItems.add(title);
    }

    public List<String> getMenuItems() {
        return mItems;
    }
}
