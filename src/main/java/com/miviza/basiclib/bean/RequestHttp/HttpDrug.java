/*
 * Loads and caches drug data: the drug catalogue, a user's drug records and the drugs listed in
 * the user's profile. It also sends new and changed drug records. Results go into AppCache,
 * ObjectCache and static fields shared by every instance, and callers learn of completion through
 * DrugCallback or Add_Drug_Callback. get_usedrug, get_drug_for_recodrd, getDrugByPinYin and
 * getDrugRecordName all look drugs up in the AppCache catalogue, so it must be loaded first. The
 * static add_drug_save list collects drugs passed to add_bgmdrug, and checkRepetDrug checks a drug
 * against that list and the profile list.
 */
package com.miviza.basiclib.bean.RequestHttp;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserDrugRecords;
import com.miviza.basiclib.bean.ReponesBean.UserInfoParam;
import com.miviza.basiclib.bean.RequestBean.UsedDrugsParam;
import com.miviza.basiclib.bean.RequestBean.UserDrugRecordsParam;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.JsonUtil;
import com.miviza.basiclib.tool.ObjectCache;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class HttpDrug {
    public DrugCallback mDrugCallback;
    /**
     * The last record that updateDrugs sent successfully; its drug names are kept in
     * lastDrugRecordsName.
     */
    private UserDrugRecordsParam lastDrugRecord = new UserDrugRecordsParam();
    public static List<UserDrugRecords> userDrugRecords = new ArrayList<>();
    /**
     * Instance field filled either from ObjectCache or from the server response.
     */
    private List<BgmDrugs> bgmDrugs = null;
    private static List<String> lastDrugRecordsName = new ArrayList<>();
    /**
     * Drugs collected through add_bgmdrug. BgmDrugs does not override equals, so delete_bgmdrug
     * removes an entry only when given the same object.
     */
    private static List<BgmDrugs> add_drug_save = new ArrayList<>();
    private static UserInfoParam userInfoParam;
    /**
     * Drugs listed in the user's profile, rebuilt by get_usedrug. The list is empty until that
     * call succeeds.
     */
    private static List<BgmDrugs> pcDrugList = new ArrayList<>();
    public static double drugRecordID;

    public void getHttpDrug(long userDiabetesType) {
        // 先读本地缓存，没有再请求服务器
        try {
            // Reads the cached list by a class name built from AppCache.beanPackage. A
            // ClassNotFoundException is only printed, and bgmDrugs keeps its earlier value.
            bgmDrugs =  (List<BgmDrugs>) ObjectCache.read(Class.forName(AppCache.beanPackage+"BgmDrugs"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // If the cache read gives a list, the server is not asked at all, so the catalogue
        // refreshes only when the read yields null.
        if (bgmDrugs !=null){
            AppCache.setDrugList(bgmDrugs);
            AppCache.setDrugNameList(drugNameList(bgmDrugs));
            ObjectCache.save(bgmDrugs);
        }else {
            HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/database/drugs/")
                    .getDrugs(userDiabetesType)).subscribe(new HttpCallback() {
                @Override
                public void onSuccess(ReponesResult result) {
                    super.onSuccess(result);
                    // Both branches fill AppCache the same way, so callers cannot tell cached data
                    // from fetched data.
                    bgmDrugs = (List<BgmDrugs>) result.getData();
                     AppCache.setDrugList(bgmDrugs);
                     AppCache.setDrugNameList(drugNameList(bgmDrugs));
                     ObjectCache.save(bgmDrugs);
                }
            });
        }

    }
    public void getDrugRecords(long userId,DrugCallback drugCallback) {
        try {
            // The cached value replaces the static userDrugRecords, even when the read gives null.
            userDrugRecords = (List<UserDrugRecords>) ObjectCache.read(Class.forName(AppCache.beanPackage+"UserDrugRecords"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Cached records show at once; the server's list follows and replaces them.
        if (userDrugRecords !=null){
            // The 1 passed here is only a signal, not a record id; the records themselves are in
            // the static userDrugRecords. A listener can therefore be called twice for one
            // request.
            drugCallback.getRecordID(1);
        }
            HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/drug/")
                    .getDrugRecords(userId)).subscribe(new HttpCallback() {
                @Override
                public void onSuccess(ReponesResult result) {
                    super.onSuccess(result);
                    userDrugRecords = (List<UserDrugRecords>) result.getData();
                    drugCallback.getRecordID(1);
                    // Runs after the callback, so listeners see the new list before it is written
                    // to the cache.
                    ObjectCache.save(userDrugRecords);
                }
            });
    }
    /**
     * Parses a JSON array of objects that each have an int id, and returns the matching catalogue
     * drugs in array order. Example: for [{"id":3},{"id":7}] with a catalogue holding 7 and 3, the
     * result is drug 3, then drug 7. An id missing from the catalogue adds nothing, and a repeated
     * id adds the drug again. On malformed JSON the exception is printed and the drugs matched so
     * far are returned.
     */
    public static List<BgmDrugs> get_drug_for_recodrd(String json){
        List<BgmDrugs> add_drug_color = new ArrayList<>();
        List<BgmDrugs> all_drug = AppCache.getDrugList();

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                int id =jsonArray.getJSONObject(i).getInt("id");
                for (int j = 0; j < all_drug.size(); j++) {
                    // getId is unboxed to int here, so a catalogue drug with a null id throws
                    // NullPointerException. Every catalogue entry with a matching id is added, not
                    // just the first one.
                    if (id ==all_drug.get(j).getId()){
                        add_drug_color.add(all_drug.get(j));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return  add_drug_color;
    }
    /**
     * Keeps catalogue order and drops null names, the same way the diet name list is built.
     */
    private List<String> drugNameList(List<BgmDrugs> drugList){
        List<String> drugNames = new ArrayList<>();
        for (int i = 0; i < drugList.size(); i++) {
            String drugName = drugList.get(i).getDrugName();
            if (drugName != null) {
                drugNames.add(drugName);
            }
        }
        return drugNames;
    }
    /**
     * Case-sensitive substring match on name or pinyin, scanning the whole AppCache catalogue in
     * order. Input "ab" matches pinyin "xabc". An empty input matches every drug that has a
     * non-null name or pinyin. A null input throws NullPointerException as soon as a non-null
     * field is checked.
     */
    public static List<BgmDrugs> getDrugByPinYin(String input){
        List<BgmDrugs> pinyinDrugList = new ArrayList<>();
        for (int i = 0; i <AppCache.getDrugList().size() ; i++) {
            BgmDrugs drug = AppCache.getDrugList().get(i);
            String drugName = drug.getDrugName();
            String drugPinY = drug.getPinyin();
              if ((drugName != null && drugName.contains(input)) || (drugPinY != null && drugPinY.contains(input))){
                  pinyinDrugList.add(drug);
              }
        }
        return pinyinDrugList;
    }
    public void updateDrugs(UserDrugRecordsParam userDrugRecords,DrugCallback drugCallback) {
        mDrugCallback =drugCallback;
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/drug/")
                .addDrugRecord(userDrugRecords)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                // The response data must be a Double holding the new record id. Any other type
                // throws ClassCastException, and null data throws NullPointerException on
                // unboxing.
                double recordID = (Double) result.getData();
                drugCallback.getRecordID(recordID);
                // The last record and its drug names change only after a successful add, so
                // getLastDrugRecordsName reflects the last record the server accepted.
                lastDrugRecord = userDrugRecords;
                lastDrugRecordsName = getDrugRecordName(lastDrugRecord);
           }
        });
    }
    /**
     * Sends the changed drug list for the record with this id. No caller is told the outcome.
     */
    public void amendDrugs(long id,long userId, List<UsedDrugsParam> usedDrugsParams) {
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/drug/")
                .updateDrugRecord(id,userId,usedDrugsParams)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);

            }
        });
    }
    public static List<String>  getLastDrugRecordsName(){
        return lastDrugRecordsName;
    }
    /**
     * Reads usedDrugs as a JSON array and turns each element into a UsedDrugsParam. It then looks
     * each id up through AppCache.getDrugById, keeping array order. getDrugName is called directly
     * on the lookup result, so every id must be present in the cached catalogue.
     */
    private List<String> getDrugRecordName(UserDrugRecordsParam userDrugRecordsParam){
       List<String> drugRecordName = new ArrayList<>();
       String usedDrugs =  userDrugRecordsParam.getUsedDrugs();
        JsonArray jsonArray = JsonUtil.toJsonArray(usedDrugs);
       for (JsonElement s:jsonArray) {
            Gson gson = new Gson();
            UsedDrugsParam usedDrugsParam = gson.fromJson(s, UsedDrugsParam.class);
            long id = usedDrugsParam.getId();
           String name =  AppCache.getDrugById(id).getDrugName();
            drugRecordName.add(name);
        }
        return drugRecordName;
    }
    public static List<BgmDrugs>getAdd_drug_save(){
        return add_drug_save;
    }
    public static void add_bgmdrug(BgmDrugs bgmDrugs){
        add_drug_save.add(bgmDrugs);
    }
    public static void delete_bgmdrug(BgmDrugs bgmDrugs){
        add_drug_save.remove(bgmDrugs);
    }
    public static void delete_bgmdrug_all(){
       add_drug_save.clear();
   }
    /**
     * Checks the profile list first, then the locally added drugs, and returns true at the first
     * equal id. Objects.equals also treats two null ids as equal.
     */
    public static boolean checkRepetDrug(BgmDrugs checkDrug){
        List<BgmDrugs> checkDrugSave = new ArrayList<>();
        checkDrugSave.addAll(getPCDrugList());
        checkDrugSave.addAll(getAdd_drug_save());
        for (int i = 0; i < checkDrugSave.size(); i++) {
            if (Objects.equals(checkDrug.getId(), checkDrugSave.get(i).getId())){
                return  true;
            }
        }
        return false;
    }
    /**
     * Requests the current user's info and keeps it for getUseInfoDrug. When the info carries a
     * used-drug string, pcDrugList is rebuilt from it. The callback runs on every successful
     * response, even when the data or the drug string is null; in that case pcDrugList keeps its
     * earlier value.
     */
    public static void get_usedrug(Add_Drug_Callback add_drug_callback){
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/info/")
                .getUserInfo(AppCache.getCurrentUser().getUserId())).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                userInfoParam = (UserInfoParam) result.getData();
                if (userInfoParam!=null && userInfoParam.getUserUsedDurg() !=null){
                    pcDrugList = get_drug_for_recodrd(userInfoParam.getUserUsedDurg());
                }
                add_drug_callback.onCallback(result);
            }
        });
    }
    /**
     * Sends the whole user info object. Only the callback sees the result; the static state here
     * is not changed.
     */
    public static void add_userDrug(UserInfoParam userInfoParam,Add_Drug_Callback add_drug_callback){
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/info/")
                .updateUserInfo(userInfoParam)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                add_drug_callback.onCallback(result);
            }
        });
    }
    public static UserInfoParam getUseInfoDrug(){
        return  userInfoParam;
    }
    public static List<BgmDrugs> getPCDrugList() {
        return pcDrugList;
    }
    /**
     * Receives either a new record id from updateDrugs or the signal value 1 from getDrugRecords.
     */
    public interface DrugCallback{
        void getRecordID(double recordID);
    }
    public interface Add_Drug_Callback{
        void onCallback(ReponesResult reponesResult);
    }
}
