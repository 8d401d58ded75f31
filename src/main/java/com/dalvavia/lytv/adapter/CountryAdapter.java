/*
 * Binds XmlParser.Country items into country_item rows, with a flag image and a localized name
 * that CountryUnit looks up from the country's name.
 */
package com.dalvavia.lytv.adapter;

import com.dalvavia.baselib.adapter.CommonAdapter;
import com.dalvavia.baselib.adapter.ViewHolder;
import com.dalvavia.lytv.R;
import com.dalvavia.lytv.model.CountryRes;
import com.dalvavia.lytv.model.XmlParser;
import com.dalvavia.lytv.unit.CountryUnit;

public class CountryAdapter extends CommonAdapter<XmlParser.Country> {
    public CountryAdapter() {
        super(R.layout.country_item);
    }

    @Override
    public void convert(ViewHolder holder, XmlParser.Country item) {
        CountryRes countryRes = CountryUnit.getCountryRes(item.name);
        // When the lookup returns null, the row's views are left as they are.
        if (countryRes != null) {
            holder.setImageResource(R.id.ivCountry, countryRes.drawableID);
            holder.setText(R.id.tvCountry, holder.getContext().getString(countryRes.strID));
        }
    }
}
