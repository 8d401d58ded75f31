package com.dalvavia.lytv.unit;

import com.dalvavia.lytv.R;
import com.dalvavia.lytv.inter.IContent;

public class Unit {
    /**
     * The item layout for an IContent list style: DEFAULT_LIST is list_item, GRID_LIST is
     * program_item, and SORT_LIST or anything else is the cover item.
     */
    public static int getLayoutID(int style) {
        switch (style) {
            case IContent.DEFAULT_LIST:
                return R.layout.list_item;
            case IContent.GRID_LIST:
                return R.layout.program_item;
            default:
                return R.layout.cover_item;
        }
    }
}
