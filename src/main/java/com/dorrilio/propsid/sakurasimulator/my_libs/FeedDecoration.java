package com.dorrilio.propsid.sakurasimulator.my_libs;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives each list item the same spacing, in px, on every side.
 */
public class FeedDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public FeedDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
