/*
 * Handles the actions of the Setting screen. clearCache saves 0L through CacheRecord and then
 * clears all cached data. Each open method navigates through the base helper to one settings page:
 * account and security, feedback, contact us, or about.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.AccountAndSecurity;
import com.example.minemodel.Activity.ContantUs;
import com.example.minemodel.Activity.Feedback;
import com.example.minemodel.Activity.RegardActivity;
import com.example.minemodel.Activity.Setting;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.base.CacheRecord;
import com.miviza.basiclib.tool.CacheCleaner;

public class SettingPresenter extends BasePreseneter {
    private Setting view;
    private Activity activity;
    private Context context;

    public SettingPresenter(Setting target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }

    //清除全部缓存数据
    public void clearCache(){
        // The record is saved as 0L before the clear runs, and the result of the clear is not
        // checked.
        CacheRecord.save(context, 0L);
        CacheCleaner.clearAll(context);
    }
    //打开账号与安全页面
    public void openAccountSecurity() {
        navigateTo(activity, AccountAndSecurity.class, context);
    }
    //打开意见反馈页面
    public void openFeedback() {
        navigateTo(activity, Feedback.class, context);
    }
    //打开联系我们
    public void openContactUs() {
        navigateTo(activity, ContantUs.class, context);
    }
    //打开关于我们
    public void openRegard() {
        navigateTo(activity, RegardActivity.class, context);
    }
}
