package com.alrira;

import com.alrira.bo.Videos_BO;

public class ContentDetailActivity extends BaseActivityForNoMenu {
    public static Videos_BO video;
    public static String selectTab = "";
}
