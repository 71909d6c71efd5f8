/*
 * Turns each UserDrugRecords row into text by parsing its used-drugs JSON array and naming each
 * entry from the drug list in AppCache. Taps go to a DrugRecordListener by position.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.homemodel.adapter.RowHolder;
import com.example.homemodel.model.DrugRecordListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.ReponesBean.UserDrugRecords;
import com.miviza.basiclib.tool.TimeUtils;

import java.util.List;

/**
 * Drug record rows: the drugs taken with their doses, the remarks and the time; a tap goes to the
 * listener.
 */
public class DrugListAdapter extends RecyclerView.Adapter<RowHolder> {
    private final List<UserDrugRecords> records;
    private final DrugRecordListener listener;

    public DrugListAdapter(List<UserDrugRecords> records, Context context, DrugRecordListener listener) {
        this.records = records;
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        UserDrugRecords record = records.get(position);
        StringBuilder names = new StringBuilder();
        // Each element is an object with "id" and "value"; for example [{"id":3,"value":"2"}],
        // with drug 3 named A, gives "A 2".
        for (JsonElement used : new JsonParser().parse(record.getUsedDrugs()).getAsJsonArray()) {
            long id = used.getAsJsonObject().get("id").getAsLong();
            for (BgmDrugs drug : AppCache.getDrugs()) {
                // Every cached drug with a matching id adds its name; with no match only the value
                // is shown.
                if (drug.getId() == id) {
                    names.append(drug.getDrugName()).append(' ');
                }
            }
            names.append(used.getAsJsonObject().get("value").getAsString()).append("  ");
        }
        // trim drops the separators left after the last entry.
        holder.show(names.toString().trim(), record.getRemarks(), TimeUtils.formatTime(record.getTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so it follows later
                // inserts and moves; RecyclerView gives -1 while the row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
