package com.alrira.fragments;

public class MeetingDetailsFragment extends BaseFragment {
}
