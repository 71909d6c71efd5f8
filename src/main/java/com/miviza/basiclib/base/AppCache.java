package com.miviza.basiclib.base;

import android.app.Application;
import android.content.Context;

import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's shared state: the application context, the WeChat API, the login and privacy flags
 * and the key prefix of the cached beans (ObjectCache keys are class names).
 */
public class AppCache {

    /** The package of the cached response beans; keys and Class.forName names start with it. */
    public static String beanPackage = "com.miviza.basiclib.bean.ReponesBean.";
    public static String beanPrefix = beanPackage;
    public static String packagePrefix = beanPackage;
    public static String cachePrefix = beanPackage;
    public static String keyPrefix = beanPackage;
    public static String cachePath = beanPackage;
    public static String CACHE_PATH = beanPackage;

    /** The WeChat app id (a setting: system property "miviza.wechat.appid"). */
    public static String WX_APP_ID = System.getProperty("miviza.wechat.appid", "YOUR_WECHAT_APP_ID");

    /** true: ServicePrivacy opens on its consent text; false: straight on the policy page. */
    public static boolean showServiceAgreement;
    /** Log in with account and password instead of a phone code. */
    public static boolean passwordLogin;

    private static AppCache instance;
    private static IWXAPI wxApi;
    private static boolean loggedIn;
    private Context context;

    public static synchronized AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }

    public static AppCache getApp() {
        return getInstance();
    }

    public void init(Context context, Application application) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getInstance().getContext(), WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    /** The cached account, or null when none is kept. */
    public static Object currentUser() {
        return ObjectCache.read(beanPackage + "BgmAccountDto");
    }

    /** The cached login (BgmAccountDto), or null. */
    public static BgmAccountDto getAccount() {
        return (BgmAccountDto) ObjectCache.read(beanPackage + "BgmAccountDto");
    }

    public static BgmAccountDto getAccountDto() {
        return getAccount();
    }

    /** The cached account info (BgmAccountInfo), or null. */
    public static BgmAccountInfo getAccountInfo() {
        return (BgmAccountInfo) ObjectCache.read(beanPackage + "BgmAccountInfo");
    }

    /** A phone number with its middle four digits hidden: 138****0000. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---- home area: account, data managers, catalogues and picker options ----
    private static final com.miviza.basiclib.bean.RequestHttp.HttpDrug httpDrug = new com.miviza.basiclib.bean.RequestHttp.HttpDrug();
    private static final com.miviza.basiclib.bean.RequestHttp.HttpSport httpSport = new com.miviza.basiclib.bean.RequestHttp.HttpSport();
    private static final com.miviza.basiclib.bean.RequestHttp.HttpDiet httpDiet = new com.miviza.basiclib.bean.RequestHttp.HttpDiet();
    private static java.util.List<com.miviza.basiclib.bean.ReponesBean.BgmDrugs> drugList = new java.util.ArrayList<>();
    private static java.util.List<String> drugNameList = new java.util.ArrayList<>();
    private static java.util.List<String> dietNameList = new java.util.ArrayList<>();

    public static com.miviza.basiclib.bean.RequestHttp.HttpDrug getHttpDrug() { return httpDrug; }
    public static com.miviza.basiclib.bean.RequestHttp.HttpDrug getDrugManager() { return httpDrug; }
    public static com.miviza.basiclib.bean.RequestHttp.HttpSport getSportManager() { return httpSport; }
    public static com.miviza.basiclib.bean.RequestHttp.HttpSport getSportHttp() { return httpSport; }
    public static com.miviza.basiclib.bean.RequestHttp.HttpDiet getDietManager() { return httpDiet; }

    public static void setDrugList(java.util.List<com.miviza.basiclib.bean.ReponesBean.BgmDrugs> list) { drugList = list; }
    public static java.util.List<com.miviza.basiclib.bean.ReponesBean.BgmDrugs> getDrugList() { return drugList; }
    public static java.util.List<com.miviza.basiclib.bean.ReponesBean.BgmDrugs> getDrugs() { return drugList; }
    public static void setDrugNameList(java.util.List<String> names) { drugNameList = names; }
    public static void setDietNameList(java.util.List<String> names) { dietNameList = names; }
    public static com.miviza.basiclib.bean.ReponesBean.BgmDrugs getDrugById(long id) {
        for (com.miviza.basiclib.bean.ReponesBean.BgmDrugs drug : drugList) {
            if (drug.getId() == id) return drug;
        }
        return null;
    }
    public static com.miviza.basiclib.bean.ReponesBean.BgmDrugs getDrug(int id) { return getDrugById(id); }
    public static java.util.List<com.miviza.basiclib.bean.ReponesBean.BgmDiet> getDiets() { return com.miviza.basiclib.bean.RequestHttp.HttpDiet.getdietList(); }
    public static java.util.List<?> getCacheList() { return getDiets(); }
    public static java.util.List<com.miviza.basiclib.bean.ReponesBean.BgmSports> getSports() { return com.miviza.basiclib.bean.RequestHttp.HttpSport.getSportList(); }
    public static java.util.List<?> getSportList() { return getSports(); }

    private static java.util.List<String> strings(int... ids) {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int id : ids) list.add(getInstance().getContext().getString(id));
        return list;
    }
    public static java.util.List<String> getMealTypes() {
        return strings(com.miviza.basiclib.R.string.breakfast, com.miviza.basiclib.R.string.lunch, com.miviza.basiclib.R.string.dinner);
    }
    public static java.util.List<String> getTypeOptions() {
        return strings(com.miviza.basiclib.R.string.beforebreakfast, com.miviza.basiclib.R.string.afterbreakfast,
                com.miviza.basiclib.R.string.beforelunch, com.miviza.basiclib.R.string.afterlunch,
                com.miviza.basiclib.R.string.beforedinner, com.miviza.basiclib.R.string.afterdinner, com.miviza.basiclib.R.string.beforesleep);
    }
    public static java.util.List<String> getDrugTypes() {
        return java.util.Arrays.asList("双胍类", "磺脲类", "糖苷酶抑制剂", "胰岛素");
    }
    public static Integer getDrugType(String typeName) { return getDrugTypes().indexOf(typeName); }
    public static com.miviza.basiclib.bean.ReponesBean.UserInfo getCurrentUser() {
        return (com.miviza.basiclib.bean.ReponesBean.UserInfo) ObjectCache.read(com.miviza.basiclib.bean.ReponesBean.UserInfo.class);
    }
}
