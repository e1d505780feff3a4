package com.alrira;

public class MyStatsWebView extends BaseActivityForNoMenu {
}
