/*
 * Adds the same pixel gap on all four sides of every RecyclerView item, read once from a dimension
 * resource by the public constructor. Each neighbour gets its own offset, so the space between two
 * items is twice the value while the outer edges get it once.
 */
package com.services.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(Context context, int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    private SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever the super call put in outRect.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
