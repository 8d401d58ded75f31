/*
 * Holds one home menu entry: its label string resource, its icon and its type code.
 */
package com.dalvavia.lytv.model;

public class Home {

    public int strRes;
    public int icon;
    public int type;

    public Home(int strRes, int icon, int type) {
        this.strRes = strRes;
        this.icon = icon;
        this.type = type;
    }
}
