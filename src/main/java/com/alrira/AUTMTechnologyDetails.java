package com.alrira;

import android.app.Activity;

import com.alrira.bo.AUTMTechnologyBO;

public class AUTMTechnologyDetails extends BaseActivityForNoMenu {
    public static AUTMTechnologyBO technologyBO;
    public static boolean showBack;
    public static Activity prevActivity;
}
