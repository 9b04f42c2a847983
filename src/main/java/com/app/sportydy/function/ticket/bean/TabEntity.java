/*
 * Supplies a title and selected and unselected icon ids to the tab layout library through its
 * CustomTabEntity interface.
 */
package com.app.sportydy.function.ticket.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    public String title;
    /**
     * Public fields that the constructor never sets, so both icons stay 0 unless a caller assigns
     * them after construction.
     */
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
