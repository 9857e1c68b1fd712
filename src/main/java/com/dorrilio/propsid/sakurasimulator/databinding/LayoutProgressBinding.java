/*
 * Wraps the progress screen's root alone; bind is the only way to build one.
 */
package com.dorrilio.propsid.sakurasimulator.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout_progress, the progress screen included in activity_main.
 */
public class LayoutProgressBinding {
    private final ConstraintLayout rootView;

    private LayoutProgressBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutProgressBinding bind(View rootView) {
        // The cast throws ClassCastException unless the view passed is a ConstraintLayout.
        return new LayoutProgressBinding((ConstraintLayout) rootView);
    }
}
