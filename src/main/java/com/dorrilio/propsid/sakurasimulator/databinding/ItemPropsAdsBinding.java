/*
 * Holds the inflated item_props_ads root and its ad_container frame, both found once in inflate so
 * callers need no later lookups; the private constructor leaves inflate as the only way to build
 * one.
 */
package com.dorrilio.propsid.sakurasimulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrilio.propsid.sakurasimulator.R;

/**
 * Binding of item_props_ads.
 */
public class ItemPropsAdsBinding {
    private final View rootView;
    public final FrameLayout adContainer;

    private ItemPropsAdsBinding(View rootView, FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    public View getRoot() {
        return rootView;
    }

    public static ItemPropsAdsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false with the parent gives the root the parent's layout params without
        // attaching it, so adding it stays with the caller.
        View root = inflater.inflate(R.layout.item_props_ads, parent, false);
        return new ItemPropsAdsBinding(root, root.findViewById(R.id.ad_container));
    }
}
