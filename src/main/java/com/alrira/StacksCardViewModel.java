package com.alrira;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped model shared by a screen and its fragments. A fragment sets isCloseCardLayout to
 * true when the user touches its content, and the activity observing it closes the swipe-stack card
 * layout.
 */
public class StacksCardViewModel extends ViewModel {

    public MutableLiveData<Boolean> isCloseCardLayout = new MutableLiveData<>();
}
