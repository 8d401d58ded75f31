/*
 * Shared int codes for the content sections (0–3) and the list layouts (0–2).
 */
package com.dalvavia.lytv.inter;

public interface IContent {
    int LIVE_TV = 0;
    int LIVE_RADIO = 1;
    int RECORD = 2;
    int SETTING = 3;

    int DEFAULT_LIST = 0;
    int SORT_LIST = 1;
    int GRID_LIST = 2;
}
