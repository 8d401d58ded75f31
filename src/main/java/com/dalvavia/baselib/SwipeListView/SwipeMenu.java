package com.dalvavia.baselib.SwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of one list row: its item titles, by index.
 */
public class SwipeMenu {
    private final List<String> mItems = new ArrayList<>();

    public void addMenuItem(String title) {
        mItems.add(title);
    }

    public List<String> getMenuItems() {
        return mItems;
    }
}
