/*
 * Shows a splash layout, then after a delay chooses the next screen from stored state and starts
 * it. initViews schedules two one-shot timers. The first calls navigateNext; the second, much
 * later, finishes the activity. navigateNext checks a stored agreement flag first, then the cached
 * account from isLoggedIn together with AppCache. The account and intent fields hold what those
 * steps produce.
 */
package com.telbeno.miviza.base;

import android.content.Intent;
import android.view.View;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.StringUtil;
import com.miviza.basiclib.tool.PrefUtil;
import com.telbeno.miviza.Login;
import com.telbeno.miviza.Login_Password;
import com.telbeno.miviza.R;

import java.util.Timer;
import java.util.TimerTask;

public class Welcome_first extends BaseActivity implements View.OnClickListener {

    /**
     * Base delay: navigation fires at 2 × 1000 = 2000 ms and finish at 2 × 1000 × 15 = 30000 ms.
     */
    private int splashDelaySeconds = 2; // seconds
    BgmAccountDto account;
    Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.welcome_first;
    }

    @Override
    public void initViews() {
        /* Timers start the next Activity
         * and close this Splash-Screen after some seconds.*/
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            // Runs on the Timer's own background thread, so navigateNext and its startActivity are
            // called from there rather than from the UI thread.
            @Override
            public void run() {
                //region 用功能跳转
                navigateNext();
                //endregion
            }
        };
        timer.schedule(task, splashDelaySeconds * 1000);

        Timer timer2 = new Timer();
        TimerTask task2 = new TimerTask() {
            @Override
            public void run() {
                //region close activity
                finish();
                //endregion
            }
        };
        // Finishing is scheduled apart from navigation, so this screen stays behind the next
        // activity until the 30-second timer fires.
        timer2.schedule(task2, splashDelaySeconds * 1000 * 15);
    }

    @Override
    public void onClick(View view) {

    }

    public void navigateNext() {
        //region 首次软件运行
        if (!PrefUtil.getBoolean("isAgree")) {
            // Without the stored agreement flag, the privacy screen opens and none of the login
            // checks below run.
            AppCache.showServiceAgreement = true;
            intent = new Intent(this, ServicePrivacy.class);
            startActivity(intent);
            return;
        }
        //endregion
        //region 用功能跳转
        if (isLoggedIn() && AppCache.currentUser() != null) {
            // MyHome needs both a stored access token and a current user in AppCache. Otherwise
            // AppCache.passwordLogin chooses between the password login and the default login.
            intent = new Intent(this, MyHome.class);
            AppCache.setLoggedIn(true);
        } else if (AppCache.passwordLogin) {
            intent = new Intent(this, Login_Password.class);
        } else {
            intent = new Intent(this, Login.class);
        }
        startActivity(intent);
        //endregion
    }

    private boolean isLoggedIn() {
        //region 读取appcache中数据
        try {
            // The class is resolved by name from AppCache.packagePrefix. The loaded object stays
            // in the account field after this method returns.
            account = (BgmAccountDto) ObjectCache.load(Class.forName(AppCache.packagePrefix + "BgmAccountDto"));
            if (account == null)
                return false;
            if (StringUtil.isEmpty(account.getAccessToken()))
                return false;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        //endregion
        return true;
    }
}
