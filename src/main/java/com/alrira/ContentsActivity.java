package com.alrira;

public class ContentsActivity extends BaseActivity {
    public static void clearStaticValues() {
    }
}
