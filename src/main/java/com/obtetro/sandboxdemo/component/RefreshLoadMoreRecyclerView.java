/*
 * A RecyclerView that sets up its own two-column grid; the span lookup asks the registered adapter
 * for each position's view type, giving template cards one column and every other type the full
 * row. The adapter must also be passed through setAlxDragRecyclerViewAdapter for the lookup to see
 * it. changePosition restores a scroll position held by the App instance.
 */
package com.obtetro.sandboxdemo.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.adapter.AlxDragRecyclerViewAdapter;
import com.obtetro.sandboxdemo.constants.PixelArtConstants;

/**
 * 分类页的列表: 两列网格, 头部/标题/倒计时/广告占满一行
 */
public class RefreshLoadMoreRecyclerView extends RecyclerView {
    private AlxDragRecyclerViewAdapter mAlxDragRecyclerViewAdapter;
    private GridLayoutManager mGridLayoutManager;

    public RefreshLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridLayoutManager = new GridLayoutManager(context, 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Before an adapter is registered, every item takes one column, which gives a
                // plain two-per-row grid.
                if (mAlxDragRecyclerViewAdapter == null) {
                    return 1;
                }
                switch (mAlxDragRecyclerViewAdapter.getItemViewType(position)) {
                    case PixelArtConstants.VIEW_SIMPLE_TEMPLATE:  // 普通模板
                    case PixelArtConstants.VIEW_BONUS_SIMPLE_TEMPLATE:  // bonus 模板
                    case PixelArtConstants.VIEW_CHALLENGE_SIMPLE: // 挑战模板
                        return 1;
                    default: // 头部、标题、倒计时、广告
                        // Returns 2, so a header or ad fills its row and the next card starts a
                        // new row.
                        return mGridLayoutManager.getSpanCount();
                }
            }
        });
        setLayoutManager(mGridLayoutManager);
    }

    public void setAlxDragRecyclerViewAdapter(AlxDragRecyclerViewAdapter adapter) {
        mAlxDragRecyclerViewAdapter = adapter;
    }

    public GridLayoutManager getGridLayoutManager() {
        return mGridLayoutManager;
    }

    /**
     * 回到上次点击模板时的位置
     */
    public void changePosition() {
        if (App.getInstance() != null) {
            // Places the stored position at the stored pixel offset from the top, not merely
            // somewhere in view.
            mGridLayoutManager.scrollToPositionWithOffset(App.getInstance().getTemplateFirstPosition(),
                    App.getInstance().getTemplateLastOffset());
        }
    }
}
