/*
 * Spaces a two-column grid so outer edges get a full margin and the gap between columns is split
 * into two halves. Positions 0 and 1 form the top row with a full top margin, and later positions
 * pick a column by parity.
 */
package com.obtetro.sandboxdemo.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.sandboxdemo.tools.Utils;

public class UserLibraryDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Zero means not yet computed, so the dp conversion runs once and the pixel value is
        // cached for later calls.
        if (margin == 0) {
            margin = Utils.dip2px(10);
        }
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            outRect.top = margin;
            outRect.bottom = margin / 2;
            outRect.left = margin;
            outRect.right = margin / 2;
        } else if (childAdapterPosition == 1) {
            outRect.top = margin;
            outRect.bottom = margin / 2;
            outRect.right = margin;
            outRect.left = margin / 2;
        } else {
            // Odd positions sit in the right column with a full right margin and half left, even
            // ones the reverse; e.g. with a 30 px margin, position 3 gets left 15, right 30, top
            // and bottom 15.
            if (childAdapterPosition % 2 == 1) {
                outRect.right = margin;
                outRect.left = margin / 2;
                outRect.top = outRect.bottom = margin / 2;
            } else {
                outRect.right = margin / 2;
                outRect.left = margin;
                outRect.top = outRect.bottom = margin / 2;
            }
        }
    }
}
