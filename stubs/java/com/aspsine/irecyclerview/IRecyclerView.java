package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for com.aspsine:irecyclerview's IRecyclerView (not served). A RecyclerView that holds a
 * refresh header and a load-more footer (inflated from the XML attribute loadMoreFooterLayout), calls
 * the refresh listener when refreshing starts and the load-more listener when scrolled to the end.
 * The header and footer are kept, not drawn in the list.
 */
public class IRecyclerView extends RecyclerView {
    private View refreshHeaderView;
    private View loadMoreFooterView;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("loadMoreFooterLayout".equals(attrs.getAttributeName(i))) {
                loadMoreFooterView = LayoutInflater.from(context).inflate(attrs.getAttributeResourceValue(i, 0), null);
            }
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && loadMoreEnabled && onLoadMoreListener != null
                        && !canScrollVertically(1)) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setRefreshHeaderView(View view) {
        refreshHeaderView = view;
    }

    public void setRefreshing(boolean refreshing) {
        boolean starts = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (refreshHeaderView != null) {
            refreshHeaderView.setVisibility(refreshing ? VISIBLE : GONE);
        }
        if (starts && refreshEnabled && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(adapter);
    }
}
