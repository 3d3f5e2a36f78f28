/*
 * Adds a 6 dp left and right offset, converted to pixels, around every RecyclerView item; top and
 * bottom keep whatever the base call set.
 */
package com.obtetro.sandboxdemo.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.sandboxdemo.tools.Utils;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int margin = Utils.dip2px(6);
        outRect.left = margin;
        outRect.right = margin;
    }
}
