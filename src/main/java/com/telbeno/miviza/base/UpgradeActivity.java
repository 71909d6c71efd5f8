package com.telbeno.miviza.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telbeno.miviza.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * The upgrade page ApplicationLike's upgrade listener opens when Bugly reports a new version:
 * its title and features on the upgrade_dialog layout, a button to download it and one to close.
 */
public class UpgradeActivity extends Activity implements View.OnClickListener {

    private View confirm;
    private View cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_dialog);
        View root = getWindow().getDecorView();
        UpgradeInfo info = Beta.getUpgradeInfo();
        // Without upgrade info, the texts keep the layout's defaults, but the buttons are still
        // wired.
        if (info != null) {
            ((TextView) root.findViewWithTag("beta_title")).setText(info.title);
            ((TextView) root.findViewWithTag("beta_upgrade_info")).setText(info.versionName);
            ((TextView) root.findViewWithTag("beta_upgrade_feature")).setText(info.newFeature);
        }
        // Views are found by tag, so upgrade_dialog must carry these tags or the next lines throw.
        confirm = root.findViewWithTag("beta_confirm_button");
        cancel = root.findViewWithTag("beta_cancel_button");
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than confirm, namely cancel, cancels the download.
        if (v == confirm) {
            Beta.startDownload();
        } else {
            Beta.cancelDownload();
        }
        // Either button closes the page.
        finish();
    }
}
