package com.alrira;

import android.app.Activity;

import com.alrira.bo.TechnologyBO;

public class TechnologyDetails extends BaseActivityForNoMenu {
    public static TechnologyBO technologyBO;
    public static boolean showBack;
    public static Activity prevActivity;
}
