/*
 * Holds the fixed settings tree and renders it for an ExpandableListView. There are three groups
 * (channels, device management, system management), each with one entry tagged by a signature
 * string ("A", "Q", "J"). SettingAct reads those signatures through getSetList to choose an
 * action. Group and child views are inflated once per recycled view and then rebound from mSetList
 * by position.
 */
package com.dalvavia.lytv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavia.lytv.R;
import com.dalvavia.lytv.model.SetItem;
import com.dalvavia.lytv.model.Setting;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final List<Setting> mSetList;

    public SettingAdapter(Context mContext) {
        this.mContext = mContext;
        mSetList = new ArrayList<>();
        List<SetItem> lstChildItem = new ArrayList<>();
        // The signature strings are what SettingAct's onChildClick switches on, so a new entry
        // needs a matching case there to do anything.
        lstChildItem.add(new SetItem(getString(R.string.scan_channels), "A"));
        mSetList.add(new Setting(getString(R.string.channels), lstChildItem));


        List<SetItem> lstDeviceItem = new ArrayList<>();
        lstDeviceItem.add(new SetItem(getString(R.string.firmware_info), "Q"));
        mSetList.add(new Setting(getString(R.string.device_manage), lstDeviceItem));


        List<SetItem> lstManageItem = new ArrayList<>();
        lstManageItem.add(new SetItem(getString(R.string.exit_app), "J"));
        mSetList.add(new Setting(getString(R.string.system_manage), lstManageItem));

    }

    /**
     * Returns the adapter's own list rather than a copy, so changes to it change what the list
     * shows.
     */
    public List<Setting> getSetList() {
        return mSetList;
    }

    @Override
    public int getGroupCount() {
        return mSetList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mSetList.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mSetList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mSetList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so child ids repeat across groups; hasStableIds returns false to
        // match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated with no parent, so the root layout parameters from the XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_setting, null);
        }

        Setting setting = mSetList.get(groupPosition);
        if (setting != null) {
            TextView tvText = convertView.findViewById(R.id.tvText);
            tvText.setText(setting.getTitle());
            ImageView ivIcon = convertView.findViewById(R.id.ivIcon);
            // An expanded group shows the down arrow and a collapsed group shows the up arrow;
            // this is redrawn whenever the list refreshes the group.
            if (isExpanded) {
                ivIcon.setImageResource(R.drawable.down);
            } else {
                ivIcon.setImageResource(R.drawable.up);
            }
        }
        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child, null);
        }

        SetItem setItem = mSetList.get(groupPosition).getChildren().get(childPosition);
        TextView tvCText = convertView.findViewById(R.id.tvCText);
        tvCText.setText(setItem.getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets entries take clicks, which SettingAct's onChildClick relies on.
        return true;
    }

    private String getString(int resId) {
        return mContext.getString(resId);
    }
}
