/*
 * Shows a list of MyNews items in an IRecyclerView under a row of four sort tabs. initViews builds
 * a MyShopPreseneter over this fragment, highlights the default tab, sets a linear layout manager
 * and calls loadFavoriteNews. showNews, replaceNews and onResume later refill the shared news list
 * and attach it to the recycler. onClick turns the tapped tab red and asks the presenter to
 * reorder for two of the tabs. Refresh and load-more only change the indicators and never fetch
 * data.
 */
package com.example.minemodel;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.example.minemodel.FragmentPreseneter.MyShopPreseneter;
import com.miviza.basiclib.fragment.BaseFragment;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.tool.irecyclerview.ClassicRefreshHeaderView;
import com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class MyShopFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R2.id.default_sort)
    LinearLayout default_sort;
    @BindView(R2.id.chose_default)
    TextView chose_default;
    @BindView(R2.id.promotion_first)
    LinearLayout promotion_first;
    @BindView(R2.id.price_reduction)
    TextView price_reduction;
    @BindView(R2.id.voucher_first)
    LinearLayout voucher_first;
    @BindView(R2.id.promotion)
    TextView promotion;
    @BindView(R2.id.screen)
    LinearLayout screen;
    @BindView(R2.id.classification)
    TextView classification;
    @BindView(R2.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    private MyShopPreseneter presenter;
    private LoadMoreFooterView loadMoreFooter;
    private List<MyNews> news = new ArrayList<>();
    /**
     * Built when the field is initialised; showNews and onResume replace it with a new adapter
     * over the same news list, while replaceNews reuses whichever adapter is current.
     */
    com.miviza.basiclib.adapter.NewsAdapter adapter=new com.miviza.basiclib.adapter.NewsAdapter(news,context);


    @Override
    protected int getLayoutId() {
        return R.layout.myshopfragment;
    }

    @Override
    protected void initViews() {
        // The presenter is given this fragment, so it can call back into public methods such as
        // showNews and replaceNews.
        presenter = new MyShopPreseneter(this, getActivity(),context);
        chose_default.setTextColor(getResources().getColor(R.color.red));
        // Passing this compiles because BaseFragment supplies View.OnClickListener; taps on the
        // four tabs arrive in onClick.
        default_sort.setOnClickListener(this);
        promotion_first.setOnClickListener(this);
        voucher_first.setOnClickListener(this);
        screen.setOnClickListener(this);
        loadMoreFooter = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        iRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        presenter.loadFavoriteNews();

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.default_sort)  {
            chose_default.setTextColor(getResources().
                    getColor(R.color.red));
            price_reduction.setTextColor(getResources().
                    getColor(R.color.black3));
            promotion.setTextColor(getResources().
                    getColor(R.color.black3));
            classification.setTextColor(getResources().
                    getColor(R.color.black3));
        }else if (id == R.id.promotion_first) {
            chose_default.setTextColor(getResources().
                    getColor(R.color.black3));
            price_reduction.setTextColor(getResources().
                    getColor(R.color.red));
            promotion.setTextColor(getResources().
                    getColor(R.color.black3));
            classification.setTextColor(getResources().
                    getColor(R.color.black3));
            presenter.updateNewsList(0);

        } else if (id == R.id.voucher_first) {
            promotion.setTextColor(getResources().
                    getColor(R.color.red));
            chose_default.setTextColor(getResources().
                    getColor(R.color.black3));
            price_reduction.setTextColor(getResources().
                    getColor(R.color.black3));
            classification.setTextColor(getResources().
                    getColor(R.color.black3));
            presenter.updateNewsList(1);


        } else if (id == R.id.screen) {
            classification.setTextColor(getResources().
                    getColor(R.color.red));
            chose_default.setTextColor(getResources().
                    getColor(R.color.black3));
            price_reduction.setTextColor(getResources().
                    getColor(R.color.black3));
            promotion.setTextColor(getResources().
                    getColor(R.color.black3));


        }
    }
    /**
     * Replaces the current list with the given news.
     */
    public void showNews(List<MyNews> newses) {

        // Header and load-more setup run on every call, so a fresh ClassicRefreshHeaderView
        // replaces the previous one each time news arrives.
        initRefreshHeader();
        initLoadMore();
        // Clearing and refilling in place keeps the same List object that the adapter field was
        // created over.
        news.clear();
        news.addAll(newses);
        adapter = new com.miviza.basiclib.adapter.NewsAdapter(news, context);
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        iRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                iRecyclerView.setRefreshing(true);

            }
        });
        iRecyclerView.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads presenter, so initViews must have run before the first resume; the returned items
        // are copied into news, so later additions or removals in the returned list don't reach
        // news.
        List<MyNews> newses = presenter.getMyNews();
        news.clear();
        news.addAll(newses);
        adapter = new  com.miviza.basiclib.adapter.NewsAdapter(news, context);
        iRecyclerView.setIAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    public void replaceNews(List<MyNews> myNews) {
        news.clear();
        news.addAll(myNews);
        // No new adapter is made here: the current one, which showNews and onResume build over
        // news, is re-attached after news is refilled in place.
        iRecyclerView.setIAdapter(adapter);

    }

    // 下拉刷新回调
    @Override
    public void onRefresh() {
        // A pull-to-refresh hides the footer and ends the spinner at once; nothing is reloaded.
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        stopRefreshing();
    }

    private void stopRefreshing() {
        iRecyclerView.setRefreshing(false);
    }

    // 加载更多回调
    @Override
    public void onLoadMore() {
        // The footer goes from LOADING straight to THE_END in the same call, so no items are
        // appended; onRefresh later resets it to GONE.
        if (loadMoreFooter.canLoadMore()) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
            showTheEnd();
        }
    }



    private void showTheEnd() {
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    /***
     * 初始化RefreshHeaderView
     */
    private void initRefreshHeader() {
        iRecyclerView.setRefreshEnabled(true);
        ClassicRefreshHeaderView refreshHeaderView = new ClassicRefreshHeaderView(context);
        // The header spans the full width and is 80 pixels tall; LayoutParams takes raw pixels, so
        // its on-screen size varies with screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
        refreshHeaderView.setLayoutParams(layoutParams);
        iRecyclerView.setRefreshHeaderView(refreshHeaderView);
        iRecyclerView.setOnRefreshListener(this);
    }

    /***
     * 初始化LoadMore
     */
    private void initLoadMore() {
        iRecyclerView.setOnLoadMoreListener(this);
        iRecyclerView.setLoadMoreEnabled(true);// 开启加载更多
        iRecyclerView.setOnLoadMoreListener(this);
    }
}
