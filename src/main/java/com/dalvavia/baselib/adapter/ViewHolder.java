/*
 * Wraps one inflated list row and caches its child views by id, so repeated binds avoid
 * findViewById. get either inflates a new row or recovers the holder stored in a recycled view's
 * tag, updating its position and parent. Each setter looks up a child through getViewByID, applies
 * one property and returns the holder, so calls chain inside an adapter's convert. Context,
 * resources and parent height come from the latest parent passed to get.
 */
package com.dalvavia.baselib.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavia.baselib.CustomView.SectorProgressView;

public class ViewHolder {

    /**
     * Not final because get replaces it whenever the row is reused.
     */
    private ViewGroup mParent;
    /**
     * Cache from view id to child view; it lives as long as the holder, which stays tied to the
     * one row view it inflated.
     */
    private final SparseArray<View> mViews;
    private int mPosition;
    private final View mConvertView;

    private ViewHolder(ViewGroup parent, int layoutId, int position, int itemHeight) {

        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        mParent = parent;
        mConvertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        //高度大于0时才设置item高度
        if (itemHeight > 0) {
            mConvertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        }
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     *
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @param itemHeight
     * @return
     */
    public static ViewHolder get(View convertView, ViewGroup parent, int layoutId, int position, int itemHeight) {

        if (convertView == null) {
            return new ViewHolder(parent, layoutId, position, itemHeight);
        } else {
            // The cast relies on the tag set in the constructor; CommonAdapter keeps camera rows
            // apart through view types, so this only sees ViewHolder rows.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            //更新position
            holder.mPosition = position;
            //更新parent
            holder.mParent = parent;
            return holder;
        }
    }

    /**
     * 通过ViewID获取该控件
     *
     * @param viewId
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewByID(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // An id missing from the row caches null, which reads as a miss, so it is searched
            // again on the next call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Because of erasure, the cast is checked at the caller's assignment, so a wrong target
        // type throws there.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    /***
     * 得到父布局的高
     *
     * @return
     */
    public int getParentHeight() {

        // Reads 0 until the parent has been laid out.
        return mParent.getHeight();
    }

    public Context getContext() {

        return mParent.getContext();
    }

    public Resources getResources() {

        return mParent.getContext().getResources();
    }

    /**
     * 获取textView设置文字
     *
     * @param viewId
     * @param info
     */
    public ViewHolder setText(int viewId, String info) {

        TextView tv = getViewByID(viewId);
        tv.setText(info);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {

        TextView tv = getViewByID(viewId);
        tv.setTextColor(color);
        return this;
    }

    /**
     * 加载显示本地图片
     *
     * @param viewId
     */
    public ViewHolder setImageResource(int viewId, int resId) {

        ImageView imageView = getViewByID(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {

        ImageView imageView = getViewByID(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }


    public ViewHolder setSelected(int viewId, boolean state) {

        getViewByID(viewId).setSelected(state);
        return this;
    }
    /**
     * 图片显示本地
     *
     * @param viewId
     * @return
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {

        ImageView image = getViewByID(viewId);
        image.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {

        getViewByID(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setVisibility(int viewId, boolean state) {

        // false maps to GONE, so the view also gives up its space; this method never sets
        // INVISIBLE.
        getViewByID(viewId).setVisibility(state ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setClickable(int viewId, boolean state) {

        getViewByID(viewId).setClickable(state);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean state) {

        ((CheckBox)getViewByID(viewId)).setChecked(state);
        return this;
    }

    public ViewHolder setRadioChecked(int viewId, boolean state) {

        ((RadioButton)getViewByID(viewId)).setChecked(state);
        return this;
    }

    public ViewHolder setLayoutParams(int viewId, boolean state) {

        View view = getViewByID(viewId);
        // The view's parent must be a RelativeLayout for this cast to hold. A rule value of 0
        // removes the right alignment, so true leaves the view placed by its other rules.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, state ? 0 : 1);//state为false时右对齐
        view.setLayoutParams(params);
        return this;
    }
    public ViewHolder setPercent(int viewId, float percent) {

        ((SectorProgressView)getViewByID(viewId)).setPercent(percent);
        return this;
    }

    public ViewHolder setTag(int viewId, Object object) {

        getViewByID(viewId).setTag(object);
        return this;
    }

    public ViewHolder setFocusable(int viewId, boolean state) {

        getViewByID(viewId).setFocusable(state);
        return this;
    }

    /**
     * 获取textView设置文字
     *
     * @param viewId
     * @param resId  string.xml
     */
    public ViewHolder setText(int viewId, int resId) {

        TextView tv = getViewByID(viewId);
        // The string resource is resolved through the context of the latest parent.
        tv.setText(mParent.getContext().getString(resId));
        return this;
    }
}
