/*
 * Loads news pages for the friend-moments fragment and keeps them in BgmPage fields.
 * loadInitialData sends two requests: the first replaces currentPage and shows its list in the
 * fragment, and the second only stores recentPage for getRecentNews. loadNewsByType replaces
 * currentPage with the requested type's page and passes that page to replaceNews. The three
 * getters return a stored page's list, or a new empty list while that page is null, and openSearch
 * opens the search activity.
 */
package com.example.friendmoments.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.friendmoments.Activity.ActivitySearchNews;
import com.example.friendmoments.FriendmomentsFragment;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.BgmPage;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.http.HttpCallback;
import com.miviza.basiclib.http.HttpClient;
import com.miviza.basiclib.http.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class FriendMomentsFragmentPresenter extends BasePreseneter {
    private FriendmomentsFragment fragment;
    private Context context;
    private Activity activity;
    /**
     * The page on screen, set by the first initial request and by each loadNewsByType reply.
     */
    private BgmPage<MyNews> currentPage;
    private BgmPage<MyNews> favoritePage;
    private BgmPage<MyNews> recentPage;
    private BgmPage<MyNews> hotPage;

    public FriendMomentsFragmentPresenter(FriendmomentsFragment fragment, Activity activity, Context context){
        this.fragment=fragment;
        this.activity=activity;
        this.context=context;
    }

    public void loadInitialData(){
        try {
            // The two requests are sent one after the other and write different fields, so neither
            // reply overwrites the other's result.
            HttpClient.getInstance().with(context).request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/").getNewsList(0,100,-1l)).subscribe(new HttpCallback() {
                @Override
                public void onSuccess(ReponesResult result) {
                    super.onSuccess(result);
                    // A reply counts only when it is non-null with code 20000; any other reply
                    // leaves currentPage and the fragment unchanged.
                    if (result != null && result.getCode() == 20000) {
                        currentPage=(BgmPage<MyNews>)result.getData();
                        fragment.showNews(currentPage.getList());
                    }
                }
            });
            HttpClient.getInstance().with(context).request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/").getNewsList(0,10,2l)).subscribe(new HttpCallback() {
                @Override
                public void onSuccess(ReponesResult result) {
                    super.onSuccess(result);
                    if (result != null && result.getCode() == 20000) {
                        // Stored only. Nothing is shown here, and the page is read later through
                        // getRecentNews.
                        recentPage=(BgmPage<MyNews>)result.getData();
                    }
                }
            });

        }catch (Exception e){
            // Exceptions while sending either request are printed and swallowed.
            System.out.print(e);
        }
    }

    /**
     * Clears the current list in place, if a page has loaded, before requesting.
     */
    public void loadNewsByType(int type){
        try {
            // Skipped while no page has loaded, so getList is never called on null.
            if (currentPage != null) currentPage.getList().clear();
            // The int type is widened to the long argument position that the initial requests fill
            // with literals.
            HttpClient.getInstance().with(context).request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/").getNewsList(0,10,type)).subscribe(new HttpCallback() {
                @Override
                public void onSuccess(ReponesResult result) {
                    super.onSuccess(result);
                    if (result != null && result.getCode() == 20000) {
                        currentPage=(BgmPage<MyNews>)result.getData();
                        fragment.replaceNews(currentPage.getList());
                    }
                }
            });
        }catch (Exception e){
            System.out.print(e);
        }
    }

    public List<MyNews> getHotNews(){
        // While hotPage is unset, each call returns a new empty list, so callers need no null
        // check on the page; the other two getters work the same way.
        if(hotPage!=null) return hotPage.getList();
        else return new ArrayList<>();
    }

    public List<MyNews> getRecentNews(){
        if(recentPage!=null) return recentPage.getList();
        else return new ArrayList<>();
    }

    public List<MyNews> getFavoriteNews(){
        if(favoritePage!=null) return favoritePage.getList();
        else return new ArrayList<>();
    }

    /**
     * Uses the inherited navigateTo with this presenter's activity and context.
     */
    public void openSearch() {navigateTo(activity, ActivitySearchNews.class, context);}

}
