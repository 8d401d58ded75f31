package com.dalvavia.lytv.model;

/**
 * Plain holder of two int values. The fields are public and can be changed later.
 */
public class CountryRes {
    public int drbID;
    public int strID;

    public CountryRes(int drbID, int strID) {
        this.drbID = drbID;
        this.strID = strID;
    }
}
