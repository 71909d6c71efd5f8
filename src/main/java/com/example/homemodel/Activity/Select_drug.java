/*
 * Drug-selection screen whose lists are filled through a Select_drugPreneter. initViews reads the
 * int extra "type" (0 when absent), titles the screen, wires the back arrow and asks the presenter
 * to load drugs of that type. It then shows or hides the recently-added section. The presenter has
 * to exist before updateLatelyAddVisibility runs, because that method queries it.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.homemodel.Preseneter.Select_drugPreneter;
import com.example.homemodel.R;
import com.miviza.basiclib.base.BaseActivity;

public class Select_drug extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.drug_line)
    ListView drug_line;

    @BindView(R.id.lately_add_drug_obj)
    LinearLayout lately_add_drug_obj;

    @BindView(R.id.lately_add_drug_line)
    ListView lately_add_drug_line;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.image_back)
    ImageView imageback;
    /**
     * Created in initViews; any method that uses it must run after initViews.
     */
    private Select_drugPreneter presenter;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.select_drug;
    }

    @Override
    public void initViews() {
        context = this;
        Intent intent = this.getIntent();
        int type = intent.getIntExtra("type", 0);
        title_tv.setText("选择药物");
        imageback.setOnClickListener(this);
        presenter = new Select_drugPreneter(this, this, this);
        // The visibility check comes after the load request, so it sees the presenter's state from
        // after loading.
        presenter.loadDrugsByType(type);
        updateLatelyAddVisibility();
    }

    /**
     * 根据是否有最近添加的药物记录显示或隐藏 lately_add_drug_obj
     */
    public void updateLatelyAddVisibility() {
        // GONE rather than INVISIBLE, so a hidden section frees its space for the list above.
        if (presenter.hasLastDrugRecords()) {
            lately_add_drug_obj.setVisibility(View.VISIBLE);
        } else {
            lately_add_drug_obj.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            closeActivity();
        }
    }

    /**
     * Finishes without setting a result, so a caller that started this screen for a result
     * receives RESULT_CANCELED.
     */
    public void closeActivity() {
        this.finish();
    }
}
