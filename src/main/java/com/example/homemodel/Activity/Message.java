/*
 * Shows a scrollable message list backed by a MessagePreneter, with an edit mode for deleting
 * entries. initViews binds the views, creates the presenter and reads the int extra "key" (default
 * 1) to choose the title and which sample batch the presenter adds. loadData then fills the shared
 * messages list, wires refresh and load-more and installs a new adapter. The right image enters
 * edit mode and shows the delete bar; the delete button leaves edit mode and reloads the list from
 * getVisibleMessages. canEdit links the two, so edit mode is entered once per delete.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.example.homemodel.Preseneter.MessagePreneter;
import com.example.homemodel.R;
import com.example.homemodel.adapter.MessageAdapter;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.RequestBean.MessageParam;
import com.miviza.basiclib.tool.irecyclerview.ClassicRefreshHeaderView;
import com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list for private letters (key 1) or system notifications (key 2); it is its list's
 * load-more and refresh listener.
 */
public class Message extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.right_img)
    ImageView right_img;
    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    @BindView(R.id.deletelayout)
    LinearLayout deletelayout;
    @BindView(R.id.delete)
    Button delete;
    /**
     * Any value other than 1 or 2 leaves the title as the layout sets it and adds no sample batch.
     */
    public int messageType;

    private Unbinder unbinder;
    private MessagePreneter presenter;
    private static Context activityContext;
    private LoadMoreFooterView loadMoreFooter;
    /**
     * Backing list of the adapter: it changes in place through clear and addAll, and
     * notifyDataSetChanged then shows the result.
     */
    private List<MessageParam> messages = new ArrayList<>();
    /**
     * Replaced in loadData by an adapter built over the list this field refers to at that moment.
     */
    MessageAdapter adapter = new MessageAdapter(Message.this, messages, 0);
    boolean deleteVisible = false;
    /**
     * True once initViews ends. A right-image tap clears it on entering edit mode and a delete tap
     * sets it again, so further taps on the right image do not re-enter edit mode.
     */
    boolean canEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message;
    }

    @Override
    public void initViews() {
        activityContext = this;
        unbinder = ButterKnife.bind(this);
        // Created only after binding and before any presenter call below.
        presenter = new MessagePreneter(this, this, this);
        Intent intent = getIntent();
        right_img.setVisibility(View.VISIBLE);
        loadMoreFooter = (LoadMoreFooterView) this.iRecyclerView.getLoadMoreFooterView();
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageType = intent.getIntExtra("key", 1);

        if (messageType == 1) {
            titletv.setText(R.string.private_letter);
            presenter.addSampleMessagesBatchOne();

        } else if (messageType == 2) {
            titletv.setText(R.string.system_notification);
            presenter.addSampleMessagesBatchTwo();
        }

        imageback.setOnClickListener(this);
        delete.setOnClickListener(this);
        right_img.setOnClickListener(this);
        canEdit = true;
        // messages now refers to the list the presenter returns; loadData below clears and refills
        // it and shows it.
        messages = presenter.getReversedMessages();
        loadData();
    }


    /**
     * No data is fetched: a refresh only keeps the header spinning for 2000 ms and then stops it.
     * This Handler uses the calling thread's looper, the UI thread for view callbacks.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iRecyclerView.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Acts only when the footer reports it can load more. No items are added: the footer shows
        // LOADING, and resetLoadMoreFooter hides it 2000 ms later.
        if (loadMoreFooter.canLoadMore()) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
            resetLoadMoreFooter();
        }
    }

    private void resetLoadMoreFooter() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            this.finish();

        } else if (id == R.id.right_img) {
            // Edit mode is entered only while canEdit is true, but presenter.release() below runs
            // on every tap.
            if (canEdit) {
                if (null != adapter) {
                    adapter.setEditMode(true);
                    refreshAdapter(adapter);
                    showDeleteLayout();
                }
                canEdit = false;
            }
            presenter.release();

        } else if (id == R.id.system_notification_layout) {

        } else if (id == R.id.delete) {
            // The delete bar is hidden and the adapter leaves edit mode. The list is then replaced
            // in place with the presenter's visible messages, and the adapter is re-attached and
            // notified before editing is allowed again.
            deletelayout.setVisibility(View.GONE);
            adapter.setEditMode(false);
            messages.clear();
            messages.addAll(presenter.getVisibleMessages());
            iRecyclerView.setIAdapter(adapter);
            refreshAdapter(adapter);
            canEdit = true;
        }
    }

    public void refreshAdapter(MessageAdapter mesaageAdapter) {
        mesaageAdapter.notifyDataSetChanged();
    }

    /**
     * Also clears canEdit, so even a direct call keeps the right image from entering edit mode
     * until the next delete.
     */
    public void showDeleteLayout() {
        deletelayout.setVisibility(View.VISIBLE);
        deleteVisible = true;
        if (canEdit) {
            canEdit = false;
        }
    }

    /**
     * The header spans the width and is 80 pixels tall, since layout params are in pixels. This
     * activity receives the onRefresh calls.
     */
    private void initRefresh() {
        iRecyclerView.setRefreshEnabled(true);
        ClassicRefreshHeaderView refreshHeaderView = new ClassicRefreshHeaderView(activityContext);
        refreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));
        iRecyclerView.setRefreshHeaderView(refreshHeaderView);//设置刷新头

        iRecyclerView.setOnRefreshListener(this);//设置刷新监听器
    }

    /**
     * Load-more triggers go to onLoadMore above.
     */
    private void initLoadMore() {
        this.iRecyclerView.setOnLoadMoreListener(this);
        iRecyclerView.setLoadMoreEnabled(true);
        this.iRecyclerView.setOnLoadMoreListener(this);
    }

    /**
     * The list is filled before the adapter is built over it. setRefreshing is posted to run later
     * on the UI thread's queue, after initViews returns, so the refresh header shows at start-up.
     */
    public void loadData() {
        messages.clear();
        messages.addAll(presenter.getReversedMessages());
        initRefresh();
        initLoadMore();
        adapter = new MessageAdapter(Message.this, messages, 0);
        iRecyclerView.setIAdapter(adapter);
        iRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                iRecyclerView.setRefreshing(true);
            }
        });
    }
}
