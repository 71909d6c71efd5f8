/*
 * Feeds a ListView-style sport picker from a list of BgmSports, using one reused RowHolder per row
 * view and the list index as the item id.
 */
package com.example.homemodel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miviza.basiclib.bean.ReponesBean.BgmSports;

import java.util.List;

/**
 * The sport list of the sport picker: name and energy per row, in list order.
 */
public class SportAdapter extends BaseAdapter {
    private final List<BgmSports> sports;

    public SportAdapter(Context context, List<BgmSports> sports) {
        this.sports = sports;
    }

    @Override
    public int getCount() {
        return sports.size();
    }

    @Override
    public Object getItem(int position) {
        return sports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view carries its RowHolder as its tag, set on the next line, so only new rows
        // are inflated.
        RowHolder holder = convertView == null ? RowHolder.create(parent) : (RowHolder) convertView.getTag();
        holder.itemView.setTag(holder);
        // Energy is printed by string concatenation of the getter's value, and the time column
        // stays empty.
        holder.show(sports.get(position).getSportName(), "" + sports.get(position).getSportEnergy(), "");
        return holder.itemView;
    }
}
