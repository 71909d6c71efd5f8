/*
 * initViews binds the back arrow and title, sets the title text, creates the presenter and
 * registers this activity as the arrow's click listener; a back tap finishes the activity.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.MeasureHelpPreseneter;
import com.example.minemodel.R;
import com.example.minemodel.R2;
import com.miviza.basiclib.base.BaseActivity;

/**
 * Help screen. It inflates R.layout.measure_help and shows the R.string.login_name title.
 */
public class MeasureHelp extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView titletv;

    /**
     * Static and reassigned in every initViews, so it points at the latest instance of this
     * screen.
     */
    private static Context context;
    private Unbinder unbinder;
    private MeasureHelpPreseneter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.measure_help;
    }

    @Override
    public void initViews() {
        context = this;
        // Must run before titletv and imageback are used just below, or they are still null.
        unbinder = ButterKnife.bind(this);

        titletv.setText(R.string.login_name);
        presenter = new MeasureHelpPreseneter(this, this, this);
        imageback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.help) {
        }
    }

}
