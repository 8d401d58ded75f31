/*
 * Pairs a drawable resource id with a string resource id for one country entry.
 */
package com.dalvavia.lytv.model;

public class CountryRes {
    public int drawableID;
    public int strID;

    public CountryRes(int drawableID, int strID) {
        this.drawableID = drawableID;
        this.strID = strID;
    }
}
