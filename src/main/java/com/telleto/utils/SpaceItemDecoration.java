/*
 * Pads every cell of a RecyclerView by the same amount on all four sides.
 */
package com.telleto.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space, in pixels, between the grid's cells.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(final int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent,
                               @NonNull final RecyclerView.State state) {
        // Each side gets half, so neighbouring cells end up space apart: 10 gives 5 per side and
        // 10 between cells, but only 5 at the grid's edge; odd values round down, so 7 gives 6
        // between cells.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
