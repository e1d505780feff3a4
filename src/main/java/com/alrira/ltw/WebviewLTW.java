package com.alrira.ltw;

import com.alrira.WebviewWithoutLogin;

/**
 * A page of the LTW portal (an event site, or the forgotten-password page before login), so it
 * does not use the login-checking base screen. Callers set path and title before starting it.
 */
public class WebviewLTW extends WebviewWithoutLogin {

    public static String title = "";

    @Override
    protected String pageTitle() {
        return title;
    }
}
