/*
 * Device screen with a blood-device tab, an other-device tab, an add-device button and a
 * pull-to-refresh list. onCreate finds the IRecyclerView and its footer, then checks the cached
 * account. If the account's user-info id is null or 0, it shows a bind-device toast and returns
 * before the list gets its adapter and listeners; with no account, it adds one sample device.
 * Refresh and load-more show their indicators for 2 seconds and load nothing. The add button opens
 * the scanner only when no UserInfo is cached.
 */
package com.example.minemodel.Activity;

import android.content.Context;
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
import com.example.minemodel.Preseneter.MyDevicePreseneter;
import com.example.minemodel.R;
import com.example.minemodel.R2;
import com.example.minemodel.adapter.DeviceAdapter;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.Devic;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtil;
import com.miviza.basiclib.tool.irecyclerview.ClassicRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Device screen with blood and other device tabs over a pull-to-refresh list; it is the list's
 * load-more and refresh listener.
 */
public class MyDevice extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.blood_devicelayout)
    LinearLayout blooddevicelayout;
    @BindView(R2.id.blood_device)
    TextView blooddevice;
    @BindView(R2.id.blood_deviceimg)
    ImageView blooddeviceimg;
    @BindView(R2.id.other_devicelayout)
    LinearLayout otherdevicelayout;
    @BindView(R2.id.other_device)
    TextView otherdevice;
    @BindView(R2.id.other_deviceimg)
    ImageView otherdeviceimg;
    @BindView(R2.id.adddevice)
    Button adddevice;

    private static Context context;
    private MyDevicePreseneter presenter;
    private Unbinder unbinder;
    /**
     * Set in onCreate from the list's footer; onLoadMore and hideFooterDelayed use it, so
     * load-more must not fire before onCreate assigns it.
     */
    private com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView footerView;

    @Override
    public int getLayoutId() {
        return R.layout.mydevice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // recyclerView is looked up directly, not through ButterKnife, and all the list setup
        // below depends on this lookup.
        recyclerView = findViewById(R.id.iRecyclerView);
        footerView = (com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        BgmAccountInfo accountInfo = AppCache.getAccountInfo();
        if (accountInfo != null) {
            // Both null and 0 count as no bound user; returning here leaves the list without the
            // adapter, refresh and load-more setup below.
            if (accountInfo.getUserInfoId() == null || accountInfo.getUserInfoId() == 0) {
                ToastUtil.showToast("请先绑定仪器设备");
                return;
            }
        } else {
            // The sample entry is added only when no account is cached; with a valid account,
            // devices stays empty at this point.
            Devic devic = new Devic("示例无创血糖仪", "A02", R.drawable.blue_circle_bg);
            devices.add(devic);
        }
        setupRefresh();
        setupLoadMore();
        // Replaces the field-initialised adapter with a new one over the same devices list, so the
        // sample entry, if added, is shown.
        adapter = new DeviceAdapter(devices);
        recyclerView.setIAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);

        // Refreshing is turned on after the view is laid out. That fires onRefresh(), which turns it
        // off 2 s later.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    public void initViews() {
        context = this;
        unbinder = ButterKnife.bind(this);

        presenter = new MyDevicePreseneter(this, this, this);
        blooddevicelayout.setOnClickListener(this);
        otherdevicelayout.setOnClickListener(this);
        imageback.setOnClickListener(this);
        adddevice.setOnClickListener(this);
        selectBloodTab();
    }

    /**
     * Field initialisers run at construction, before onCreate, so devices already exists when
     * onCreate adds to it.
     */
    private List<Devic> devices = new ArrayList<>();
    DeviceAdapter adapter = new DeviceAdapter(devices);

    /**
     * 选择血糖标签
     */
    private void selectBloodTab() {
        blooddevice.setTextColor(getResources().getColor(R.color.blue1));
        otherdevice.setTextColor(getResources().getColor(R.color.text_gree4));
        blooddeviceimg.setVisibility(View.VISIBLE);
        otherdeviceimg.setVisibility(View.GONE);
    }

    /**
     * 选择其他设备标签
     */
    private void selectOtherTab() {
        blooddevice.setTextColor(getResources().getColor(R.color.text_gree4));
        otherdevice.setTextColor(getResources().getColor(R.color.blue1));
        blooddeviceimg.setVisibility(View.GONE);
        otherdeviceimg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.blood_devicelayout) {
            selectBloodTab();
            presenter.onBloodTabSelected();
        } else if (id == R.id.other_devicelayout) {
            selectOtherTab();
            presenter.onOtherTabSelected();
        } else if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.adddevice) {
            // The cache key is AppCache.keyPrefix plus "UserInfo"; only a null result opens the
            // scanner, and any cached entry gets a toast that a device is already bound.
            UserInfo device = (UserInfo) ObjectCache.get(AppCache.keyPrefix + "UserInfo");
            if (device == null) {
                presenter.openScanner();
            } else {
                ToastUtil.showToast("您已经绑定了设备");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh schedules its own stop 2000 ms later on a new Handler, so two quick
        // refreshes schedule two stops.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(false);
            }
        }, 2 * 1000);
    }

    @Override
    public void onLoadMore() {
        // The footer switches to LOADING only when canLoadMore allows it, then to GONE after 2000
        // ms; nothing is appended to devices.
        if (footerView.canLoadMore()) {
            footerView.setStatus(com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView.Status.LOADING);
            hideFooterDelayed();
        }
    }

    private void hideFooterDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setStatus(com.miviza.basiclib.tool.irecyclerview.LoadMoreFooterView.Status.GONE);
            }
        }, 2 * 1000);

    }

    /**
     * Package-private and assigned in onCreate, not by the view binding.
     */
    IRecyclerView recyclerView;

    private void setupRefresh() {
        recyclerView.setRefreshEnabled(true);
        ClassicRefreshHeaderView refreshHeaderView = new ClassicRefreshHeaderView(this);
        // The header is full width and 80 pixels tall, because LayoutParams sizes are in pixels.
        refreshHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80));
        recyclerView.setRefreshHeaderView(refreshHeaderView);
        recyclerView.setOnRefreshListener(this);
    }

    private void setupLoadMore() {
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(this);
    }

    /**
     * Both tab-shown hooks have empty bodies, so calling either does nothing on this screen.
     */
    public void onBloodTabShown() {
    }

    public void onOtherTabShown() {
    }

}
