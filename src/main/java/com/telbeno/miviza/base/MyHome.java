/*
 * Hosts the main screen, where five tab fragments share one container and are switched by showing
 * one and hiding the other four, never by replacing them. onCreate first recovers the fragments by
 * tag after a recreate, or creates and adds them. It then triggers a Bugly upgrade check, wires
 * the bottom bar, requests permissions and checks the cached login. Depending on whether an
 * account id is known, the login check either rebinds the account or fetches its info from the
 * server. Both success paths save the returned BgmAccountInfo and call refreshTabs, which requests
 * drug, sport and diet data for that account. Favorite news is loaded from the cache, or created
 * empty and saved when absent.
 */
package com.telbeno.miviza.base;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.friendmoments.FriendmomentsFragment;
import com.example.homemodel.HomeFragment;
import com.example.medicalservices.MedicalServicesFragment;
import com.example.minemodel.MineFragment;
import com.example.shopmodel.ShopFragment;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.FavoriteNews;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestBean.BindParam;
import com.miviza.basiclib.d.HttpCallback;
import com.miviza.basiclib.d.HttpClient;
import com.miviza.basiclib.d.RequestBuilder;
import com.miviza.basiclib.tool.LogUtil;
import com.miviza.basiclib.tool.ObjectCache;
import com.telbeno.miviza.R;
import com.telbeno.miviza.power.PermissionRequester;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;

