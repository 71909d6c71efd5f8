/*
 * A LinearLayout that hands itself to a CommentAdapter to be filled, and stores one item-click and
 * one long-click listener that callers can read back; this view never calls either listener
 * itself.
 */
package com.miviza.basiclib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommentListView extends LinearLayout {

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delegates to the adapter's bind with this view, so a null adapter throws
     * NullPointerException.
     */
    public void setAdapter(CommentAdapter adapter){
        adapter.bind(this);
    }

    public interface OnItemClickListener{

    }

    /**
     * Replaces any earlier listener; passing null clears it, and getOnItemClickListener then
     * returns null.
     */
    public void setOnItemClick(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }


    //点击事件
    public interface  OnItemLongClickListener{

    }

    public void setOnItemLongClick(OnItemLongClickListener itemLongClickListener){
        this.itemLongClickListener=itemLongClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return itemLongClickListener;
    }
}
