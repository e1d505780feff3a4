package com.alrira;

public class WebviewWithoutLogin extends BaseActivityForNoMenu {
    public static String path = "";
    public static String headerString = "";
}
