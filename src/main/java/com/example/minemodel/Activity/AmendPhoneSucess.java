/*
 * Shows a static screen titled with the amend_phone string, with a back arrow as its only control;
 * tapping it finishes the activity.
 */
package com.example.minemodel.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.minemodel.R;
import com.example.minemodel.R2;
import com.miviza.basiclib.base.BaseActivity;

public class AmendPhoneSucess  extends BaseActivity implements View.OnClickListener{

    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView title;
    @Override
    public int getLayoutId() {
        return R.layout.amend_phone_sucess;
    }

    @Override
    public void initViews() {
        title.setText(R.string.amend_phone);
        imageback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Any other clicked view is ignored; only imageback is registered in initViews.
        if(i == R.id.image_back){
            finish();
        }
    }
}
