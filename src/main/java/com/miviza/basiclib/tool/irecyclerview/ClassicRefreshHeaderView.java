/*
 * Centred text view whose text is fixed at construction to 刷新中… ("refreshing"); it holds no other
 * state.
 */
package com.miviza.basiclib.tool.irecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Pull-to-refresh header of an IRecyclerView list.
 */
public class ClassicRefreshHeaderView extends TextView {
    public ClassicRefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("刷新中…");
    }
}
