/*
 * An immutable pair of a title and a sig string, set once in the constructor and read through the
 * getters.
 */
package com.dalvavia.lytv.model;

public class SetItem {
    private String title;
    private String sig;

    public SetItem(String title, String sig) {
        this.title = title;
        this.sig = sig;
    }

    public String getTitle() {
        return title;
    }

    public String getSig() {
        return sig;
    }
}
