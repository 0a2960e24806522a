/*
 * A value pair for one drawer row: title and icon are set only by the constructor and have no
 * setters.
 */
package com.teldelia.social;

/**
 * One row of the drawer lists: its title, or its icon.
 */
public class NavDrawerItem {

    private String title;
    private int icons;

    public NavDrawerItem(String title, int icons) {
        this.title = title;
        this.icons = icons;
    }

    public String getTitle() {
        return title;
    }

    public int getIcons() {
        return icons;
    }
}
