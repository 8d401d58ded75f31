/*
 * Reuses the country row layout to list DTV model names, hiding the image view so only the name
 * shows.
 */
package com.dalvavia.lytv.adapter;

import com.dalvavia.baselib.adapter.CommonAdapter;
import com.dalvavia.baselib.adapter.ViewHolder;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.model.XmlParser;

public class ModelAdapter extends CommonAdapter<XmlParser.DtvModel> {
    public ModelAdapter() {
        super(R.layout.country_item);
    }

    @Override
    public void convert(ViewHolder holder, XmlParser.DtvModel item) {
        holder.setVisibility(R.id.ivCountry, false);
        holder.setText(R.id.tvCountry, item.name);
    }
}
