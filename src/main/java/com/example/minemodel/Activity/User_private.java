/*
 * Shows the user agreement and privacy policy from an HTML page bundled in the app's assets inside
 * a WebView, with a back arrow that closes the screen.
 */
package com.example.minemodel.Activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.minemodel.R;
import com.miviza.basiclib.base.BaseActivity;

public class User_private extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_back)
    ImageView image_back;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.private_context)
    WebView user_private;

    @Override
    public int getLayoutId() {
        return R.layout.user_private;
    }

    @Override
    public void initViews() {
        image_back.setOnClickListener(this);
        title_tv.setText("《用户协议》和《隐私政策》");
        //设置加载地址
        user_private.loadUrl("file:///android_asset/bbfz_privacy.html");
        //设置加载js支持
        user_private.getSettings().setJavaScriptEnabled(true);
        //设置适合屏幕
        user_private.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // SINGLE_COLUMN layout together with overview mode fits the page to the screen width
        // instead of leaving it wider than the view.
        user_private.getSettings().setLoadWithOverviewMode(true);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        }
    }
}
