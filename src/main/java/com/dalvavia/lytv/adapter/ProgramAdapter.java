/*
 * Binds ProgramInfo channels into one of three row styles chosen by the layout id given to the
 * constructor. selID marks the current channel: program_item sets the icon's selected state,
 * list_item uses a highlighted background, and any other layout shows a plain video cover. A
 * scrambling value of 1 shows that layout's encrypted icon.
 */
package com.dalvavia.lytv.adapter;

import com.mirodex.sftdtv.ProgramInfo;
import com.dalvavia.baselib.adapter.CommonAdapter;
import com.dalvavia.baselib.adapter.ViewHolder;
import com.dalvavia.lytv.R;

public class ProgramAdapter extends CommonAdapter<ProgramInfo> {
    private final int mLayoutID;
    /**
     * Defaults to 0 until setSelID is called, so a channel whose id is 0 is drawn as selected.
     */
    private long selID;

    public ProgramAdapter(int layoutId) {
        super(layoutId);
        this.mLayoutID = layoutId;
    }

    public void setSelID(long selID) {
        this.selID = selID;
        // Every row is rebound so the old and new selected channels both redraw.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, ProgramInfo item) {
        switch (mLayoutID) {
            case R.layout.program_item:
                holder.setSelected(R.id.ivChannelIcon, selID == item.getId());
                holder.setImageResource(R.id.ivChannelIcon, R.drawable.channel_bg);
                holder.setText(R.id.tvChannelTitle, item.getPname());
                holder.setVisibility(R.id.ivPEncrypt, item.getScrambling() == 1);
                break;
            case R.layout.list_item:
                holder.setBackgroundResource(R.id.tvTitle, selID == item.getId() ? R.color.bg_color : R.color.transparent);
                holder.setText(R.id.tvTitle, item.getPname());
                holder.setVisibility(R.id.ivEncrypt, item.getScrambling() == 1);
                break;
            default:
                holder.setImageResource(R.id.ivCover, R.drawable.video);
                holder.setText(R.id.tvName, item.getPname());
                holder.setVisibility(R.id.ivREncrypt, item.getScrambling() == 1);
                break;
        }

    }
}
