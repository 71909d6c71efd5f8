/*
 * A text view that hands itself to a FavortAdapter to be filled and keeps one SpanClickListener
 * that callers set and read back.
 */
package com.miviza.basiclib.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FavortListView extends AppCompatTextView {
    /**
     * Replaces the stored listener; this view does not call it, it only hands it out through
     * getSpanClickListener.
     */
    public void setSpanClickListener(SpanClickListener spanClickListener) {
        this.spanClickListener = spanClickListener;
    }

   private SpanClickListener spanClickListener;

    public SpanClickListener getSpanClickListener() {
        return spanClickListener;
    }

    public FavortListView(Context context) {
        super(context);
    }

    public FavortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FavortAdapter adapter){
        adapter.bind(this);
    }


}
