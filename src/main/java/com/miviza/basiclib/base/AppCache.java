package com.miviza.basiclib.base;

import android.app.Application;
import android.content.Context;

import com.miviza.basiclib.R;
import com.miviza.basiclib.bean.ReponesBean.BgmDiet;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.ReponesBean.BgmSports;
import com.miviza.basiclib.bean.RequestHttp.HttpDiet;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;
import com.miviza.basiclib.bean.RequestHttp.HttpSport;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.bean.UpLogin;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's shared state: the application context, the WeChat API, the login and privacy flags
 * and the key prefix of the cached beans (ObjectCache keys are class names).
 */
public class AppCache {

    /** The package of the cached response beans; keys and Class.forName names start with it. */
    public static String beanPackage = "com.miviza.basiclib.bean.ReponesBean.";
    /**
     * All of these names hold the same bean package string.
     */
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
    /** Log in with account and password instead of a phone code (a setting: system property "miviza.passwordLogin"). */
    public static boolean passwordLogin = Boolean.getBoolean("miviza.passwordLogin");

    /**
     * Made by getInstance. context stays null until init runs, and everything that reads it needs
     * init first.
     */
    private static AppCache instance;
    private static IWXAPI wxApi;
    private static boolean loggedIn;
    private Context context;
    private static final UpLogin upLogin = new UpLogin();
    private static List<BgmDrugs> drugList = new ArrayList<>();
    private static List<String> drugNameList = new ArrayList<>();
    private static List<String> dietNameList = new ArrayList<>();

