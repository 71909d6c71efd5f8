/*
 * Drives the home fragment. Most methods open another screen through the base navigateTo helper.
 * loadBgmPage fetches a page of news and either hands its list to the fragment or tells the
 * fragment to hide news. openNews starts a web-view screen for one item and passes its id as an
 * extra. The fragment, activity and context given at construction are held for every call.
 */
package com.example.homemodel.FragmentPreneneter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.homemodel.Activity.AddDietInfoLayout;
import com.example.homemodel.Activity.AddSportInfoLayout;
import com.example.homemodel.Activity.GluIntelligenceList;
import com.example.homemodel.Activity.IntelligentInputLayout;
import com.example.homemodel.Activity.MeaasgeLayout;
import com.example.homemodel.HomeFragment;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.BgmPage;
import com.miviza.basiclib.bean.Commodity;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.ui.News_WebView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPreseneter extends BasePreseneter {
    private HomeFragment fragment;
    private Activity activity;
    private Context context;
    private List<Commodity> commodities = new ArrayList<>();
    private BgmPage<MyNews> bgmPage;

    public HomeFragmentPreseneter(HomeFragment fragment, Activity activity, Context context)
    {
        this.fragment = fragment;
        this.activity = activity;
        this.context = context;

    }

    public void openMessage()
    {
        navigateTo(activity, MeaasgeLayout.class, context);
    }

    public void loadBgmPage() {
        HttpClient.getInstance().with(context).request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/").getNewsPage(0, 4, -1L)).execute(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);

                // Only code 20000 counts as success; any other code, or a null result, leaves the
                // fragment's news as it was.
                if (result != null && result.getCode().intValue() == 20000) {
                    // The cast is unchecked. The page is kept in bgmPage as well as shown.
                    bgmPage = (BgmPage<MyNews>) result.getData();
                    fragment.showNews(bgmPage.getList());
                }
            }

            @Override
            public void onFail(ReponesResult result) {
                super.onFail(result);
                // A null failure result neither shows nor hides news.
                if (result != null) {
                    fragment.hideNews();
                }
            }
        });
    }


    public void openIntelligentInput()
    {
        navigateTo(activity, IntelligentInputLayout.class, context);
    }

    public void openAddDiet()
    {
        navigateTo(activity, AddDietInfoLayout.class, context);
    }
    public void openAddSport()
    {
        navigateTo(activity, AddSportInfoLayout.class, context);
    }
    public void openIntelligenceList()
    {
        navigateTo(activity, GluIntelligenceList.class, context);
    }
    public void openNews(long id) {
        Intent intent = new Intent(context, News_WebView.class);
        // The id travels as a long extra under the key id, so the receiving screen has to read it
        // with getLongExtra.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
