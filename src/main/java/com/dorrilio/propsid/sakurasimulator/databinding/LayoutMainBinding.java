/*
 * Holds the feed screen's root, the banner frame and the feed RecyclerView, all supplied by the
 * caller. FeedTest expects an AdView as the frame's first child and reads the feed items through
 * the RecyclerView's adapter.
 */
package com.dorrilio.propsid.sakurasimulator.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout_main, the feed screen included in activity_main.
 */
public class LayoutMainBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout adBannerContainer;
    public final RecyclerView mainRecyclerview;

    public LayoutMainBinding(ConstraintLayout rootView, FrameLayout adBannerContainer, RecyclerView mainRecyclerview) {
        this.rootView = rootView;
        this.adBannerContainer = adBannerContainer;
        this.mainRecyclerview = mainRecyclerview;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