    /**
     * synchronized, so two threads still get one instance.
     */
    public static synchronized AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }

    public static AppCache getApp() {
        return getInstance();
    }

    /**
     * Keeps the context for the life of the process; an application context fits this singleton.
     */
    public void init(Context context, Application application) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Built and registered on the first call only, so init and WX_APP_ID must be set before then.
     * Later changes to WX_APP_ID are not picked up.
     */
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

    // ---- mine area: avatar crop, bound device, MyInfo picker options, drug classes ----

    /** The avatar cropped on this device (crop_image.jpg in the external cache) is shown instead of the URL. */
    public static boolean hasCroppedAvatar(Context context) {
        return new java.io.File(context.getExternalCacheDir(), "crop_image.jpg").exists();
    }

    public static boolean isAvatarCropped(Context context) {
        return hasCroppedAvatar(context);
    }

    /** The user info of the bound meter, cached once MyInfo has read it; null before. */
    public static Object getBoundDevice() {
        return ObjectCache.read(com.miviza.basiclib.bean.ReponesBean.UserInfo.class);
    }

    /**
     * Both ends inclusive: range(130, 220) gives 91 entries, "130" to "220".
     */
    private static java.util.List<String> range(int from, int to) {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.valueOf(i));
        return list;
    }

    /** Heights from 130 cm: MyInfo's picker index is height - 130. */
    public static java.util.List<String> getHeightOptions() { return range(130, 220); }

    /** Weights from 30 kg: MyInfo's picker index is weight - 30. */
    public static java.util.List<String> getWeightOptions() { return range(30, 150); }

    /**
     * The picker index follows this order.
     */
    public static java.util.List<String> getGenderOptions() { return java.util.Arrays.asList("男", "女"); }

    /** In diagnose type order: 0 normal, 1 prediabetes, 2 diabetes. */
    public static java.util.List<String> getDiagnoseOptions() {
        // Reads string resources, so init must have run.
        Context context = getInstance().getContext();
        return java.util.Arrays.asList(context.getString(com.miviza.basiclib.R.string.undiagnosed),
                context.getString(com.miviza.basiclib.R.string.prediabetes), context.getString(com.miviza.basiclib.R.string.diabetes));
    }

    public static java.util.List<String> getDiagnosisOptions() { return getDiagnoseOptions(); }

    /** Whole mmol/L of fasting glucose from 3: MyInfo's picker index is the value - 3. */
    public static java.util.List<String> getFpgIntegerOptions() { return range(3, 30); }

    /**
     * Tenths digit of the glucose: 6.5 mmol/L is integer index 3 (6 - 3) and decimal index 5.
     */
    public static java.util.List<String> getFpgDecimalOptions() { return range(0, 9); }

    public static java.util.List<String> getGlucoseOptions() { return getFpgIntegerOptions(); }

    public static java.util.List<String> getDrugOptions() { return getDrugTypes(); }

    /** The drug classes; a class's position is its drug type. */
    public static java.util.List<com.miviza.basiclib.bean.DrugClassifyBean> getDrugClassifies() {
        java.util.List<com.miviza.basiclib.bean.DrugClassifyBean> list = new java.util.ArrayList<>();
        // i is both the position and drugId, so a class's id is its index in getDrugTypes: the
        // third class has id 2.
        for (int i = 0; i < getDrugTypes().size(); i++) {
            com.miviza.basiclib.bean.DrugClassifyBean classify = new com.miviza.basiclib.bean.DrugClassifyBean();
            classify.setClassify(getDrugTypes().get(i));
            classify.setDrugId(i);
            list.add(classify);
        }
        return list;
    }

    public static java.util.List<com.miviza.basiclib.bean.ReponesBean.BgmDrugs> getAllDrugs() { return getDrugList(); }

    /** Loads the drug catalogue (from the cache, else from the server) when it isn't loaded yet. */
    public static void prepareDrugs() {
        // Null and empty both count as not loaded. With no cached account info, the request goes
        // out with id 0.
        if (getDrugList() == null || getDrugList().isEmpty()) {
            com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo info = getAccountInfo();
            getDrugManager().getHttpDrug(info != null ? info.getId() : 0L);
        }
    }

    public static void loadDrugs() {
        prepareDrugs();
    }

    /** The cached account, or null when none is kept. */
    public static Object currentUser() {
        // Key is the bean package plus the simple class name, the same key getAccount reads.
        return ObjectCache.read(beanPackage + "BgmAccountDto");
    }

    /** The cached login (BgmAccountDto), or null. */
    public static BgmAccountDto getAccount() {
        // A different object stored under this key makes the cast throw ClassCastException.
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
        // Null or fewer than 11 characters comes back unchanged. 12345678901 gives 123****8901.
        // Everything from index 7 is kept, so longer input keeps more at the end.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The login (phone code, password or WeChat); one object under the names its callers use. */
    public static UpLogin getUpLogin() {
        // One shared instance, so state set through one name is seen through the other names.
        return upLogin;
    }

    public static UpLogin getLoginApi() {
        return upLogin;
    }

    public static UpLogin getApi() {
        return upLogin;
    }

    /** The cached user info (MyInfo keeps it). */
    public static UserInfo getCurrentUser() {
        return (UserInfo) ObjectCache.read(beanPackage + "UserInfo");
    }

    /** The drug catalogue, as HttpDrug loaded it. */
    public static List<BgmDrugs> getDrugList() {
        return drugList;
    }

    /**
     * Keeps the given list itself, not a copy. getDrugById iterates it, so it must not be null
     * then.
     */
    public static void setDrugList(List<BgmDrugs> drugs) {
        drugList = drugs;
    }

    public static void setDrugNameList(List<String> names) {
        drugNameList = names;
    }

    /**
     * Linear scan; the first drug with the id wins. Null when none matches or the catalogue is
     * empty.
     */
    public static BgmDrugs getDrugById(long id) {
        for (BgmDrugs drug : drugList) {
            if (drug.getId() == id) {
                return drug;
            }
        }
        return null;
    }

    public static void setDietNameList(List<String> names) {
        dietNameList = names;
    }

    // ---- home area: account, data managers, catalogues and picker options ----
    private static final HttpDrug httpDrug = new HttpDrug();
    /**
     * One manager of each kind, shared by every alias getter below.
     */
    private static final HttpSport httpSport = new HttpSport();
    private static final HttpDiet httpDiet = new HttpDiet();

    public static HttpDrug getHttpDrug() { return httpDrug; }
    public static HttpDrug getDrugManager() { return httpDrug; }
    public static HttpSport getSportManager() { return httpSport; }
    public static HttpSport getSportHttp() { return httpSport; }
    public static HttpDiet getDietManager() { return httpDiet; }

    public static List<BgmDrugs> getDrugs() { return drugList; }
    /**
     * The int widens to long for the lookup.
     */
    public static BgmDrugs getDrug(int id) { return getDrugById(id); }
    public static List<BgmDiet> getDiets() { return HttpDiet.getdietList(); }
    public static List<?> getCacheList() { return getDiets(); }
    public static List<BgmSports> getSports() { return HttpSport.getSportList(); }
    public static List<?> getSportList() { return getSports(); }

    /**
     * Resolves each id against the app context, in the order given; init must have run.
     */
    private static List<String> strings(int... ids) {
        List<String> list = new ArrayList<>();
        for (int id : ids) list.add(getInstance().getContext().getString(id));
        return list;
    }
    public static List<String> getMealTypes() {
        return strings(R.string.breakfast, R.string.lunch, R.string.dinner);
    }
    public static List<String> getTypeOptions() {
        // Seven periods, index 0 to 6 in this order; callers use the index.
        return strings(R.string.beforebreakfast, R.string.afterbreakfast,
                R.string.beforelunch, R.string.afterlunch,
                R.string.beforedinner, R.string.afterdinner, R.string.beforesleep);
    }
    public static List<String> getDrugTypes() {
        // A drug type is its index here, so only append new classes; reordering changes every
        // stored type.
        return Arrays.asList("双胍类", "磺脲类", "糖苷酶抑制剂", "胰岛素");
    }
    /**
     * Returns -1 for an unknown name, never null.
     */
    public static Integer getDrugType(String typeName) { return getDrugTypes().indexOf(typeName); }

    // ---- MyHome's names for the data managers ----
    public static HttpDrug getDrugData() { return getHttpDrug(); }
    public static HttpSport getSportData() { return getSportManager(); }
    public static HttpDiet getDietData() { return getDietManager(); }
}
