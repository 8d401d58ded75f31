// Stand-in for SmartRefreshLayout 1.x (not served): what App's static block calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
