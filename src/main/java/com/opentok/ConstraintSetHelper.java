package com.opentok;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds the constraints that place the publisher and subscriber tiles inside the call's
 * ConstraintLayout, then applies them in one go. Every tile is sized by its constraints (0dp).
 */
public class ConstraintSetHelper {

    private final ConstraintSet set = new ConstraintSet();
    private final int containerViewId;
    private final View containerView;
    /**
     * Tiles this set places; they are shown when it is applied.
     */
    private final Set<Integer> placedViewIds = new HashSet<>();
    /**
     * Tiles hidden behind a full-screen tile.
     */
    private final Set<Integer> hiddenViewIds = new HashSet<>();

    public ConstraintSetHelper(int containerViewId, View containerView) {
        this.containerViewId = containerViewId;
        this.containerView = containerView;
    }

    /**
     * Stacks aboveViewId over belowViewId.
     */
    public void layoutViewAboveView(int aboveViewId, int belowViewId) {
        placedViewIds.add(aboveViewId);
        placedViewIds.add(belowViewId);
        set.constrainHeight(aboveViewId, 0);
        set.constrainHeight(belowViewId, 0);
        set.connect(aboveViewId, ConstraintSet.BOTTOM, belowViewId, ConstraintSet.TOP);
        set.connect(belowViewId, ConstraintSet.TOP, aboveViewId, ConstraintSet.BOTTOM);
    }

    public void layoutViewWithTopBound(int viewId, int topBound) {
        placedViewIds.add(viewId);
        set.connect(viewId, ConstraintSet.TOP, topBound, ConstraintSet.TOP);
    }

    public void layoutViewWithBottomBound(int viewId, int bottomBound) {
        placedViewIds.add(viewId);
        set.connect(viewId, ConstraintSet.BOTTOM, bottomBound, ConstraintSet.BOTTOM);
    }

    public void layoutViewAllContainerWide(int viewId, int container) {
        placedViewIds.add(viewId);
        set.constrainWidth(viewId, 0);
        set.connect(viewId, ConstraintSet.LEFT, container, ConstraintSet.LEFT);
        set.connect(viewId, ConstraintSet.RIGHT, container, ConstraintSet.RIGHT);
    }

    /**
     * Puts two views side by side, each half of the row.
     */
    public void layoutTwoViewsOccupyingAllRow(int leftViewId, int rightViewId) {
        placedViewIds.add(leftViewId);
        placedViewIds.add(rightViewId);
        set.constrainWidth(leftViewId, 0);
        set.constrainWidth(rightViewId, 0);
        set.connect(leftViewId, ConstraintSet.LEFT, containerViewId, ConstraintSet.LEFT);
        set.connect(leftViewId, ConstraintSet.RIGHT, rightViewId, ConstraintSet.LEFT);
        set.connect(rightViewId, ConstraintSet.LEFT, leftViewId, ConstraintSet.RIGHT);
        set.connect(rightViewId, ConstraintSet.RIGHT, containerViewId, ConstraintSet.RIGHT);
    }

    /**
     * Lets one tile fill the container and hides the other tiles until the next layout.
     */
    public void layoutViewFullScreen(int viewId) {
        set.constrainHeight(viewId, 0);
        layoutViewAllContainerWide(viewId, containerViewId);
        layoutViewWithTopBound(viewId, containerViewId);
        layoutViewWithBottomBound(viewId, containerViewId);
        if (containerView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) containerView;
            for (int i = 0; i < group.getChildCount(); i++) {
                int childId = group.getChildAt(i).getId();
                if (childId != View.NO_ID && childId != viewId)
                    hiddenViewIds.add(childId);
            }
        }
    }

    /**
     * Placed tiles are shown and hidden ones gone, so a grid layout after a full-screen one brings
     * every tile back. Children this set does not touch keep their constraints.
     */
    public void applyToLayout(ConstraintLayout layout, boolean animated) {
        if (animated)
            TransitionManager.beginDelayedTransition(layout);
        set.applyTo(layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (hiddenViewIds.contains(child.getId()))
                child.setVisibility(View.GONE);
            else if (placedViewIds.contains(child.getId()))
                child.setVisibility(View.VISIBLE);
        }
    }
}
