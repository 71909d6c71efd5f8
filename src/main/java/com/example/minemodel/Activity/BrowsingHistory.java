/*
 * Shows the browsing history in an IRecyclerView with a vertical list layout. initViews binds the
 * views, creates BrowsingHistoryPreseneter and asks it to load the history. The edit and cleanup
 * texts then call refreshHistory and clearHistory on it, and the back arrow closes the screen.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.minemodel.Preseneter.BrowsingHistoryPreseneter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView;

public class BrowsingHistory extends BaseActivity implements View.OnClickListener {
    private Context appContext;
    private  Unbinder unbinder;
    private BrowsingHistoryPreseneter presenter ;
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.cleanup)
    TextView cleanup;

    private LoadMoreFooterView loadMoreFooterView;

    @Override
    public int getLayoutId() {
        return R.layout.browsing_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        appContext=this;
        unbinder = ButterKnife.bind(this);
        // Created before loadHistory is called below, which depends on it.
        presenter = new BrowsingHistoryPreseneter(this, this, this);
        titletv.setText(R.string.browserecord);
        // The cast assumes the IRecyclerView's footer is a LoadMoreFooterView; any other footer
        // type throws ClassCastException here.
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();

        // The layout manager is set before the presenter loads data; a RecyclerView without one
        // lays out no items.
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.loadHistory();
        imageback.setOnClickListener(this);
        edit.setOnClickListener(this);
        cleanup.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            // The edit text calls refreshHistory; no separate edit mode is entered here.
            case R.id.edit:
                //编辑
                presenter.refreshHistory();
                break;
            // Calls clearHistory straight away; this screen asks for no confirmation.
            case R.id.cleanup:
                //清除
                presenter.clearHistory();
                break;

        }
    }
    public void showProgress() {

    }

    public void hideProgress() {

    }
}
