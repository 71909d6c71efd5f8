/*
 * Activity screen that lists the data records for the time passed in the "starttime" intent extra.
 * initViews binds the views, shows that time formatted as a date and asks the presenter to fetch
 * data for it. refreshList copies the presenter's current records into dataList and attaches a new
 * adapter, so the list reflects the latest fetch. The back button finishes the activity.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.homemodel.Preseneter.GluInfoLayoutPreneter;
import com.example.homemodel.R;
import com.example.homemodel.R2;
import com.example.homemodel.adapter.GluDataAdapter;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.AllData;
import com.miviza.basiclib.tool.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class GluInfoLayout extends BaseActivity implements View.OnClickListener {

    private  static Context currentActivity;
    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView titletv;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.alldatalist)
    RecyclerView alldatalist;
    private GluInfoLayoutPreneter presenter;
    long startTime;
    private Unbinder unbinder;

    /**
     * The same list instance is passed to the adapter in refreshList, so it is refilled rather
     * than replaced.
     */
    private List<AllData> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.glu_info_layout;
    }

    @Override
    public void initViews() {
        currentActivity = this;
        unbinder = ButterKnife.bind(this);
        presenter = new GluInfoLayoutPreneter(this, this, this);
        titletv.setText(R.string.gludetails);
        imageback.setOnClickListener(this);                                   //返回键监听
        // The extra must be stored as a Long; get returns Object and the cast unboxes it.
        startTime=(long) getIntent().getExtras().get("starttime");
        time.setText(DateUtil.formatDate(startTime));
        presenter.fetchData(startTime);

    }

    /**
     * Each call clears the list, adds the presenter's records again and installs a fresh layout
     * manager and adapter, so repeated calls never duplicate rows.
     */
    public void refreshList(){
        dataList.clear();
        dataList.addAll(presenter.getAllData());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        alldatalist.setLayoutManager(layoutManager);
        GluDataAdapter testAdapter = new GluDataAdapter(currentActivity, dataList);
        alldatalist.setAdapter(testAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_back) {
            finish();
        }
    }
}
