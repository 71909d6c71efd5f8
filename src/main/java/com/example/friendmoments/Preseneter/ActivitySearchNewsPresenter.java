/*
 * Backs the search screen. searchNews sends the filtered query to the news search endpoint, and on
 * a successful reply it stores the returned page and hands that page's list to the activity's
 * showNews. When the list is pulled to refresh, showCurrentPage sends the stored page back through
 * refreshNews.
 */
package com.example.friendmoments.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.friendmoments.Activity.ActivitySearchNews;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.BgmPage;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.bean.ReponesBean.BgmDiet;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.http.HttpCallback;
import com.miviza.basiclib.http.HttpClient;
import com.miviza.basiclib.http.RequestBuilder;
import com.miviza.basiclib.tool.StringFilter;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchNewsPresenter extends BasePreseneter {
    private ActivitySearchNews view;
    private Context context;
    private Activity activity;
    /**
     * Last page from a successful search. It stays null until one arrives and is read by
     * showCurrentPage.
     */
    private BgmPage<MyNews> page;
    private List<BgmDiet> dietList=new ArrayList<>();

    public ActivitySearchNewsPresenter(ActivitySearchNews view, Activity activity, Context context){
        this.view=view;
        this.activity=activity;
        this.context=context;
    }

    public void searchNews(String title){
        try {
            String filteredTitle=StringFilter.filter(title);
            HttpClient.getInstance().request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/").searchNews(filteredTitle,0,10)).subscribe(new HttpCallback() {
                @Override
                public void onSuccess(ReponesResult result) {
                    super.onSuccess(result);
                    // Only a non-null reply with code 20000 updates page and the screen; any other
                    // reply is dropped with no feedback.
                    if (result != null && result.getCode() == 20000) {
                        page=(BgmPage<MyNews>)result.getData();
                        view.showNews(page.getList());
                    }
                }
            });
        }catch (Exception e){
            System.out.println(e);
        }
    }
//    重新显示当前页的新闻
    public void showCurrentPage(){
        try{
           // With page still null this throws, and the catch below prints the exception and leaves
           // the list unchanged.
           view.refreshNews(page.getList());
        }catch (Exception e){
            System.out.print(e);
        }
    }
}
