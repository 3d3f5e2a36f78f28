/*
 * Sets item spacing for a RecyclerView laid out by a GridLayoutManager, where adapter position 0
 * is a header that gets no offsets. The gap sizes are read once from dimension resources through
 * the App singleton. Under any other layout manager no offsets are set.
 */
package com.obtetro.sandboxdemo.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;

public class MainChallengeDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int right;
    private int bottom;

    public MainChallengeDecoration() {
        super();
        left = (int) App.getInstance().getResources().getDimension(R.dimen.dp_14);
        right = (int) App.getInstance().getResources().getDimension(R.dimen.dp_6);
        bottom = (int) App.getInstance().getResources().getDimension(R.dimen.dp_12);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // For a view that is no longer bound this is -1, which becomes -2 below; -2 % 2 is 0,
            // so such a view gets the even-item gaps.
            int childPosition = parent.getChildAdapterPosition(view);
            if (childPosition == 0) {
                return;
            }
            // Shifting by one makes the first item after the header even: position 1 becomes 0 and
            // gets the wide dp_14 gap on its left, while position 2 becomes 1 and gets the mirror
            // image.
            childPosition -= 1;
            if (childPosition % 2 == 0) {
                outRect.left = left;
                outRect.right = right;
            } else {
                outRect.right = left;
                outRect.left = right;
            }


            // The bottom gap applies to every item except the header.
            outRect.bottom = bottom;
        }
    }
}
