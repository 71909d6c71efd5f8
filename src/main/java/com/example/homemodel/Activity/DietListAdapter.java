/*
 * Adapts a list of DietItem rows, each shown through RowHolder. A tapped row starts
 * AddDietInfoLayout with the item's toBundle() under the key "Message".
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.homemodel.adapter.RowHolder;
import com.example.homemodel.model.DietItem;
import com.miviza.basiclib.tool.TimeUtils;

import java.util.List;

/**
 * Diet history rows (food, amount, time); a tap opens the record for editing.
 */
public class DietListAdapter extends RecyclerView.Adapter<RowHolder> {
    private final List<DietItem> items;
    private final Context context;

    /**
     * The list is kept by reference, so a caller that changes it must then call a notify method.
     */
    public DietListAdapter(List<DietItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final DietItem item = items.get(position);
        // The amount is printed as a float, so 2 shows as "2.0".
        holder.show(item.foodName, "" + item.amount, TimeUtils.formatTime(item.time));
        // A new listener is set at every bind, so a recycled row never keeps the previous item's
        // click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AddDietInfoLayout.class).putExtra("Message", item.toBundle()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
