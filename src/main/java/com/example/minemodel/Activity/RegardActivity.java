/*
 * Shows an about screen with a title bar, a version line, a new-version row and a privacy link;
 * taps on the back arrow, the new-version row and the privacy link all arrive at onClick, which
 * picks the action by view id.
 */
package com.example.minemodel.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.minemodel.R;
import com.miviza.basiclib.base.BaseActivity;

public class RegardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.image_back)
    ImageView image_back;
    //当前版本
    @BindView(R.id.cur_version)
    TextView cur_version;

    //检查新版本
    @BindView(R.id.check_new_version)
    LinearLayout check_new_version;

    //用户隐私
    @BindView(R.id.private_user)
    TextView private_user;

    @Override
    public int getLayoutId() {
        return R.layout.regard;
    }

    @Override
    public void initViews() {
        //设置标题
        titletv.setText("");
        image_back.setOnClickListener(this);
        check_new_version.setOnClickListener(this);
        private_user.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the privacy link opens User_private, and a tap on the back arrow closes this
        // screen.
        if (id == R.id.private_user) {
            startActivity(new Intent(this, User_private.class));
        } else if (id != R.id.check_new_version && id == R.id.image_back) {
            this.finish();
        }

    }
}
