/*
 * Pads every grid cell by one fixed number of pixels on all four sides, whatever its position.
 */
package com.melbetro.lifequoteswallpapers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

/** Gives each grid cell the same spacing on every side. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(Context context, float dp) {
        // Converts dp to pixels by screen density and rounds the result, so 2 dp at density 1.5
        // gives Math.round(3.0) = 3 px.
        this.spacing = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
