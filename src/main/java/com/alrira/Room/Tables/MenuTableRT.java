package com.alrira.Room.Tables;

/**
 * Row of MENU_TABLE. isSplashAvailable, subMenuIds and isSubMenu are stored in the columns
 * MENUTABLEONE, MENUTABLETWO and MENUTABLETHREE. isSubMenu holds "true" or "false" as text and starts
 * as "false", so the local Home and Back to Events entries count as main menus.
 */
public class MenuTableRT extends BaseTable {
    public int id__=0;
    public String KEY_M_ID="";
    public String isSplashAvailable="";
    public String subMenuIds="";
    public String isSubMenu="false";
    public boolean ISHYBRIDMENU;
    public String KEY_M_TITLE="";
    public String KEY_M_DP_TITLE="";
    public String KEY_M_DP_ORDER="";
    public String KEY_M_ICON_URL="";
    public String GRID_IMAGE="";
}
