/*
 * Renders a mixed list of AllData entries and picks the row content by data type: 1 is a glucose
 * reading, 2 a meal turned into a DietItem, and any other value a sport record. Meals and sports
 * also get an Intent carrying a "Message" bundle for their edit screen, which the row's click
 * listener starts; readings get no listener. sportEdit both fills the row and builds the sport
 * bundle, as DietItem.toBundle does for diets.
 */
package com.example.homemodel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.homemodel.Activity.AddDietInfoLayout;
import com.example.homemodel.Activity.AddSportInfoLayout;
import com.example.homemodel.model.DietItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.AllData;
import com.miviza.basiclib.bean.ReponesBean.BgmSports;
import com.miviza.basiclib.bean.ReponesBean.UserSportRecords;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.tool.TimeUtils;
import com.miviza.basiclib.tool.datepicker.DateUtils;

import java.util.List;

/**
 * One day's readings (type 1), meals (2) and sports (3) in time order. A tap on a meal or a sport
 * opens its record for editing.
 */
public class GluDataAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context context;
    private final List<AllData> data;

    public GluDataAdapter(Context context, List<AllData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        AllData item = data.get(position);
        String time = TimeUtils.formatTime(item.getTime());
        // Stays null for readings, and the null listener set below then removes any click left on
        // a recycled row.
        Intent edit = null;
        if (item.getData_type() == 1) {
            UserTestResultRecordsDto test = item.getGludate();
            // A reading of 5.6 shows as "5.6 mmol/L" with its remarks.
            holder.show(test.getTestValue() + " mmol/L", test.getRemarks(), time);
        } else if (item.getData_type() == 2) {
            DietItem diet = new DietItem(item.getDietdate());
            holder.show(diet.foodName, "" + diet.amount, time);
            edit = new Intent(context, AddDietInfoLayout.class).putExtra("Message", diet.toBundle());
        } else {
            edit = sportEdit(item.getSportdate(), holder, time);
        }
        // Copied to a final local because the anonymous listener can only capture final variables.
        final Intent intent = edit;
        holder.itemView.setOnClickListener(intent == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(intent);
            }
        });
    }

    private Intent sportEdit(UserSportRecords record, RowHolder holder, String time) {
        // These defaults stay when the record lists no sport: id 0 and amount 0, and then no name
        // unless a cached sport has id 0.
        long sportId = 0;
        float amount = 0;
        JsonArray sports = new JsonParser().parse(record.getUsedSports()).getAsJsonArray();
        // Only the first entry of the used-sports JSON array is shown and edited; later entries
        // are ignored.
        if (sports.size() > 0) {
            JsonObject sport = sports.get(0).getAsJsonObject();
            sportId = sport.get("id").getAsLong();
            amount = sport.get("value").getAsFloat();
        }
        String name = "";
        float energy = 0;
        for (BgmSports s : AppCache.getSports()) {
            // If several cached sports share the id, the last one wins.
            if (s.getId() == sportId) {
                name = s.getSportName();
                energy = s.getSportEnergy().floatValue();
            }
        }
        holder.show(name, "" + amount, time);
        Bundle bundle = new Bundle();
        // operationType 2 is the same value DietItem.toBundle sends for editing a diet.
        bundle.putInt("operationType", 2);
        bundle.putLong("sportid", sportId);
        bundle.putLong("sportdataid", record.getId());
        bundle.putFloat("sporthot", energy);
        bundle.putFloat("sportnum", amount);
        bundle.putString("timetext", DateUtils.formatDateTime(record.getTime(), true));
        bundle.putString("sportname", name);
        bundle.putString("beizhu", record.getRemarks());
        return new Intent(context, AddSportInfoLayout.class).putExtra("Message", bundle);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
