/*
 * Carries the list footer: a spinner and a retry button in a ConstraintLayout root, handed in by
 * the caller since no inflate exists. FeedTest expects the retry button after a later page fails
 * and the spinner after tapping it.
 */
package com.dorrilio.propsid.sakurasimulator.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrilio.propsid.sakurasimulator.my_libs.my_loading.SpinKitView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_props_loading.
 */
public class ItemPropsLoadingBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnTryItem;
    public final SpinKitView progressBarItem;

    public ItemPropsLoadingBinding(ConstraintLayout rootView, MaterialButton btnTryItem, SpinKitView progressBarItem) {
        this.rootView = rootView;
        this.btnTryItem = btnTryItem;
        this.progressBarItem = progressBarItem;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
