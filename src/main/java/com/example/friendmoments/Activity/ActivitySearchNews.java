/*
 * Search screen for news. A SearchView collects the query, and onSearch turns away empty or
 * punctuated input. Valid text goes to ActivitySearchNewsPresenter, which calls showNews with the
 * results. showNews and refreshNews both refill newsList in place and attach a new NewsAdapter to
 * the IRecyclerView. Pull-to-refresh asks the presenter's showCurrentPage to send the last search
 * page back through refreshNews, while load-more only moves the footer to its end state. Editing
 * the query hides the list until the next results arrive.
 */
package com.example.friendmoments.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.example.friendmoments.Preseneter.ActivitySearchNewsPresenter;
import com.example.friendmoments.R;
import com.miviza.basiclib.adapter.NewsAdapter;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.tool.SearchView.BackCallback;
import com.miviza.basiclib.tool.SearchView.SearchCallback;
import com.miviza.basiclib.tool.SearchView.SearchView;
import com.miviza.basiclib.tool.StringFilter;
import com.miviza.basiclib.tool.irecyclerview.ClassicRefreshHeaderView;
import com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every other method here relies on initViews having bound the views, created the presenter and
 * fetched the load-more footer.
 */
public class ActivitySearchNews extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private SearchView searchView;
    private ActivitySearchNewsPresenter presenter;
    /**
     * Static, and assigned only in initViews; the toasts, layout manager, refresh header and every
     * NewsAdapter built after that use it.
     */
    private static Context context;
    @BindView(R.id.search_back)ImageView imageback;
    @BindView(R.id.iRecyclerView)IRecyclerView iRecyclerView;
    private LoadMoreFooterView loadMoreFooter;
    private Unbinder unbinder;
    /**
     * Shared with whichever NewsAdapter is attached; it is cleared and refilled in place, never
     * reassigned.
     */
    private List<MyNews> newsList=new ArrayList<>();
    NewsAdapter adapter=new NewsAdapter(newsList, context);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_news;
    }

    @Override
    public void initViews() {
        context=this;
        unbinder= ButterKnife.bind(this);
        // The activity is passed as the view, the activity and the context alike.
        presenter=new ActivitySearchNewsPresenter(this,this,this);
        imageback.setOnClickListener(this);

        searchView=findViewById(R.id.search_view);
        searchView.getet_search().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before each edit of the query, so earlier results vanish as soon as
                // the user types; showNews makes the list visible again.
                iRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchView.setOnClickSearch(new SearchCallback() {
            @Override
            public void onSearch(String text) {
                // Empty input only shows a toast asking for text, and nothing is sent.
                if( text.length()==0){
                    Toast.makeText(context,"请输入需要搜索的内容",Toast.LENGTH_SHORT).show();
                }else{
                    // Unicode punctuation (\p{P}) is stripped, then StringFilter.filter is
                    // applied, and the query is refused if either step shortened it. Example:
                    // "news," becomes "news", length 4 against 5, so a toast is shown instead of a
                    // search.
                    String noPunctuation = text.replaceAll("\\p{P}", "");
                    String filtered= StringFilter.filter(noPunctuation);
                    if( text.length()!=filtered.length()){
                        Toast.makeText(context,"请不要输入标点符号",Toast.LENGTH_SHORT).show();
                    }else {
                        // The unmodified text is sent; the presenter filters it again before
                        // building the request.
                        presenter.searchNews(text);
                    }
                }
            }
        });
        searchView.setOnClickBack(new BackCallback() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // Kept so that onRefresh and onLoadMore can change the footer's status.
        loadMoreFooter = (LoadMoreFooterView)iRecyclerView.getLoadMoreFooterView();
        iRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Results replace newsList, so each successful search lists only its own matches. The header
     * and load-more setup runs again on every call.
     */
    public void showNews(List<MyNews> results){
        searchView.finishSearch();
        iRecyclerView.setVisibility(View.VISIBLE);
        initRefreshHeader();
        initLoadMore();
        newsList.clear();
        newsList.addAll(results);
        adapter = new NewsAdapter(newsList, context);
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        // The posted call runs later from the view's message queue, so it executes after the
        // setRefreshing(false) below, not before it.
        iRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                iRecyclerView.setRefreshing(true);
            }
        });
        iRecyclerView.setRefreshing(false);
    }

    private void initRefreshHeader() {
        iRecyclerView.setRefreshEnabled(true);
        ClassicRefreshHeaderView classicRefreshHeaderView = new ClassicRefreshHeaderView(context);
        // The header is full width and 80 pixels tall, because LayoutParams sizes are in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
        classicRefreshHeaderView.setLayoutParams(layoutParams);
        iRecyclerView.setRefreshHeaderView(classicRefreshHeaderView);
        iRecyclerView.setOnRefreshListener(this);
    }
    private void initLoadMore() {
        iRecyclerView.setOnLoadMoreListener(this);
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // The footer is hidden while the list reloads.
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        // The presenter answers by calling refreshNews with its stored page. Before any search has
        // succeeded there is no page, and the presenter only prints the exception.
        presenter.showCurrentPage();
    }

    /**
     * Same list replacement as showNews, without redoing the header and listener setup; it also
     * ends the refresh indicator started by the pull.
     */
    public void refreshNews(List<MyNews> news){
        newsList.clear();
        newsList.addAll(news);
        adapter=new NewsAdapter(newsList, context);
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // No further page is requested: when the footer allows loading, LOADING is set and at once
        // replaced by THE_END.
        if (loadMoreFooter.canLoadMore()) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
            showTheEnd();
        }
    }
    /**
     * 加载已经没有更多了
     */
    private void showTheEnd() {
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    @Override
    public void onClick(View v) {
        // The back image and the SearchView's back callback both close the screen.
        if (v.getId() == R.id.search_back) {
            finish();
        }
    }
}
