/*
 * Groups readings under a day key, copying the map into a TreeMap so that rows come out in key
 * order, and fixes that key list to give each position its day.
 */
package com.example.homemodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One row per day (days in order) with that day's readings.
 */
public class GluRecordGroupAdapter extends RecyclerView.Adapter<RowHolder> {
    private final List<String> days;
    private final Map<String, List<UserTestResultRecordsDto>> byDay;

    public GluRecordGroupAdapter(Context context, Map<String, List<UserTestResultRecordsDto>> byDay) {
        // Keys sort as strings, character by character. The key set is fixed here, but the reading
        // lists stay shared with the caller's map.
        this.byDay = new TreeMap<>(byDay);
        this.days = new ArrayList<>(this.byDay.keySet());
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        List<UserTestResultRecordsDto> readings = byDay.get(days.get(position));
        StringBuilder values = new StringBuilder();
        for (UserTestResultRecordsDto reading : readings) {
            // Readings 5.6 and 7.1 give "5.6  7.1" after trim.
            values.append(reading.getTestValue()).append("  ");
        }
        // The day key is the title, and the time column stays empty.
        holder.show(days.get(position), values.toString().trim(), "");
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
