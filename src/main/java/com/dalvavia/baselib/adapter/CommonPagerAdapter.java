package com.dalvavia.baselib.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter base in which each page's key object is the page View itself. instantiateItem adds
 * the subclass's view to the container, and destroyItem removes it before calling destroy.
 * isViewFromObject compares by identity, and subclasses still supply getCount.
 */
public abstract class CommonPagerAdapter extends PagerAdapter {

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view=getView(position,container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view=(View) object;
        container.removeView(view);
        destroy(view);
    }

    public abstract void destroy(View view);
    public abstract View getView(int position,ViewGroup container);

    @Override
    public final boolean isViewFromObject(View view, Object object) {

        return view==object;
    }
}
