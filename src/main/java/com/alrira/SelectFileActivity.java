package com.alrira;

public class SelectFileActivity extends BaseActivityForNoMenu {
}
