package com.alrira;

public class PaymentWebView extends BaseActivityForNoMenu {
}
