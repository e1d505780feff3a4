package com.alrira;

public class SupportActivity extends BaseActivityForNoMenu {
}
