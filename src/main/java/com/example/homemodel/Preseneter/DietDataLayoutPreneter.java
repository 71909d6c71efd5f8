/*
 * Loads the bound account's meal records from the server, rebuilds the shared DietStore.dietList
 * from them and binds that list to the diet recycler view. loadBgmAccountInfo looks up the cached
 * account and passes its user id to loadMealRecords. The success callback of that request refills
 * the store and calls loadDiets, which can also be called on its own to show what the store
 * already holds. The recycler view is looked up once in the constructor.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.homemodel.Activity.AddDietInfoLayout;
import com.example.homemodel.Activity.DietDataLayout;
import com.example.homemodel.Activity.DietListAdapter;
import com.example.homemodel.R;
import com.example.homemodel.model.DietItem;
import com.example.homemodel.model.data.DietStore;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.base.RecyclerViewHelper;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserDietRecords;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;

import java.util.List;

public class DietDataLayoutPreneter extends BasePreseneter {
    private DietDataLayout view;
    private DietListAdapter dietAdapter;
    private Activity activity;
    private Context context;
    IRecyclerView recyclerView;

    public DietDataLayoutPreneter(DietDataLayout view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
        // The view's layout must already be inflated here, because the recycler view is found by
        // id once and reused by every later bind.
        recyclerView = (IRecyclerView) this.view.findViewById(R.id.iRecyclerView_diet);
    }

    public void openAddDietInfo() {
        navigateTo(activity, AddDietInfoLayout.class, context);
    }

    public void loadDiets() {

        // DietStore.dietList is shared static state; when it is empty nothing is rebound and any
        // earlier adapter stays attached.
        List<DietItem> diets = DietStore.dietList;
        if (diets.size() > 0) {

            // Each call builds a new adapter and helper instead of updating the old adapter.
            dietAdapter = new DietListAdapter(diets, context);
            RecyclerViewHelper iAdapter = new RecyclerViewHelper<>(recyclerView, context, dietAdapter);
            iAdapter.bind();
        }
    }

    public void loadBgmAccountInfo() {
        try {
            // The cached account is fetched by its class, resolved by name under
            // AppCache.beanPackage; a missing class is only printed, and a null account sends no
            // request.
            BgmAccountInfo accountInfo = (BgmAccountInfo) ObjectCache.getByClass(Class.forName(AppCache.beanPackage + "BgmAccountInfo"));
            if (accountInfo != null) {
                loadMealRecords(accountInfo.getUserInfoId());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Fills DietStore with the account's meal records up to tomorrow, then shows them. */
    private void loadMealRecords(Long userInfoId) {
        // The range runs from time 0 to one day past now (now plus DateUtils.DAY_IN_MILLIS,
        // 86,400,000 ms), so records dated up to tomorrow are included.
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.1:8080/bgm-api/data/meal/")
                .getMealRecords(userInfoId, 0, System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                // The store is cleared before refilling so repeated loads don't duplicate entries;
                // each server record is wrapped in a DietItem.
                DietStore.dietList.clear();
                for (UserDietRecords record : (List<UserDietRecords>) result.getData()) {
                    DietStore.dietList.add(new DietItem(record));
                }
                loadDiets();
            }
        });
    }
}
