package com.alrira.fragments;

public class MyCartFragment extends BaseFragment {
}
