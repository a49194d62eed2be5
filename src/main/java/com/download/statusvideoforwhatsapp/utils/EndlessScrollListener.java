/*
 * Keeps no state of its own: the subclass supplies the paging state and reacts in onLoadMore, so
 * it must set its loading flag when onLoadMore starts a request, or each further scroll asks
 * again.
 */
package com.download.statusvideoforwhatsapp.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to its end, unless a page is loading or the last
 * page is shown, and only while fewer rows are loaded than the total the caller gives. It also tells
 * the caller whether the list was scrolled down or up.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is 0 on calls without movement, such as after a layout; no direction is reported
        // then, but the load test still runs.
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
        int visibleItemCount = layoutManager.getChildCount();
        int loadedItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Example: 10 rows visible from position 40 with 50 loaded gives 10 + 40 >= 50, so a page
        // is asked for if the total exceeds 50; -1, meaning no row shown, is ruled out.
        if (!isLoading() && !isLastPage() && firstVisibleItem >= 0
                && visibleItemCount + firstVisibleItem >= loadedItemCount
                && loadedItemCount < getTotalItemCount()) {
            onLoadMore();
        }
    }

    protected abstract void onLoadMore();

    public abstract int getTotalItemCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void onScrollDown();

    public abstract void onScrollUp();
}
