/*
 * Carries one ID row: a LinearLayout root, the text showing the ID and the copy button. There is
 * no inflate, so the caller builds the views and passes them in.
 */
package com.dorrilio.propsid.sakurasimulator.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_props_id.
 */
public class ItemPropsIdBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnCopy;
    public final TextView textPropsId;

    public ItemPropsIdBinding(LinearLayout rootView, MaterialButton btnCopy, TextView textPropsId) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.textPropsId = textPropsId;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
