/*
 * Fills a list with the drug class names. getCount and getItem read the caller's list directly
 * rather than a copy. getView writes the class name at each position into a mine_list_item row,
 * reusing the recycled row when one is given.
 */
package com.example.minemodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.minemodel.R;
import com.miviza.basiclib.bean.DrugClassifyBean;

import java.util.List;

/**
 * One row per drug class; a row's position is the drug type it stands for.
 */
public class ClassifyAdapter extends BaseAdapter {
    private final Context context;
    private final List<DrugClassifyBean> classifies;

    public ClassifyAdapter(Context context, List<DrugClassifyBean> classifies) {
        this.context = context;
        this.classifies = classifies;
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    @Override
    public Object getItem(int position) {
        return classifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it matches the row's index in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the item_name view, so only its text is reset; the text is
        // rewritten on every call because the row may have shown another class.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mine_list_item, parent, false);
        ((TextView) row.findViewById(R.id.item_name)).setText(classifies.get(position).getClassify());
        return row;
    }
}
