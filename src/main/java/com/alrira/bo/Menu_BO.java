/*
 * Holds one menu entry as a bean: most fields are private with accessors, while id,
 * isSplashAvailable, gridImage and ConfId are public and used directly. Nothing is computed except
 * ConfId, which is captured at construction.
 */
package com.alrira.bo;

import com.alrira.model.SelectedEventModel;

public class Menu_BO {

    public int id;
    private String groupIds;
    private String dpName;
    /**
     * Its accessors are isSubMenu and setSubMenu, so the getter shares the field's own name.
     */
    private boolean isSubMenu;
    private String title;
    private String subMenuIds;
    private String groupIdType;
    private boolean isCustomDataDisplay;
    private String iconURL;
    /**
     * An int rather than a boolean, with no accessor; it starts at 0 until assigned.
     */
    public int isSplashAvailable ;
    private int menuId;
    private int dpOrder;
    public String gridImage;
    /**
     * Filled from SelectedEventModel.getIntConfId() when each instance is constructed, so it keeps
     * the value current at that moment even if that later changes.
     */
    public int ConfId = SelectedEventModel.getIntConfId();

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDpName() {
        return dpName;
    }
    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public int getDpOrder() {
        return dpOrder;
    }
    public void setDpOrder(int dpOrder) {
        this.dpOrder = dpOrder;
    }

    public String getIconURL() {
        return iconURL;
    }
    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public int getMenuId() {
        return menuId;
    }
    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }
    public String getGroupIds() {
        return groupIds;
    }
    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }
    public String getGroupIdType() {
        return groupIdType;
    }
    public void setGroupIdType(String groupIdType) {
        this.groupIdType = groupIdType;
    }
    public String getSubMenuIds() {
        return subMenuIds;
    }
    public void setSubMenuIds(String subMenuIds) {
        this.subMenuIds = subMenuIds;
    }
    public boolean isSubMenu() {
        return isSubMenu;
    }
    public void setSubMenu(boolean isSubMenu) {
        this.isSubMenu = isSubMenu;
    }
    public boolean isCustomDataDisplay() {
        return isCustomDataDisplay;
    }
    public void setCustomDataDisplay(boolean isCustomDataDisplay) {
        this.isCustomDataDisplay = isCustomDataDisplay;
    }

}
