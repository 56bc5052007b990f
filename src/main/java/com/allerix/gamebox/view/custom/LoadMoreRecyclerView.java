/*
 * Calls the listener passed to initLoadMore when a downward scroll leaves the last adapter item
 * visible. Nothing is called until setLoadMoreEnabled(true).
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Asks for more when scrolled down to its last row while load-more is enabled.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initLoadMore(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy > 0 ignores upward scrolls. The cast needs a LinearLayoutManager. Every scroll event
        // that still shows the last item calls the listener again, until loading is disabled.
        if (loadMoreEnabled && onLoadMoreListener != null && dy > 0
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()
                == getAdapter().getItemCount() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
