/*
 * Holds the error screen's root, image and retry button, built from views the caller passes in.
 * FeedTest taps this button's view after the first page fails and expects the progress screen,
 * then the feed.
 */
package com.dorrilio.propsid.sakurasimulator.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout_error, the error screen included in activity_main.
 */
public class LayoutErrorBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnTry;
    public final ImageView imageError;

    public LayoutErrorBinding(ConstraintLayout rootView, MaterialButton btnTry, ImageView imageError) {
        this.rootView = rootView;
        this.btnTry = btnTry;
        this.imageError = imageError;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
