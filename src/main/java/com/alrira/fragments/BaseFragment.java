package com.alrira.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screen fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * A view field the subclasses can use; BaseFragment itself never assigns it. (The row adapter
     * of MessagesFragment returns it from getView, because the row view it fills is declared inside
     * its try block.)
     */
    public View v;
}
