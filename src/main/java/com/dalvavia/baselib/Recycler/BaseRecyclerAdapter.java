/*
 * Binds a list of items to rows inflated from one layout. refreshData replaces the whole list and
 * redraws. onCreateViewHolder inflates the layout into a BaseRecyclerHolder. onBindViewHolder
 * hands each item to the subclass's convert and sets the row's click handler, which forwards to
 * the registered listener.
 */
package com.dalvavia.baselib.Recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one item layout. The list exists from construction, so a subclass
 * constructor may call refreshData.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    private final int mLayoutId;
    /**
     * Owned by the adapter. refreshData copies the given items into it, so later changes to the
     * caller's list are not seen.
     */
    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public BaseRecyclerAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    public void refreshData(List<T> list) {
        mList.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // isScrolling is always passed as false here.
        convert(holder, mList.get(position), position, false);
        holder.itemView.setOnClickListener(v -> {
            // Both the position and the listener are read when the click happens, not at bind
            // time. A row that moved since binding reports where it is now, and a listener set
            // after binding still fires.
            if (mListener != null) mListener.onItemClick(v, holder, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }
}
