/*
 * Adds left spacing between grid cells: the item at adapter position 0 gets none, an item starting
 * in span index 1 gets 6dp, and every other item gets 14dp.
 */
package com.obtetro.sandboxdemo.newUi.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obtetro.sandboxdemo.newUi.extension.getDp

import kotlin.math.roundToInt

class CenterDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        // Other layout managers keep the zero offsets set by super.
        if (layoutManager is GridLayoutManager) {
            val uiPosition = parent.getChildAdapterPosition(view)
            val spanCount = layoutManager.spanCount
            // Span index is the column an item starts in; in a two-column grid the right cell has
            // index 1.
            val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(uiPosition, spanCount)
            if (uiPosition == 0) return
            if (spanIndex == 1) {
                outRect.left = 6f.getDp().roundToInt()
            } else {
                // Covers span index 0, including full-width items, which also start at index 0.
                outRect.left = 14f.getDp().roundToInt()
            }
        }
    }
}
