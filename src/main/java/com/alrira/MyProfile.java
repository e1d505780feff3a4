package com.alrira;

import com.alrira.listener.MyActivityResultListener;

public class MyProfile extends BaseActivityForNoMenu {
    public static MyActivityResultListener listener;
}
