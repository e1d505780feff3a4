package com.alrira;

public class SplashScreen extends BaseActivityForNoMenu {
}
