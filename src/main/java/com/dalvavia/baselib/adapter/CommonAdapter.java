/*
 * Base list adapter that keeps a data list, an optional leading camera cell, per-item selection
 * flags and a text-prefix filter. When the camera cell is on, adapter positions are shifted by
 * one: position 0 is the camera row, and position p maps to list index p - 1 in getItem and
 * removeByPosition. refreshData replaces the data, clears selections and drops the filter
 * snapshot. getView hands normal rows to the subclass's convert through a recycled ViewHolder.
 * After refreshData and removeByPosition, showList toggles an optional empty-state TextView
 * against the data view.
 */
package com.dalvavia.baselib.adapter;

import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dalvavia.baselib.Interface.ISelectListener;
import com.dalvavia.baselib.Interface.TakePhotoListener;
import com.dalvavia.baselib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CommonAdapter<T> extends BaseAdapter implements Filterable {

    // Without the camera cell the only type is ITEM_TYPE_NORMAL, which must then be 0.
    private static final int ITEM_TYPE_CAMERA = 1;
    private static final int ITEM_TYPE_NORMAL = 0;

    /**
     * Rows currently shown; a filter run replaces this reference with the filter's own result
     * list.
     */
    private List<T> mList;
    private int mLayoutID;
    /**
     * Both this and mTvNoData must be non-null for showList to switch anything; if either is null,
     * no visibility is changed.
     */
    private View mDataView;
    private TextView mTvNoData;
    /**
     * Row height passed to both holders on every bind; ViewHolder skips values of 0 or less.
     */
    private int mItemSize = 0;
    //是否显示拍照的item
    private boolean isShowCamera;

    private TakePhotoListener mPhotoListener;
    /**
     * Selection flags keyed by item, so items that are equal by equals and hashCode share one
     * flag.
     */
    private ArrayMap<T, Boolean> mSelectMap = null;
    protected ISelectListener mListener;
    /**
     * Set to true by initData and refreshData; it is protected so subclasses can read or reset it.
     */
    protected boolean isFirst;
    private CommonFilter mFilter;
    /**
     * Unfiltered snapshot the filter searches; null means the next filter run copies it again from
     * mList.
     */
    private ArrayList<T> mArrayList;
    // refreshData is synchronized on the adapter, so the filter's copies take the same lock.
    private final Object mLock = this;

    public CommonAdapter(int layoutId) {

        this.initData(layoutId, null, null, 0, false);
    }

    /***
     * @param layoutId
     * @param dataView
     * @param tvNoData
     */
    public CommonAdapter(int layoutId, View dataView, TextView tvNoData) {

        this.initData(layoutId, dataView, tvNoData, 0, false);
    }

    public CommonAdapter(int layoutId, View dataView, TextView tvNoData, int itemSize) {

        this.initData(layoutId, dataView, tvNoData, itemSize, false);
    }

    /***
     * 多带一个item显示拍照
     *
     * @param layoutId
     * @param dataView
     * @param tvNoData
     */
    public CommonAdapter(int layoutId, View dataView, TextView tvNoData, int itemSize, boolean isShowCamera) {

        this.initData(layoutId, dataView, tvNoData, itemSize, isShowCamera);
    }

    /***
     * 设置item对象是否被选择监听器
     *
     * @param listener
     */
    public void setSelectListener(ISelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Every constructor ends here; the one-argument constructor passes null views, so showList
     * never changes visibility for it.
     */
    private void initData(int layoutId, View dataView, TextView tvNoData, int itemSize, boolean isShowCamera) {

        mSelectMap = new ArrayMap<T, Boolean>();
        mLayoutID = layoutId;
        mList = new ArrayList<T>();
        mDataView = dataView;
        mTvNoData = tvNoData;
        mItemSize = itemSize;
        this.isShowCamera = isShowCamera;
        isFirst = true;
    }

    /***
     * 更新给数据，刷新item
     *
     * @param list
     */
    public synchronized void refreshData(List<T> list) {

        // list must not be null, since its size is read after mList has already been cleared.
        mList.clear();
        // The filter takes a new snapshot of the data on its next run.
        mArrayList = null;
        //有新数据来的时候，就要清除前面设置的选择
        this.clearSelectMap();
        Log.e("TAG", "country name list=" + list.size());
        // An empty list leaves mList empty; with the camera cell on, getCount is then 1 and
        // showList keeps the data view visible.
        if (list.size() > 0) {
            mList.addAll(list);
        }
        showList(mList.size());
        notifyDataSetChanged();
        isFirst = true;
    }

    /***
     * 该方法慎用
     *
     * @return
     */
    public List<T> getDataList() {

        return mList;
    }

    /***
     * 删除指定位置的项
     */
    public void removeByPosition(int position) {

        // Example: with the camera cell on, adapter position 3 removes list index 2; position 0 is
        // the camera row and must not be passed.
        final int p = isShowCamera ? position - 1 : position;
        mList.remove(p);
        showList(mList.size());
        notifyDataSetChanged();
    }

    /**
     * size counts data items, not rows, so the camera cell is handled by the isShowCamera branch.
     */
    public void showList(int size) {

        if (mTvNoData != null && mDataView != null) {

            if (size > 0) {
                mTvNoData.setVisibility(View.GONE);
                mDataView.setVisibility(View.VISIBLE);
            } else {
                //如果是第一个显示拍照的界面，无数据时也显示数据
                if (isShowCamera) {
                    mTvNoData.setVisibility(View.GONE);
                    mDataView.setVisibility(View.VISIBLE);
                } else {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mDataView.setVisibility(View.GONE);
                }
            }
        }
    }

    /***
     * 设置该item设置选中或释放，对应改变item状态
     */
    public boolean setSelectMap(T model) {

        boolean tag = false;
        //用于反选某项
        if (!mSelectMap.containsKey(model) || !mSelectMap.get(model)) {
            tag = true;
        } else {
            tag = false;
        }
        mSelectMap.put(model, tag);
        return tag;
    }

    /***
     * 该item是否设置选中
     *
     * @param model
     */
    public void setSelectMap(T model, boolean value) {

        mSelectMap.put(model, value);
    }

    /***
     * 全选设置个选中项
     *
     * @param value
     */
    public void setSelectAll(boolean value) {

        // Walks the current mList, so after a filter only the shown items are marked; it does not
        // notify the list.
        for (T key : getDataList()) {
            setSelectMap(key, value);
        }
    }


    /***
     * 获取item比选择结果
     *
     * @param item
     */
    protected boolean getCheckResult(T item) {
        boolean tag = false;
        // Items never set read as unselected.
        if (mSelectMap.containsKey(item)) {
            tag = mSelectMap.get(item);
        }
        return tag;
    }

    /***
     * 清除选择项
     */
    protected void clearSelectMap() {

        if (mSelectMap != null) {
            mSelectMap.clear();
        }
    }

    /***
     * 得到所有选中项的条目
     *
     * @return
     */
    public List<T> getSelectItems() {

        List<T> select = new ArrayList<T>();
        // Order follows the map's iteration order, which need not match list order.
        for (Map.Entry<T, Boolean> item : mSelectMap.entrySet()) {
            if (item.getValue()) {
                select.add(item.getKey());
            }
        }
        return select;
    }

    public int getSelectCount() {

        return getSelectItems().size();
    }

    /***
     * 得到第一条选择项
     *
     * @return
     */
    public T getSelectObject() {

        // Returns null when no flag is true; "first" means first in map iteration order.
        T key = null;
        for (Map.Entry<T, Boolean> item : mSelectMap.entrySet()) {
            if (item.getValue()) {
                key = item.getKey();
                break;
            }
        }
        return key;
    }

    @Override
    public int getViewTypeCount() {

        // Two view types let the list recycle camera rows and data rows separately, so each
        // holder's tag cast only meets its own kind of view.
        return isShowCamera ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (isShowCamera) {

            if (position == 0) {

                return ITEM_TYPE_CAMERA;
            } else {

                return ITEM_TYPE_NORMAL;
            }
        } else {

            return ITEM_TYPE_NORMAL;
        }
    }

    @Override
    public int getCount() {

        // Example: 5 items with the camera cell give 6 rows.
        return isShowCamera ? mList.size() + 1 : mList.size();
    }

    @Override
    public T getItem(int position) {
        if (isShowCamera) {
            // The camera row has no item and gives null; getItemId still returns the raw adapter
            // position.
            return position == 0 ? null : mList.get(position - 1);
        } else {
            return mList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (this.getItemViewType(position) == ITEM_TYPE_CAMERA) {

            CameraHolder mCameraHolder = CameraHolder.get(convertView, parent, R.layout.camera_item, position, mItemSize);
            // The listener is set again on every bind and reads mPhotoListener at click time, so a
            // listener set later still applies.
            mCameraHolder.getConvertView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mPhotoListener != null) {

                        mPhotoListener.onTakePhoto(v);
                    }
                }
            });
            return mCameraHolder.getConvertView();
        } else {

            ViewHolder holder = ViewHolder.get(convertView, parent, mLayoutID, position, mItemSize);
            // getItem has already applied the camera offset, so convert receives the data item
            // itself.
            convert(holder, getItem(position));
            return holder.getConvertView();
        }
    }

    public abstract void convert(ViewHolder viewHolder, T item);

    /***
     * 外部设置拍照监听
     *
     * @param listener
     */
    public void setOnTakePhotoListener(TakePhotoListener listener) {

        mPhotoListener = listener;
    }

    @Override
    public Filter getFilter() {
        // Created lazily on first request and reused afterwards, so the snapshot in mArrayList is
        // shared across calls.
        if (mFilter == null) {
            mFilter = new CommonFilter();
        }
        return mFilter;
    }

    private class CommonFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Android runs performFiltering on a worker thread and publishResults on the UI
            // thread, which is why the copies below take mLock.
            FilterResults results = new FilterResults();
            // The full list is snapshotted on the first filter call after refreshData, and later
            // filter calls keep using this snapshot.
            if (mArrayList == null) {
                synchronized (mLock) {
                    mArrayList = new ArrayList<T>(mList);
                }
            }
            // A null or empty constraint returns a copy of the whole snapshot, restoring the
            // unfiltered rows.
            if (null == constraint || constraint.length() == 0) {
                ArrayList<T> list;
                synchronized (mLock) {
                    list = new ArrayList<T>(mArrayList);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching is case-insensitive on each item's toString. An item matches if its
                // whole text or any space-separated word starts with the constraint. Example: "new
                // zealand" matches "zea" through its second word but not "land".
                String prefixString = constraint.toString().toLowerCase();
                ArrayList<T> values;
                synchronized (mLock) {
                    values = new ArrayList<T>(mArrayList);
                }
                int count = values.size();
                ArrayList<T> newValues = new ArrayList<T>();
                for (int i = 0; i < count; i++) {
                    T value = values.get(i);
                    String valueText = value.toString().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with space
                        // (s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // mList becomes the result list itself, so a later refreshData clears and refills that
            // list. Zero results invalidate the view instead of refreshing it.
            mList = (List<T>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
