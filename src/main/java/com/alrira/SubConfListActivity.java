package com.alrira;

public class SubConfListActivity extends BaseActivity {
    public static String COMING_FOR = "";
}
