/*
 * Inflates item_row_home and keeps its four child views, so each adapter in this package can fill
 * a row with a single show call.
 */
package com.example.homemodel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.homemodel.R;

/**
 * One list row of the home screens' lists (item_row_home): a check box, a title, a text and a time.
 */
public class RowHolder extends RecyclerView.ViewHolder {
    public final CheckBox check;
    public final TextView title;
    public final TextView text;
    public final TextView time;

    public RowHolder(View row) {
        super(row);
        check = row.findViewById(R.id.row_check);
        title = row.findViewById(R.id.row_title);
        text = row.findViewById(R.id.row_text);
        time = row.findViewById(R.id.row_time);
    }

    public static RowHolder create(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView or ListView adds the row itself; the
        // parent is still used for layout params.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_home, parent, false));
    }

    public void show(String titleText, String bodyText, String timeText) {
        // The check box is left untouched here; MessageAdapter sets it.
        title.setText(titleText);
        text.setText(bodyText);
        time.setText(timeText);
    }
}
