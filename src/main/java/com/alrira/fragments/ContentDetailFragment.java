package com.alrira.fragments;

import com.alrira.bo.Videos_BO;

public class ContentDetailFragment extends BaseFragment {
    public static Videos_BO video;
}
