/*
 * Filters the drug records held in HttpDrug.userDrugRecords to a time window and binds the matches
 * to the drug recycler view. filterRecords rebuilds filteredRecords and lets the view update its
 * visibility. It then calls refreshAdapter, which binds a new adapter and shows the time of the
 * first match. Tapping any row opens the add-drug screen.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.homemodel.Activity.AddDrugInfoLayout;
import com.example.homemodel.Activity.DrugDataLayout;
import com.example.homemodel.Activity.DrugListAdapter;
import com.example.homemodel.R;
import com.example.homemodel.model.DrugRecordListener;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.base.RecyclerViewHelper;
import com.miviza.basiclib.bean.ReponesBean.UserDrugRecords;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;

import java.util.ArrayList;
import java.util.List;

public class DrugDataLayoutPreneter extends BasePreseneter {
    private DrugDataLayout view;
    private DrugListAdapter drugAdapter;
    private Activity activity;
    private Context context;

    /**
     * Replaced on every filter by the shared static list itself, since assignment copies the
     * reference, not the elements.
     */
    List<UserDrugRecords> allRecords = new ArrayList<>();
    List<UserDrugRecords> filteredRecords = new ArrayList<>();

    IRecyclerView recyclerView;

    public DrugDataLayoutPreneter(DrugDataLayout view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
        recyclerView = (IRecyclerView) this.view.findViewById(R.id.iRecyclerView_drug);

    }

    public boolean hasFilteredRecords() {
        return filteredRecords.size() > 0;
    }

    public void openAddDrugInfo() {
        navigateTo(activity, AddDrugInfoLayout.class, context);
    }

    public void filterRecords(long start, long end) {
        // Cleared first so each filter starts from nothing instead of adding to the last window's
        // matches.
        filteredRecords.clear();
        allRecords = HttpDrug.userDrugRecords;
        for (int i = 0; i < allRecords.size(); i++) {
            UserDrugRecords result = allRecords.get(i);

            // Both bounds are inclusive: with start 1000 and end 2000, records at 1000 and 2000
            // are kept and one at 2001 is dropped.
            if (result.getTime() >= start && result.getTime() <= end) {
                filteredRecords.add(result);

            }
        }
        // The view is told before rebinding, when filteredRecords already holds the new matches.
        view.updateDrugVisibility();
        refreshAdapter();
    }

    public void refreshAdapter() {
        // With no matches no new adapter is bound and the time label is not updated.
        if (filteredRecords.size() > 0) {
            drugAdapter = new DrugListAdapter(filteredRecords, context, new DrugRecordListener() {
                @Override
                public void onItemClick(int position) {

                    openAddDrugInfo();
                }
            });
            RecyclerViewHelper iAdapter = new RecyclerViewHelper<>(recyclerView, context, drugAdapter);
            iAdapter.bind();
            // Shows the time of the first matching record in the shared list's order, which is not
            // sorted here.
            view.showAddDrugTime(filteredRecords.get(0).getTime().longValue());
        }
    }
}
