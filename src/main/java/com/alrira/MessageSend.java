package com.alrira;

public class MessageSend extends BaseActivityForNoMenu {
    public static String companyId = "";
}
