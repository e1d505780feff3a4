package com.alrira.fragments;

public class Below_5_Pdf_Fragment extends BaseFragment {
    public static Below_5_Pdf_Fragment newInstance(String url, String name) {
        return new Below_5_Pdf_Fragment();
    }
}
