/*
 * Keeps the drug line on Use_drug_line as one list: HttpDrug's server-side list followed by its
 * list of newly added drugs. A fresh DrugAdapter is bound whenever that list is rebuilt or the
 * screen enters delete mode. Checked drugs are removed here and through HttpDrug. submitDrugs
 * sends the remaining ids and closes the screen once the server answers with code 20000.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.Drug_classify;
import com.example.minemodel.Activity.Use_drug_line;
import com.example.minemodel.adapter.DrugAdapter;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's drug line: the drugs saved on the server plus those just picked on the drug screens.
 */
public class Use_drug_line_preseneter extends BasePreseneter {
    private Use_drug_line view;
    private Activity activity;
    private Context context;
    private final List<BgmDrugs> drugs = new ArrayList<>();
    private DrugAdapter adapter;

    public Use_drug_line_preseneter(Use_drug_line view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }

    public void loadUsedDrugs() {
        // The cached lists show at once, and the list is rebuilt again when the server call
        // returns, whatever its result.
        showDrugs();
        HttpDrug.get_usedrug(new HttpDrug.Add_Drug_Callback() {
            @Override
            public void onCallback(ReponesResult reponesResult) {
                showDrugs();
            }
        });
    }

    private void showDrugs() {
        drugs.clear();
        drugs.addAll(HttpDrug.getPCDrugList());
        drugs.addAll(HttpDrug.getAdd_drug_save());
        // A new adapter each time, so check marks from delete mode are lost on a rebuild.
        adapter = new DrugAdapter(context, drugs, false);
        view.bindAdapter(adapter);
    }

    public void openDrugClassify() {
        navigateTo(activity, Drug_classify.class, context);
    }

    /** Switches the rows to check marks for deleting. */
    public void refreshView() {
        adapter = new DrugAdapter(context, drugs, true);
        view.bindAdapter(adapter);
        view.enterDeleteMode();
    }

    public void toggleDrug(int position) {
        adapter.toggle(position);
        view.refreshAdapter(adapter);
    }

    /** Drops the checked drugs from the line; saving it is left to submitDrugs. */
    public void submitSelectedDrugs() {
        for (BgmDrugs drug : adapter.getChecked()) {
            // Removal goes by equals and drops the drug from both the shown list and HttpDrug's
            // server list.
            drugs.remove(drug);
            HttpDrug.getPCDrugList().remove(drug);
            HttpDrug.delete_bgmdrug(drug);
        }
        // Cleared after the loop, because the loop iterates over this same checked collection.
        adapter.getChecked().clear();
        view.refreshAdapter(adapter);
    }

    /** Saves the line on the server as [{"id":n},...] and closes the screen. */
    public void submitDrugs() {
        JSONArray ids = new JSONArray();
        try {
            for (BgmDrugs drug : drugs) ids.put(new JSONObject().put("id", drug.getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a user drug record nothing is sent and the screen stays open.
        if (HttpDrug.getUseInfoDrug() == null) return;
        HttpDrug.getUseInfoDrug().setUserUsedDurg(ids.toString());
        HttpDrug.add_userDrug(HttpDrug.getUseInfoDrug(), new HttpDrug.Add_Drug_Callback() {
            @Override
            public void onCallback(ReponesResult reponesResult) {
                // Only code 20000 clears the added drugs and exits; any other answer, or null,
                // leaves both in place.
                if (reponesResult != null && reponesResult.getCode() == 20000) {
                    HttpDrug.delete_bgmdrug_all();
                    view.exit();
                }
            }
        });
    }

    public void clearAddedDrugs() {
        HttpDrug.delete_bgmdrug_all();
    }
}
