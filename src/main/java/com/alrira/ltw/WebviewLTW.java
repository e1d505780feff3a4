package com.alrira.ltw;

import com.alrira.BaseActivityForNoMenu;

public class WebviewLTW extends BaseActivityForNoMenu {
    public static String path = "";
    public static String title = "";
}
