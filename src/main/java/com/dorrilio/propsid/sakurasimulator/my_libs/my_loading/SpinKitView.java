/*
 * A ProgressBar forced into indeterminate mode after its XML attributes are read, so no layout
 * attribute can make it determinate.
 */
package com.dorrilio.propsid.sakurasimulator.my_libs.my_loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A plain indeterminate spinner.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
