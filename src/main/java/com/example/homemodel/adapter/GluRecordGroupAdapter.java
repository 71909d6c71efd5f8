package com.example.homemodel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.homemodel.Activity.GluInfoLayout;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One row per day (days in order) with that day's readings; a tap opens the day's details.
 */
public class GluRecordGroupAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context context;
    private final List<String> days;
    private final Map<String, List<UserTestResultRecordsDto>> byDay;

    public GluRecordGroupAdapter(Context context, Map<String, List<UserTestResultRecordsDto>> byDay) {
        this.context = context;
        this.byDay = new TreeMap<>(byDay);
        this.days = new ArrayList<>(this.byDay.keySet());
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final List<UserTestResultRecordsDto> readings = byDay.get(days.get(position));
        StringBuilder values = new StringBuilder();
        for (UserTestResultRecordsDto reading : readings) {
            values.append(reading.getTestValue()).append("  ");
        }
        holder.show(days.get(position), values.toString().trim(), "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(readings.get(0).getTestTime());
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                Intent intent = new Intent(context, GluInfoLayout.class);
                intent.putExtra("starttime", day.getTimeInMillis());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
