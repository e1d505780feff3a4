package com.alrira;

public class MyMessagesActivity extends BaseActivity {
    public static boolean isFromGamification = false;
    public static String selectedType = "Inbox";
}
