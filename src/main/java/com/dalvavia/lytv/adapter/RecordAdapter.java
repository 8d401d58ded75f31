/*
 * Binds recording Files into the same three row styles as the channel list, marking the file whose
 * path matches selPath, ignoring case. In the default layout a file gets a thumbnail loaded from
 * its path with a video placeholder, a directory gets a folder icon, and the row shows the file
 * name and formatted last-modified time.
 */
package com.dalvavia.lytv.adapter;

import android.widget.ImageView;

import com.dalvavia.baselib.adapter.CommonAdapter;
import com.dalvavia.baselib.adapter.ViewHolder;
import com.dalvavia.baselib.imageLoad.ImageLoad;
import com.dalvavia.baselib.util.Utils;
import com.dalvavia.lytv.R;

import java.io.File;

public class RecordAdapter extends CommonAdapter<File> {
    private final int mLayoutID;
    /**
     * Null until setSelPath is called; equalsIgnoreCase returns false for null, so no row is
     * marked then.
     */
    private String selPath;

    public RecordAdapter(int layoutId) {
        super(layoutId);
        this.mLayoutID = layoutId;
    }

    public void setSelPath(String selPath) {
        this.selPath = selPath;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, File item) {
        switch (mLayoutID) {
            case R.layout.program_item:
                holder.setSelected(R.id.ivChannelIcon, item.getPath().equalsIgnoreCase(selPath));
                holder.setImageResource(R.id.ivChannelIcon, R.drawable.channel_bg);
                holder.setText(R.id.tvChannelTitle, item.getName());
                break;
            case R.layout.list_item:
                holder.setBackgroundResource(R.id.tvTitle, item.getPath().equalsIgnoreCase(selPath) ? R.color.bg_color : R.color.transparent);
                holder.setText(R.id.tvTitle, item.getName());
                break;
            default:
                ImageView ivCover = holder.getViewByID(R.id.ivCover);
                if (item.isFile()) {
                    ImageLoad.getInstance().loadImage(ivCover, item.getAbsolutePath(), R.drawable.video);
                } else {
                    ivCover.setImageResource(R.drawable.icon_folder);
                }

                holder.setText(R.id.tvName, item.getName());
                holder.setText(R.id.tvDescribe, Utils.formatDate(item.lastModified()));
                break;
        }
    }
}
