package com.miviza.basiclib.tool.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Footer of an IRecyclerView list: shows "loading" or "the end", and tells whether another page
 * may be asked for.
 */
public class LoadMoreFooterView extends TextView {
    public enum Status { GONE, LOADING, THE_END }

    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The footer starts hidden with empty text.
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        this.status = status;
        setVisibility(status == Status.GONE ? GONE : VISIBLE);
        setText(status == Status.LOADING ? "加载中…" : status == Status.THE_END ? "没有更多了" : "");
    }

    public boolean canLoadMore() {
        // Only GONE allows another page: LOADING is still waiting for one, and THE_END has none
        // left.
        return status == Status.GONE;
    }
}
