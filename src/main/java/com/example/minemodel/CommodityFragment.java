/*
 * Shows a product list in a pull-to-refresh, load-more recycler with a row of sort tabs above it.
 * initView wires the tabs, sets a vertical layout manager and asks CommodityPreseneter to load
 * items. showCommodities installs a list with a fresh adapter and updateCommodities swaps new
 * items into the same list. Tapping one of the first three tabs recolours the row and asks the
 * presenter to sort by index 0, 1 or 2; the classification and stock tabs only change colours and
 * arrows. Refresh and load-more gestures change only the header and footer state and fetch no
 * data.
 */
package com.example.minemodel;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.example.minemodel.FragmentPreseneter.CommodityPreseneter;
import com.example.minemodel.adapter.CommodityAdapter;
import com.miviza.basiclib.fragment.BaseFragment;
import com.miviza.basiclib.bean.Commodity;
import com.miviza.basiclib.tool.irecyclerview.ClassicRefreshHeaderView;
import com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class CommodityFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    private CommodityPreseneter presenter;
    /**
     * The same list object is handed to each adapter; both showCommodities and updateCommodities
     * clear and refill it in place rather than replacing it.
     */
    private List<Commodity>commodities = new ArrayList<>();
    /**
     * Set in initView, so onRefresh and onLoadMore depend on initView having run first.
     */
    private LoadMoreFooterView loadMoreFooter;
    /**
     * Null until showCommodities runs; updateCommodities re-installs this adapter, so it must not
     * be called first.
     */
    CommodityAdapter adapter;

    @BindView(R.id.chose_defaultlayout)
    LinearLayout chose_defaultlayout;//默认布局
    @BindView(R.id.chose_default)
    TextView chose_default;//默认

    @BindView(R.id.price_reductionlayout)
    LinearLayout price_reductionlayout;//价格布局
    @BindView(R.id.price_reduction)
    TextView price_reduction;//价格

    @BindView(R.id.promotionlayout)
    LinearLayout promotionlayout;//促销布局
    @BindView(R.id.promotion)
    TextView promotion;//促销

    @BindView(R.id.classificationlayout)
    LinearLayout classificationlayout;//筛选布局
    @BindView(R.id.classification)
    TextView classification;//筛选
    @BindView(R.id.classification_down)
    ImageView classification_down;//下拉箭头

    @BindView(R.id.stocklayout)
    LinearLayout stocklayout;//库存布局
    @BindView(R.id.stock)
    TextView stock;//库存
    @BindView(R.id.stock_down)
    ImageView stock_down;//下拉箭头

    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.commodityfragment;
    }

    @Override
    protected void initView() {
        // The presenter is created before any tab listener is set, because the sort tabs call it
        // on click.
        presenter=new CommodityPreseneter(this,getActivity(),context);

        /*设置textview的字体颜色*/
        chose_default.setTextColor(getResources().getColor(R.color.red));//默认字体为红色

        /*设置textview的监听*/
        chose_defaultlayout.setOnClickListener(this);//默认
        price_reductionlayout.setOnClickListener(this);//价格
        promotionlayout.setOnClickListener(this);//促销
        classificationlayout.setOnClickListener(this);//筛选
        stocklayout.setOnClickListener(this);//库存

        // The footer is cast to the library footer type so that onRefresh, onLoadMore and
        // showTheEnd can set its status.
        loadMoreFooter = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        iRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The layout manager is set before loading is requested, so the recycler can lay out
        // whatever the presenter delivers.
        presenter.loadCommodities();

    }
    /**
     * Replaces the list with the items, then builds a new adapter over that list.
     */
    public void showCommodities(List<Commodity>items) {
        // Header and load-more setup run on every call, so each call replaces the refresh header
        // view.
        setupRefreshHeader();
        setupLoadMore();
        commodities.clear();
        commodities.addAll(items);
        adapter = new CommodityAdapter(commodities);
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        // The posted call runs later on the UI thread, after the setRefreshing(false) below, so
        // the list ends in the refreshing state until stopRefreshing clears it.
        iRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                iRecyclerView.setRefreshing(true);
            }
        });
        iRecyclerView.setRefreshing(false);
    }
    /**
     * Refills the shared list and sets the same adapter again so the recycler rebinds its rows;
     * adapter must already exist from showCommodities, otherwise a null adapter is set.
     */
    public void updateCommodities(List<Commodity>items) {
        commodities.clear();
        commodities.addAll(items);
        iRecyclerView.setIAdapter(adapter);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch turns its own tab red and the other four black3, and it resets both arrows
        // to down unless its own tab owns one; only the first three tabs re-sort, using indexes 0,
        // 1 and 2.
        if (id == R.id.chose_defaultlayout) {
            chose_default.setTextColor(getResources().getColor(R.color.red));
            price_reduction.setTextColor(getResources().getColor(R.color.black3));
            promotion.setTextColor(getResources().getColor(R.color.black3));
            classification.setTextColor(getResources().getColor(R.color.black3));
            stock.setTextColor(getResources().getColor(R.color.black3));
            classification_down.setImageResource(R.drawable.down_arrow);
            stock_down.setImageResource(R.drawable.down_arrow);
            presenter.sortCommodities(0);
        } else if (id == R.id.price_reductionlayout) {
            chose_default.setTextColor(getResources().getColor(R.color.black3));
            price_reduction.setTextColor(getResources().getColor(R.color.red));
            promotion.setTextColor(getResources().getColor(R.color.black3));
            classification.setTextColor(getResources().getColor(R.color.black3));
            stock.setTextColor(getResources().getColor(R.color.black3));
            classification_down.setImageResource(R.drawable.down_arrow);
            stock_down.setImageResource(R.drawable.down_arrow);
            presenter.sortCommodities(1);
        } else if (id == R.id.promotionlayout) {
            chose_default.setTextColor(getResources().getColor(R.color.black3));
            price_reduction.setTextColor(getResources().getColor(R.color.black3));
            promotion.setTextColor(getResources().getColor(R.color.red));
            classification.setTextColor(getResources().getColor(R.color.black3));
            stock.setTextColor(getResources().getColor(R.color.black3));
            classification_down.setImageResource(R.drawable.down_arrow);
            stock_down.setImageResource(R.drawable.down_arrow);
            presenter.sortCommodities(2);
        } else if (id == R.id.classificationlayout) {
            chose_default.setTextColor(getResources().getColor(R.color.black3));
            price_reduction.setTextColor(getResources().getColor(R.color.black3));
            promotion.setTextColor(getResources().getColor(R.color.black3));
            classification.setTextColor(getResources().getColor(R.color.red));
            stock.setTextColor(getResources().getColor(R.color.black3));
            classification_down.setImageResource(R.drawable.up_arrow);
            stock_down.setImageResource(R.drawable.down_arrow);
        } else if (id == R.id.stocklayout) {
            chose_default.setTextColor(getResources().getColor(R.color.black3));
            price_reduction.setTextColor(getResources().getColor(R.color.black3));
            promotion.setTextColor(getResources().getColor(R.color.black3));
            classification.setTextColor(getResources().getColor(R.color.black3));
            stock.setTextColor(getResources().getColor(R.color.red));
            classification_down.setImageResource(R.drawable.down_arrow);
            stock_down.setImageResource(R.drawable.up_arrow);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh hides the footer and ends the refresh at once; no data is reloaded.
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        stopRefreshing();
    }
    private void stopRefreshing(){
        iRecyclerView.setRefreshing(false);
    }
    @Override
    public void onLoadMore() {

        // When the footer's canLoadMore() returns true, the status is set to LOADING and then immediately to
        // THE_END.
        if(loadMoreFooter.canLoadMore()) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
            showTheEnd();
        }

    }
    private void showTheEnd() {
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    private void setupRefreshHeader() {
        iRecyclerView.setRefreshEnabled(true);
        // A new ClassicRefreshHeaderView is built on every call, with full width and a height of
        // 80 pixels.
        ClassicRefreshHeaderView refreshHeaderView = new ClassicRefreshHeaderView(context);
        refreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
        iRecyclerView.setRefreshHeaderView(refreshHeaderView);
        iRecyclerView.setOnRefreshListener(this);
    }

    private void setupLoadMore() {
        iRecyclerView.setOnLoadMoreListener(this);
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setOnLoadMoreListener(this);
    }
}
