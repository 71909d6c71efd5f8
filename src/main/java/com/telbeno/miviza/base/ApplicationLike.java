/*
 * Runs the app's startup work for a Tinker application shell. When the base context is attached it
 * installs MultiDex and then Tinker. In onCreate it sets up the "ghalife" preferences store and
 * the object cache directory, then fills in the Bugly Beta upgrade settings and listeners, and all
 * of that happens before Bugly.init runs. When Bugly reports an upgrade strategy, control passes
 * to UpgradeActivity; the dialog, download and state listeners only log, apart from dialog
 * creation, which customises the view. AppCache is initialised last, with both the application
 * context and the Application.
 */
package com.telbeno.miviza.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.SpUtils;
import com.telbeno.miviza.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.tinker.entry.DefaultApplicationLike;

public class ApplicationLike extends DefaultApplicationLike {

    /**
     * Application context captured in onCreate and handed to Bugly.init and AppCache; it stays
     * null until onCreate runs.
     */
    private Context mContextGlobal;

    /**
     * One tag for every log line in this class, including the download and upgrade-state messages,
     * not only the dialog lifecycle ones.
     */
    private static final String TAG = "OnUILifecycleListener";
    /**
     * Set in onCreate and later used by the upgrade listener as the Intent's context, so that
     * listener depends on onCreate having run first.
     */
    private Application mApplication;
    /**
     * App id passed to Bugly.init at the end of onCreate.
     */
    private String buglyID = "YOUR_BUGLY_APP_ID";
    /**
     * Only forwards Tinker's startup arguments. SampleApplication names this class by its fully
     * qualified name string, so renaming or moving it breaks startup.
     */
    public ApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime, long applicationStartMillisTime,
                             Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Everything below, including the Intent built inside the upgrade listener, uses this
        // Application rather than the wrapper.
        mApplication = getApplication();
        mContextGlobal = mApplication.getApplicationContext();

        // build() has to follow setName so the store opens under "ghalife"; the static SpUtils
        // calls made later from activities depend on this setup.
        SpUtils sp = new SpUtils(mApplication);
        sp.setName("ghalife").build();

        ObjectCache cache = new ObjectCache(mApplication);
        // MyHome reads and saves account and news objects through static ObjectCache methods, so
        // init must finish before any activity uses the cache.
        cache.setDirName("ghalife_app").init();
        /* *
         * 关闭自动检查更新，更新检查由页面中手动调用
         */
        Beta.autoCheckUpgrade = false;
        /* *
         * 初始化延时，单位毫秒
         */
        Beta.initDelay = 1000;
        /* *
         * 设置大图标和小图标，应用程序的图标
         */
        Beta.largeIconId = R.mipmap.ic_launcher;
        // The same launcher icon serves as both the large and the small notification icon.
        Beta.smallIconId = R.mipmap.ic_launcher;
        /* *
         * 设置更新弹窗默认的banner
         */
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        /* *
         * 设置apk的下载路径
         */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        /* *
         * 关闭显示打断策略
         */
        Beta.showInterruptedStrategy = false;
        /* *
         * 设置更新弹窗的布局
         */
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        /* *
         * 更新弹窗的生命周期监听
         */
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
                // Each lifecycle callback delegates to a matching handle method. Only handleCreate
                // changes the dialog; the others write a log line.
                @Override
                public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                    handleCreate(context, view, upgradeInfo);
                }

                @Override
                public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                    handleStart(context, view, upgradeInfo);
                }

                @Override
                public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                    handleResume(context, view, upgradeInfo);
                }

                @Override
                public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                    handlePause(context, view, upgradeInfo);
                }

                @Override
                public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                    handleStop(context, view, upgradeInfo);
                }

                @Override
                public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                    handleDestroy(context, view, upgradeInfo);
                }

                public void handleCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                    Log.d(TAG, "onCreate");
                    // The image is found by id and the text by tag, so a layout change must keep
                    // both the id and the "textview" tag.
                    ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
                    imageView.setImageResource(R.mipmap.ic_launcher);
                    TextView textView = (TextView) view.findViewWithTag("textview");
                    textView.setText("my custom text");
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            return;
                        }
                    });
                }

                public void handleStart(Context context, View view, UpgradeInfo upgradeInfo) {
                    Log.d(TAG, "onStart");
                }

                public void handleResume(Context context, View view, UpgradeInfo upgradeInfo) {
                    Log.d(TAG, "onResume");
                }

                public void handlePause(Context context, View view, UpgradeInfo upgradeInfo) {
                    Log.d(TAG, "onPause");
                }

                public void handleStop(Context context, View view, UpgradeInfo upgradeInfo) {
                    Log.d(TAG, "onStop");
                }

                public void handleDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                    Log.d(TAG, "onDestory");
                }
            };
        /* *
         * 有更新时打开自定义的更新页面
         */
        Beta.upgradeListener = new UpgradeListener(){
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy,
                                    boolean isManual, boolean isSilence){
                // A null strategy means there is no update to offer, so nothing opens.
                // FLAG_ACTIVITY_NEW_TASK is required because the Intent is built against the
                // Application, which is not an activity.
                if(strategy != null){
                    Intent intent = new Intent();
                    intent.setClass(mApplication, UpgradeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivity(intent);
                }
            }
        };

        /* *
         * 下载过程回调
         */
        Beta.downloadListener = new DownloadListener() {
            // Download progress is only logged: the task, the failure code and the message are
            // ignored.
            @Override
            public void onReceive(DownloadTask task) {
                Log.d(TAG, "downloadListener receive apk file");
            }

            @Override
            public void onCompleted(DownloadTask task) {
                Log.d(TAG, "downloadListener download apk file success");
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                Log.d(TAG, "downloadListener download apk file fail");
            }
        };

        /* *
         * 升级状态回调
         */
        Beta.upgradeStateListener = new UpgradeStateListener(){
            // Each upgrade state only writes a log line, and isManual is not inspected.
            @Override
            public void onUpgradeFailed(boolean isManual){
                Log.d(TAG, "upgradeStateListener upgrade fail");
            }

            @Override
            public void onUpgradeSuccess(boolean isManual){
                Log.d(TAG, "upgradeStateListener upgrade success");
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual){
                Log.d(TAG, "upgradeStateListener upgrade has no new version");
            }

            @Override
            public void onUpgrading(boolean isManual){
                Log.d(TAG, "upgradeStateListener upgrading");
            }

            @Override
            public void onDownloadCompleted(boolean isManual){
                Log.d(TAG, "upgradeStateListener download apk file success");
            }
        };

        // 初始化 Bugly
        Bugly.init(mContextGlobal, buglyID, false);

        // Runs after Bugly.init. The AppCache getters that MyHome uses for account, drug, sport
        // and diet data depend on this init.
        AppCache.getInstance().init(mContextGlobal,mApplication);
    }

    /* *
     * 安装 MultiDex 和 tinker
     */
    @Override
    @TargetApi(value = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base){
        // The order matters: super first, then MultiDex.install so classes in secondary dex files
        // can load, then Beta.installTinker, which needs those classes available.
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * Forwards to the real Application because this class is not one itself. Activity lifecycle
     * callbacks were added in API 14, which is why the target is ICE_CREAM_SANDWICH.
     */
    @TargetApi(value = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks){
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
