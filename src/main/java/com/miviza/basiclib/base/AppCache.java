package com.miviza.basiclib.base;

import android.app.Application;
import android.content.Context;

import com.miviza.basiclib.tool.ObjectCache;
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

    private static java.util.List<String> range(int from, int to) {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.valueOf(i));
        return list;
    }

    /** Heights from 130 cm: MyInfo's picker index is height - 130. */
    public static java.util.List<String> getHeightOptions() { return range(130, 220); }

    /** Weights from 30 kg: MyInfo's picker index is weight - 30. */
    public static java.util.List<String> getWeightOptions() { return range(30, 150); }

    public static java.util.List<String> getGenderOptions() { return java.util.Arrays.asList("男", "女"); }

    /** In diagnose type order: 0 normal, 1 prediabetes, 2 diabetes. */
    public static java.util.List<String> getDiagnoseOptions() {
        Context context = getInstance().getContext();
        return java.util.Arrays.asList(context.getString(com.miviza.basiclib.R.string.undiagnosed),
                context.getString(com.miviza.basiclib.R.string.prediabetes), context.getString(com.miviza.basiclib.R.string.diabetes));
    }

    public static java.util.List<String> getDiagnosisOptions() { return getDiagnoseOptions(); }

    /** Whole mmol/L of fasting glucose from 3: MyInfo's picker index is the value - 3. */
    public static java.util.List<String> getFpgIntegerOptions() { return range(3, 30); }

    public static java.util.List<String> getFpgDecimalOptions() { return range(0, 9); }

    public static java.util.List<String> getGlucoseOptions() { return getFpgIntegerOptions(); }

    public static java.util.List<String> getDrugOptions() { return getDrugTypes(); }

    /** The drug classes; a class's position is its drug type. */
    public static java.util.List<com.miviza.basiclib.bean.DrugClassifyBean> getDrugClassifies() {
        java.util.List<com.miviza.basiclib.bean.DrugClassifyBean> list = new java.util.ArrayList<>();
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
        return ObjectCache.read(beanPackage + "BgmAccountDto");
    }

    /** A phone number with its middle four digits hidden: 138****0000. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