public class MyHome extends FragmentActivity {
    /**
     * All five fragment fields are touched by every selectTab case, so each one must be set before
     * the first tab switch; after a recreate they are found by the tags used when they were added.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private FriendmomentsFragment friendmomentsFragment;
    private ShopFragment shopFragment;
    private MedicalServicesFragment medicalServicesFragment;
    /**
     * Loaded at the end of onCreate; when nothing is cached, an object with an empty list is
     * created and saved.
     */
    private FavoriteNews favoriteNews;
    /**
     * Holds the initial transaction only: either the five adds, or an empty commit on the restore
     * path.
     */
    FragmentTransaction transaction;
    /**
     * Request code sent to PermissionRequester along with the list below.
     */
    private final int permissionRequestCode = 0x183;
    /**
     * All of these are requested in one call from requestPermissions during onCreate.
     */
    private final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.MEDIA_CONTENT_CONTROL,
            Manifest.permission.ACCESS_MEDIA_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            "android.permission.INTERNET"
    };
    private BottomBar bottomBar;
    /**
     * Set by the select listener. The reselect listener removes the badge from whichever tab was
     * last stored here.
     */
    private BottomBarTab currentTab;
    /**
     * Starting tab index handed to the first selectTab call; 0 shows the home fragment.
     */
    int currentTabIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myhome);
        // ApplicationLike turns automatic upgrade checks off, so this call is what lets the
        // upgrade listener fire and possibly open UpgradeActivity.
        Beta.checkUpgrade();
         transaction = getSupportFragmentManager().beginTransaction();
        // After a recreate, the FragmentManager has already restored the fragments into the
        // container, so adding new instances would stack duplicates; instead they are looked up by
        // the same tags the else branch uses.
        if(savedInstanceState!=null) {
            homeFragment= (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
            mineFragment= (MineFragment) getSupportFragmentManager().findFragmentByTag("MineFragment");
            friendmomentsFragment= (FriendmomentsFragment) getSupportFragmentManager().findFragmentByTag("FriendmomentsFragment");
            shopFragment= (ShopFragment) getSupportFragmentManager().findFragmentByTag("ShopFragment");
            medicalServicesFragment= (MedicalServicesFragment) getSupportFragmentManager().findFragmentByTag("MedicalServicesFragment");

        }else {
            homeFragment = new HomeFragment();
            mineFragment = new MineFragment();
            friendmomentsFragment = new FriendmomentsFragment();
            shopFragment = new ShopFragment();
            medicalServicesFragment = new MedicalServicesFragment();
            transaction.add(R.id.flMainTabFragmentContainer, homeFragment, "HomeFragment");
            transaction.add(R.id.flMainTabFragmentContainer, mineFragment, "MineFragment");
            transaction.add(R.id.flMainTabFragmentContainer, friendmomentsFragment, "FriendmomentsFragment");
            transaction.add(R.id.flMainTabFragmentContainer, shopFragment, "ShopFragment");
            transaction.add(R.id.flMainTabFragmentContainer, medicalServicesFragment, "MedicalServicesFragment");

        }
        // Transactions run in the order they are committed, so the show and hide in the following
        // selectTab apply to fragments that have already been added.
        transaction.commit();
        selectTab(currentTabIndex);

        //BottomBar框架
        bottomBar = findViewById(R.id.bottomBar);
        // Maps tab ids to selectTab indexes: home to 0, mine to 1, friendmoments to 3. For
        // example, tapping the friendmoments tab runs case 3, which shows friendmomentsFragment
        // and hides the rest. Any other tab id changes nothing.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                if (tabId == R.id.tab_home_page) {
                    currentTab = bottomBar.getTabWithId(R.id.tab_home_page);
                    selectTab(0);
                } else if (tabId == R.id.tab_mine) {
                    currentTab = bottomBar.getTabWithId(R.id.tab_mine);
                    selectTab(1);
                } else if (tabId == R.id.tab_friendmoments) {
                    currentTab = bottomBar.getTabWithId(R.id.tab_friendmoments);
                    selectTab(3);
                }
            }
        });
        // Listen for tab changes with onTabReSelected(int)
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            // Reselecting one of the three handled tabs only clears the badge on currentTab.
            @Override
            public void onTabReSelected(@IdRes int tabId) {
                if (tabId == R.id.tab_home_page) {
                    currentTab.removeBadge();
                } else if (tabId == R.id.tab_mine) {
                    currentTab.removeBadge();
                } else if (tabId == R.id.tab_friendmoments) {
                    currentTab.removeBadge();
                }
            }
        });
        //对权限进行请求
        requestPermissions();
        // Any runtime exception from cache reads or request setup is printed, and the screen still
        // opens.
        try {
            //验证登陆
            checkLoginState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The class is resolved by name from AppCache.beanPackage plus the simple name.
            // ClassNotFoundException leaves favoriteNews null, and the next block treats that the
            // same as an empty cache.
            favoriteNews = (FavoriteNews) ObjectCache.read(Class.forName(AppCache.beanPackage+"FavoriteNews"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (favoriteNews == null) {
            favoriteNews = new FavoriteNews();
            favoriteNews.setMynewslist(new ArrayList<>());
            ObjectCache.save(favoriteNews);
        }
    }


    /**
     * Decides between rebinding and fetching. Cached BgmAccountInfo with a non-zero id fetches
     * that account's info. With a null or zero id, a cached BgmAccountDto whose identity type is
     * "phone" is rebound, and otherwise nothing happens. When no info is cached,
     * AppCache.getAccountDto() is used instead: accid 0 rebinds, any other id fetches, and a null
     * dto is only logged.
     */
    private void checkLoginState() {
        BgmAccountInfo accountInfo = null;
        try {
            accountInfo = (BgmAccountInfo) ObjectCache.read(Class.forName(AppCache.beanPackage+"BgmAccountInfo"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (accountInfo != null) {
            // A null id is mapped to 0 before unboxing. For example, getId() returning null gives
            // accid 0 and leads to the rebind path.
            long accid = accountInfo.getId() == null ? 0 : accountInfo.getId();
            if (accid == 0) {
                BgmAccountDto accountDto = null;
                try {
                    accountDto = (BgmAccountDto) ObjectCache.read(Class.forName(AppCache.beanPackage+"BgmAccountDto"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // Calling equals on the literal tolerates a null identity type.
                if (accountDto != null && "phone".equals(accountDto.getIdentityType())) {
                    bindAccount(accountDto);
                }
            } else {
                loadAccountInfo(accid);
            }
        } else {
            BgmAccountDto accountDto = AppCache.getAccountDto();
            if (accountDto != null) {
                // This fallback branch rebinds on accid 0 without checking the identity type.
                if (accountDto.getAccid() == 0) {
                    bindAccount(accountDto);
                } else {
                    loadAccountInfo(accountDto.getAccid());
                }
            } else {
                // The failure is written both to LogUtil and to standard output.
                LogUtil.log("手机号登陆异常`````````````````");
                System.out.println("手机号登陆异常````````````````");
            }
        }
    }


    /**
     * Sets the same two bar listeners as onCreate, replacing the earlier ones, and then fetches
     * health data. It runs only after a successful account save, so the fetch reads the freshly
     * cached account.
     */
    private void refreshTabs() {
        // Listen for tab changes with OnTabSelectListener
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                if (tabId == R.id.tab_home_page) {
                    currentTab = bottomBar.getTabWithId(R.id.tab_home_page);
                    selectTab(0);
                } else if (tabId == R.id.tab_mine) {
                    currentTab = bottomBar.getTabWithId(R.id.tab_mine);
                    selectTab(1);
                } else if (tabId == R.id.tab_friendmoments) {
                    currentTab = bottomBar.getTabWithId(R.id.tab_friendmoments);
                    selectTab(3);
                }
            }
        });
        // Listen for tab changes with onTabReSelected(int)
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(@IdRes int tabId) {
                if (tabId == R.id.tab_home_page) {
                    currentTab.removeBadge();
                } else if (tabId == R.id.tab_mine) {
                    currentTab.removeBadge();
                } else if (tabId == R.id.tab_friendmoments) {
                    currentTab.removeBadge();
                }
            }
        });
        fetchHealthData();
    }

    private void fetchHealthData() {
        // Reads by key string rather than by class. When no account info is found, no data
        // requests are made.
        BgmAccountInfo accountInfo = (BgmAccountInfo) ObjectCache.readByKey(AppCache.beanPackage+"BgmAccountInfo");
        if (accountInfo != null) {
            // Drug, sport and diet data are each requested for the same account id.
            AppCache.getDrugData().getHttpDrug(accountInfo.getId());
            AppCache.getSportData().getHttpSport(accountInfo.getId());
            AppCache.getDietData().getHttpdiet(accountInfo.getId());
        }
    }


    /**
     * The phone number is taken from the identifier, and the code is sent as an empty string. Only
     * onSuccess is overridden, so a failed request follows HttpCallback's default handling.
     */
    private void bindAccount(BgmAccountDto accountDto) {
        BindParam bindParam = new BindParam();
        bindParam.setId(accountDto.getId());
        bindParam.setIdentifier(accountDto.getIdentifier());
        bindParam.setIdentityType(accountDto.getIdentityType());
        bindParam.setPhoneNumber(accountDto.getIdentifier());
        bindParam.setCode("");

        //重新绑定返回新的账户信息
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/account/").bind(bindParam)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                // The response data is cast to BgmAccountInfo and replaces the cached copy before
                // refreshTabs reads it.
                BgmAccountInfo accountInfo = (BgmAccountInfo) result.getData();
                ObjectCache.save(accountInfo);
                refreshTabs();
            }
        });
    }

    private void loadAccountInfo(long accid) {
        // Unlike bindAccount, this request passes the activity through with(this).
        HttpClient.getInstance().with(this).execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/acc-info/").getAccountInfo(accid)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                // The saved info is what fetchHealthData reads next inside refreshTabs.
                ObjectCache.save((BgmAccountInfo) result.getData());
                refreshTabs();
            }
        });
    }

    private void requestPermissions() {
        // Sends the whole permission list in a single request.
        PermissionRequester.request(this, permissions, permissionRequestCode);
    }

    /**
     * Each index from 0 to 4 shows one fragment (home, mine, shop, friendmoments, medical
     * services) and hides the other four, all in one transaction. For example, selectTab(2) shows
     * shopFragment. Any other index begins a transaction that is never committed, so nothing
     * changes. commitAllowingStateLoss lets a switch requested after the state is saved go through
     * instead of throwing.
     */
    private void selectTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                //显示住页的frgment
                fragmentTransaction.show(homeFragment);
                //隐藏其它的fragment
                fragmentTransaction.hide(mineFragment);
                fragmentTransaction.hide(friendmomentsFragment);
                fragmentTransaction.hide(shopFragment);
                fragmentTransaction.hide(medicalServicesFragment);

                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 1:
                fragmentTransaction.hide(homeFragment);
                fragmentTransaction.show(mineFragment);
                fragmentTransaction.hide(friendmomentsFragment);
                fragmentTransaction.hide(shopFragment);
                fragmentTransaction.hide(medicalServicesFragment);

                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 2:
                fragmentTransaction.hide(homeFragment);
                fragmentTransaction.hide(mineFragment);
                fragmentTransaction.hide(friendmomentsFragment);
                fragmentTransaction.show(shopFragment);
                fragmentTransaction.hide(medicalServicesFragment);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 3:
                fragmentTransaction.hide(homeFragment);
                fragmentTransaction.hide(mineFragment);
                fragmentTransaction.show(friendmomentsFragment);
                fragmentTransaction.hide(shopFragment);
                fragmentTransaction.hide(medicalServicesFragment);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 4:
                fragmentTransaction.hide(homeFragment);
                fragmentTransaction.hide(mineFragment);
                fragmentTransaction.hide(friendmomentsFragment);
                fragmentTransaction.hide(shopFragment);
                fragmentTransaction.show(medicalServicesFragment);
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }

    }
}
