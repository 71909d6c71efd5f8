/*
 * Wires a given adapter into an IRecyclerView with a vertical LinearLayoutManager. Nothing is
 * attached until bind() is called.
 */
package com.miviza.basiclib.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.IRecyclerView;

/**
 * Puts an adapter of T rows on an IRecyclerView as a vertical list.
 */
public class RecyclerViewHelper<T> {
    private final IRecyclerView recyclerView;
    private final Context context;
    private final RecyclerView.Adapter adapter;

    public RecyclerViewHelper(IRecyclerView recyclerView, Context context, RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.adapter = adapter;
    }

    public void bind() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter goes through IRecyclerView's own setIAdapter entry point rather than
        // setAdapter.
        recyclerView.setIAdapter(adapter);
    }
}
