/*
 * Feeds a ListView-style food picker from a list of BgmDiet, using one reused RowHolder per row
 * view and the list index as the item id.
 */
package com.example.homemodel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miviza.basiclib.bean.ReponesBean.BgmDiet;

import java.util.List;

/**
 * The food list of the food picker: name and energy per row, in list order.
 */
public class DietListAdapter extends BaseAdapter {
    private final List<BgmDiet> diets;

    public DietListAdapter(Context context, List<BgmDiet> diets) {
        this.diets = diets;
    }

    @Override
    public int getCount() {
        return diets.size();
    }

    @Override
    public Object getItem(int position) {
        return diets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view carries its RowHolder as its tag, set on the next line, so only new rows
        // are inflated.
        RowHolder holder = convertView == null ? RowHolder.create(parent) : (RowHolder) convertView.getTag();
        holder.itemView.setTag(holder);
        holder.show(diets.get(position).getFoodName(), "" + diets.get(position).getFoodEnergy(), "");
        return holder.itemView;
    }
}
