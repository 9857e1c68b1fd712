/*
 * Inflates item_props_detail and keeps its root with the image and title views, looked up once so
 * callers reuse them instead of searching the tree again. The constructor is private, so inflate
 * is the only factory.
 */
package com.dorrilio.propsid.sakurasimulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrilio.propsid.sakurasimulator.R;

/**
 * Binding of item_props_detail.
 */
public class ItemPropsDetailBinding {
    private final View rootView;
    public final ImageView imageProps;
    public final TextView textPropsTitle;

    private ItemPropsDetailBinding(View rootView, ImageView imageProps, TextView textPropsTitle) {
        this.rootView = rootView;
        this.imageProps = imageProps;
        this.textPropsTitle = textPropsTitle;
    }

    public View getRoot() {
        return rootView;
    }

    public static ItemPropsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_props_detail, parent, false);
        // findViewById yields null if the layout lacks either id, and that null is stored as is.
        return new ItemPropsDetailBinding(root, root.findViewById(R.id.image_props), root.findViewById(R.id.text_props_title));
    }
}
