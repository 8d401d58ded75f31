/*
 * Two-method callback; each method takes a single int position.
 */
package com.dalvavia.baselib.Interface;

public interface ISelectListener {
    void onCheck(int pos);

    void onFavorite(int pos);
}
