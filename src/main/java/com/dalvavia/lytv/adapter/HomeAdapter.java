/*
 * Builds the fixed home menu in the constructor and binds each row's icon and label text. Each
 * Home entry pairs a label, an icon and an IContent identifier.
 */
package com.dalvavia.lytv.adapter;

import android.content.Context;

import com.dalvavia.baselib.Recycler.BaseRecyclerAdapter;
import com.dalvavia.baselib.Recycler.BaseRecyclerHolder;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.inter.IContent;
import com.dalvavia.lytv.model.Home;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseRecyclerAdapter<Home> {

    /**
     * Checks whether the configured locale's language ends with "ja".
     */
    public static boolean isJA(Context mContext) {
        if (mContext.getResources().getConfiguration().locale.getLanguage().endsWith("ja")) {
            return true;
        }
        return false;
    }

    public HomeAdapter(Context mContext) {
        super(R.layout.home_item);
        List<Home> lst = new ArrayList<>();
        lst.add(new Home(R.string.live_tv, R.drawable.tv_click, IContent.LIVE_TV));
        // When the language check is true the radio entry is skipped, leaving three entries: live
        // TV, records and settings.
        if (!isJA(mContext)) {
            lst.add(new Home(R.string.live_radio, R.drawable.radio_click, IContent.LIVE_RADIO));
        }
        lst.add(new Home(R.string.records, R.drawable.recode_click, IContent.RECORD));
        lst.add(new Home(R.string.set, R.drawable.set_click, IContent.SETTING));
        refreshData(lst);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, Home item, int position, boolean isScrolling) {
        holder.setImageResource(R.id.ivHomeIcon, item.icon);
        holder.setText(R.id.tvHomeTitle, holder.getContext().getString(item.strRes));
    }
}
