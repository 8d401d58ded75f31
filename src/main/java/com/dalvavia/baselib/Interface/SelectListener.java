/*
 * ISelectListener with empty bodies, so subclasses can override only one method.
 */
package com.dalvavia.baselib.Interface;

public class SelectListener implements ISelectListener{
    @Override
    public void onCheck(int pos) {

    }

    @Override
    public void onFavorite(int pos) {

    }
}
