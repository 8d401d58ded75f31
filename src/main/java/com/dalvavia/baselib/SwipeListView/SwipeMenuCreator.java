package com.dalvavia.baselib.SwipeListView;

/**
 * Fills the menu that a swiped row shows.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
