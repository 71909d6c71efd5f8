/*
 * Reads the favorite news saved through ObjectCache under AppCache.CACHE_PATH plus "FavoriteNews"
 * and feeds its inner list to the shop fragment. loadFavoriteNews and getMyNews both reload the
 * cache and store the result in newsList, and updateNewsList then works from that field, so one of
 * those two must run first. A missing cache entry becomes an empty FavoriteNews.
 */
package com.example.minemodel.FragmentPreseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.MyShopFragment;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.bean.ReponesBean.FavoriteNews;
import com.miviza.basiclib.tool.ObjectCache;

import java.util.ArrayList;
import java.util.List;

public class MyShopPreseneter extends BasePreseneter {

    private MyShopFragment fragment;
    private Activity activity;
    private Context context;
    private FavoriteNews newsList;

    public MyShopPreseneter(MyShopFragment fragment, Activity activity, Context context) {
        this.fragment = fragment;
        this.activity = activity;
        this.context = context;
    }

    /**
     * 第一次加载默认显示
     */
    public void loadFavoriteNews() {
        // Reloads from the cache on every call instead of reusing an earlier newsList.
        newsList = (FavoriteNews)ObjectCache.load(AppCache.CACHE_PATH + "FavoriteNews");
        if (newsList == null) newsList = new FavoriteNews(); // none cached: MyHome makes it, a log-out clears it
        if(newsList.getMynewslist() != null) {
            fragment.showNews(newsList.getMynewslist());
        }
    }

    /**
     * Returns the cached inner list, or a new empty list when it is null, so callers can iterate
     * without a null check. It also overwrites newsList as a side effect.
     */
    public List<MyNews> getMyNews() {
        newsList = (FavoriteNews)ObjectCache.load(AppCache.CACHE_PATH + "FavoriteNews");
        if (newsList == null) newsList = new FavoriteNews(); // none cached: MyHome makes it, a log-out clears it
        if(newsList.getMynewslist() != null) {
            return newsList.getMynewslist();
        }
        else {
            return new ArrayList<>();
        }
    }

    /**
     * 源点菜单点击时的回调刷新数据
     */
    public void updateNewsList(int type) {

        // Every case shows the same stored list whatever the type. A type outside 0 to 2 skips the
        // switch, leaving only the replaceNews call below.
        switch (type) {
            case 0: { if(newsList.getMynewslist() != null) {
                        fragment.showNews(newsList.getMynewslist());
                            } }
            case 1: { if(newsList.getMynewslist() != null) {
                        fragment.showNews(newsList.getMynewslist());
                            } }
            case 2: { if(newsList.getMynewslist() != null) {
                        fragment.showNews(newsList.getMynewslist());
                            }
                        break; }
        } //end switch
        // Runs for every type and passes the inner list even when it is null, unlike the guarded
        // showNews calls.
        fragment.replaceNews(newsList.getMynewslist());
    }
}
