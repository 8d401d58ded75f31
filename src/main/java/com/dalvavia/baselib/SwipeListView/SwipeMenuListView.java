/*
 * Watches touches for a leftward swipe on a row and, on release, shows that row's menu as a
 * PopupMenu anchored to the row. The down event records the start point and the row, and the up
 * event decides. Every event still goes on to ListView's own handling afterwards. A chosen menu
 * item is forwarded to the listener with the row position.
 */
package com.dalvavia.baselib.SwipeListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.List;

/**
 * A ListView whose rows open a menu when swiped to the left. The menu comes from the menu creator
 * and a chosen item goes to the OnMenuItemClickListener with the row position and item index.
 */
public class SwipeMenuListView extends ListView {
    /**
     * The platform's minimum drag distance; a swipe must move more than three times this.
     */
    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private float mDownX;
    private float mDownY;
    /**
     * The row under the last down event, or INVALID_POSITION when the touch landed outside any
     * row.
     */
    private int mTouchPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                // A swipe needs a leftward move of more than three slops, with vertical drift
                // under half the horizontal move. With a slop of 8 px, moving 30 px left with 10
                // px of drift qualifies, since 30 > 24 and 10 < 15.
                if (-dx > mTouchSlop * 3 && Math.abs(ev.getY() - mDownY) < Math.abs(dx) / 2
                        && mTouchPosition != INVALID_POSITION && openMenu(mTouchPosition)) {
                    // Turning the up event into a cancel lets ListView clear its pressed state
                    // without treating the release as a row click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Shows the row's menu. Returns false when there is no creator or the row is not on screen.
     */
    public boolean openMenu(int position) {
        // The child index is the adapter position minus the first visible position. getChildAt
        // returns null for a row that is off screen.
        View row = getChildAt(position - getFirstVisiblePosition());
        if (mMenuCreator == null || row == null) return false;
        SwipeMenu menu = new SwipeMenu();
        mMenuCreator.create(menu);
        PopupMenu popup = new PopupMenu(getContext(), row);
        List<String> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            // Each item's id and order are its list index, so the index given to the listener
            // matches the order of the addMenuItem calls.
            popup.getMenu().add(0, i, i, items.get(i));
        }
        // With no listener set, the click returns false and the menu item is left unhandled.
        popup.setOnMenuItemClickListener(item -> mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(position, menu, item.getItemId()));
        popup.show();
        return true;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
