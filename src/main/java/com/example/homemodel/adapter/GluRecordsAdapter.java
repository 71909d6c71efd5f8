/*
 * Shows each UserTestResultRecordsDto in list order through RowHolder, with no reordering and no
 * click handling.
 */
package com.example.homemodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.tool.TimeUtils;

import java.util.List;

/**
 * Glucose readings in the given order: value in mmol/L, remarks and time.
 */
public class GluRecordsAdapter extends RecyclerView.Adapter<RowHolder> {
    private final List<UserTestResultRecordsDto> records;

    public GluRecordsAdapter(List<UserTestResultRecordsDto> records, Context context) {
        // The list is kept by reference, so callers change it and then notify the adapter.
        this.records = records;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        UserTestResultRecordsDto record = records.get(position);
        // Uses getTestTime for the time column; a value of 6.2 shows as "6.2 mmol/L".
        holder.show(record.getTestValue() + " mmol/L", record.getRemarks(), TimeUtils.formatTime(record.getTestTime()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
