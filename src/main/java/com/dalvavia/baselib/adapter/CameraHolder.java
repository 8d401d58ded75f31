/*
 * Inflates and reuses the row view for a list's camera cell, giving it full parent width and the
 * caller's height. The holder stores itself as the view's tag, so get can recover it from a
 * recycled convertView and only update the position instead of inflating again.
 */
package com.dalvavia.baselib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class CameraHolder {

	private int mPosition;
	private final View mConvertView;
	
	private CameraHolder(ViewGroup parent, int layoutId, int position,int itemHeight) {
		
		this.mPosition=position;
		// Inflating with attachToRoot false leaves adding the row to the parent to the list
		// itself.
		mConvertView=LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		//设置item的高度
		mConvertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
		mConvertView.setTag(this);
	}

	/**
	 * 拿到一个CameraHolder对象
	 * 
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param position
	 * @param itemHeight
	 * @return
	 */
	public static CameraHolder get(View convertView, ViewGroup parent, int layoutId,int position,int itemHeight) {
		
		if (convertView == null) {
			return new CameraHolder(parent, layoutId, position,itemHeight);
		}else{
			// The cast relies on the tag set in the constructor, so only views this class created
			// may come back here as convertView.
			CameraHolder holder = (CameraHolder) convertView.getTag();
			//更新position
			holder.mPosition=position;
			return holder;
		}
	}

	public View getConvertView() {
		return mConvertView;
	}

	public int getPosition() {
		return mPosition;
	}
}
