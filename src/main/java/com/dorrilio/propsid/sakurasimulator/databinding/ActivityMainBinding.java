package com.dorrilio.propsid.sakurasimulator.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of activity_main: its three included screens. Nothing reads the root, so it is not
 * kept.
 */
public class ActivityMainBinding {
    public final LayoutErrorBinding includeError;
    public final LayoutMainBinding includeMain;
    public final LayoutProgressBinding includeProgress;

    public ActivityMainBinding(ConstraintLayout root, LayoutErrorBinding includeError, LayoutMainBinding includeMain, LayoutProgressBinding includeProgress) {
        this.includeError = includeError;
        this.includeMain = includeMain;
        this.includeProgress = includeProgress;
    }
}
