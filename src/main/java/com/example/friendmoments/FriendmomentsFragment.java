/*
 * Shows a refreshable news list with three type tabs and a search button, and leaves all loading
 * to FriendMomentsFragmentPresenter, which is handed this fragment and returns data through
 * showNews or replaceNews. initViews wires the listeners and builds the adapter over the
 * fragment's news list before it asks for the first data. A tab click recolours the tabs and
 * reloads by type, and pull to refresh resets to the first tab. Load more fetches nothing and only
 * marks the footer as ended.
 */
package com.example.friendmoments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.example.friendmoments.Preseneter.FriendMomentsFragmentPresenter;
import com.miviza.basiclib.adapter.NewsAdapter;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.fragment.BaseFragment;
import com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * News tab: the server's news by type, with a search entry. Pull to refresh reloads, load more
 * ends the list.
 */
public class FriendmomentsFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.news_all)
    TextView news_all;
    @BindView(R.id.news_type1)
    TextView news_type1;
    @BindView(R.id.news_type2)
    TextView news_type2;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    private FriendMomentsFragmentPresenter presenter;
    private LoadMoreFooterView loadMoreFooter;
    /**
     * Final, so replaceNews clears and refills it in place rather than replacing it.
     */
    private final List<MyNews> news = new ArrayList<>();
    private NewsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.friendmomentsfragment;
    }

    @Override
    protected void initViews() {
        presenter = new FriendMomentsFragmentPresenter(this, getActivity(), context);
        news_all.setOnClickListener(this);
        news_type1.setOnClickListener(this);
        news_type2.setOnClickListener(this);
        search.setOnClickListener(this);
        selectTab(news_all);
        loadMoreFooter = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        iRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewsAdapter(news, context);
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.setRefreshEnabled(true);
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        // Requested last, so the adapter and footer exist before any result is shown.
        presenter.loadInitialData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            presenter.openSearch();
            return;
        }
        selectTab((TextView) v);
        // Type code passed on: news_type1 gives 1, news_type2 gives 2, and any other view
        // (news_all) gives -1.
        presenter.loadNewsByType(id == R.id.news_type1 ? 1 : id == R.id.news_type2 ? 2 : -1);
    }

    private void selectTab(TextView tab) {
        for (TextView t : new TextView[]{news_all, news_type1, news_type2}) {
            // The chosen tab turns red and the other two black3, so exactly one tab is
            // highlighted.
            t.setTextColor(getResources().getColor(t == tab ? R.color.red : R.color.black3));
        }
    }

    public void showNews(List<MyNews> list) {
        replaceNews(list);
    }

    public void replaceNews(List<MyNews> list) {
        news.clear();
        news.addAll(list);
        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh spinner whether the list came from a refresh, a tab click or
        // the first load.
        iRecyclerView.setRefreshing(false);
    }

    // 下拉刷新回调
    @Override
    public void onRefresh() {
        // Hides the end marker that onLoadMore set, so the reloaded list can offer load more
        // again.
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        selectTab(news_all);
        presenter.loadInitialData();
    }

    // 加载更多回调
    @Override
    public void onLoadMore() {
        if (loadMoreFooter.canLoadMore()) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
        }
    }
}
