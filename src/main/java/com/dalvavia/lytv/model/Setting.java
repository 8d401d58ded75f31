/*
 * A titled group of SetItem entries, fixed at construction and read through getters. The children
 * list is held as passed, not copied.
 */
package com.dalvavia.lytv.model;

import java.util.List;

/**
 * One settings group: its title and its items.
 */
public class Setting {
    private String title;
    private List<SetItem> children;

    public Setting(String title, List<SetItem> children) {
        this.title = title;
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public List<SetItem> getChildren() {
        return children;
    }
}
