package com.alrira;

public class FloorPlanSearch extends BaseActivity {
    public static String companySearch = "";
    public static String boothSearch = "";
}
