/*
 * Orders countries by name. Names that are equal ignoring case compare as 0, and otherwise
 * case-sensitive compareTo decides, so "Chad" sorts before "chile".
 */
package com.dalvavia.lytv.comparator;

import com.dalvavia.lytv.model.XmlParser;

import java.util.Comparator;

public class CountryComparator implements Comparator<XmlParser.Country> {
    @Override
    public int compare(XmlParser.Country o1, XmlParser.Country o2) {
        if (!o1.name.equalsIgnoreCase(o2.name)) {
            return o1.name.compareTo(o2.name);
        }
        return 0;
    }
}
