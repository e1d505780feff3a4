package com.alrira;

public class ContactSupport extends BaseActivityForNoMenu {
}
