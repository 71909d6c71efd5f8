/*
 * Edits the user's profile (gender, birthday, height, weight, diagnosis and fasting glucose)
 * through pop-up pickers and saves it to the server. loadData must run first: it stores the option
 * lists and starting values, builds the four pickers and sets the drug-line visibility, and the
 * show methods display the pickers built there. Each picker's listeners write the chosen value
 * into this presenter's fields and push it to the MyInfo view. saveUserInfo copies those fields
 * into the cached UserInfo, posts it, and closes the page on success.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.MyInfo;
import com.example.minemodel.Activity.Use_drug_line;
import com.example.minemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.http.HttpCallback;
import com.miviza.basiclib.http.HttpClient;
import com.miviza.basiclib.http.RequestBuilder;
import com.miviza.basiclib.tool.datepicker.FpgPicker;
import com.miviza.basiclib.tool.datepicker.OptionPicker;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyInfoPreseneter extends BasePreseneter {
    private Activity activity;
    private Context context;
    private MyInfo view;
    /**
     * Each picker is created by its init method, which loadData calls. The show methods call show
     * on these fields.
     */
    private OptionPicker heightPicker, weightPicker, diagnosisPicker;
    private FpgPicker fpgPicker;
    private List<String> heightItems = new ArrayList<>();
    private List<String> weightItems = new ArrayList<>();
    private List<String> diagnosisItems = new ArrayList<>();
    private List<String> fpgItems = new ArrayList<>();

    private List<String> genderItems = new ArrayList<>();
    /**
     * These fields hold what saveUserInfo sends. The pickers and the public setters overwrite them
     * as the user edits.
     */
    int gender;
    long birthday;
    String height;
    String weight;
    int diagnoseType;
    String diagnosis;
    double fpg;
    /**
     * Hold the integer part and the tenths digit of the glucose value as picker strings.
     * initFpgPicker derives both from the starting value, and each wheel listener replaces one of
     * them.
     */
    String fpgInteger = "0";
    String fpgDecimal = "0";

    public MyInfoPreseneter(MyInfo target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }

    //读取用户身高 体重等信息
    public void loadData(List<String> heights, int heightIndex, List<String> weights, int weightIndex, List<String> diagnose, int diagnoseIndex, List<String> fpgOptions,double fastingGlucose, List<String> genderOptions, String diagnosisText, int userGender) {
        heightItems = heights;
        weightItems = weights;
        diagnosisItems = diagnose;
        fpgItems = fpgOptions;
        this.fpg = fastingGlucose;
        diagnoseType = diagnoseIndex;
        genderItems = genderOptions;
        gender = userGender;
        //初始化 身高 体重 血糖 诊断结果 选择器
        initHeightPicker(heightIndex);
        initWeightPicker(weightIndex);
        initFpgPicker(fastingGlucose);
        initDiagnosisPicker(diagnoseIndex);
        // diagnosis is set after the pickers are built but before checkDiagnosis, which compares
        // it against the diagnosis strings.
        diagnosis = diagnosisText;
        checkDiagnosis();
        // Seeds height and weight from the cached UserInfo, so saveUserInfo has values even if
        // those pickers are never used.
        loadUserInfo();
    }

    private void loadUserInfo(){
        UserInfo userInfo = (UserInfo) ObjectCache.getByKey(AppCache.beanPrefix+"UserInfo");
        if (userInfo != null){
            // The values are kept as strings, so saveUserInfo can turn them back into BigDecimal.
            height = String.valueOf(userInfo.getUserHeight());
            weight = String.valueOf(userInfo.getUserWeight());
        }
    }

    public void setGender(int gender){
        this.gender = gender;
    }

    public void setBirthday(long birthday){
        this.birthday = birthday;
    }

    private void setDiagnosis(String diagnosis){
        this.parseDiagnosis(diagnosis);
    }

    private void setFpg(double fpg){
        this.fpg = fpg;
    }



    //显示身高选择器
    public void initHeightPicker(int defaultIndex) {
        heightPicker = new OptionPicker(context, AppCache.getHeightOptions(), new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onSelected(String result) {
                // Selecting only updates the field. The view shows the new height once the user
                // confirms.
                height = result;
            }
        }, "身高", defaultIndex, new OptionPicker.OnConfirmListener() {
            @Override
            public void onConfirm() {
                view.setHeight(height);
            }
        });
        heightPicker.setCancelable(true);
        heightPicker.setScrollLoop(true);
        heightPicker.setCanceledOnTouchOutside(true);
    }

    //显示体重选择器
    public void initWeightPicker(int defaultIndex) {
        weightPicker = new OptionPicker(context, AppCache.getWeightOptions(), new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onSelected(String result) {
                // Same pattern as height: the view is updated on confirm, not on each scroll.
                weight = result;
            }
        }, "体重", defaultIndex, new OptionPicker.OnConfirmListener() {
            @Override
            public void onConfirm() {
                view.setWeight(weight);
            }
        });
        weightPicker.setCancelable(true);
        weightPicker.setScrollLoop(true);
        weightPicker.setCanceledOnTouchOutside(true);
    }

    //显示诊断结果选择器
    public void initDiagnosisPicker(int diagnoseType) {
        diagnosisPicker = new OptionPicker(context, AppCache.getDiagnoseOptions(), new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onSelected(String result) {
                // Unlike height and weight, the diagnosis is applied on every selection: the
                // field, diagnoseType and the view change at once, and confirming only re-checks
                // whether the drug line shows.
                diagnosis = result;
                setDiagnosis(diagnosis);
                view.setDiagnosis(diagnosis);
            }
        }, "诊断结果", diagnoseType, new OptionPicker.OnConfirmListener() {
            @Override
            public void onConfirm() {
                checkDiagnosis();
            }
        });
        diagnosisPicker.setCancelable(true);
        // Looping is off for the diagnosis wheel, unlike the other three pickers.
        diagnosisPicker.setScrollLoop(false);
        diagnosisPicker.setCanceledOnTouchOutside(true);
    }
    /**
     * Maps the text to diagnoseType 0, 1 or 2 by comparing it with the undiagnosed, prediabetes
     * and diabetes string resources. Text that matches none of them leaves diagnoseType unchanged.
     */
    private void parseDiagnosis(String diagnosis){
        //判断诊断结果
        if (diagnosis.equals(context.getResources().getString(R.string.undiagnosed))){
            diagnoseType = 0;
        }else if (diagnosis.equals(context.getResources().getString(R.string.prediabetes))){
            diagnoseType = 1;
        }else if (diagnosis.equals(context.getResources().getString(R.string.diabetes))){
            diagnoseType = 2;
        }
    }
    //判断更新用药分类是否显示
    public void checkDiagnosis(){
        String prediabetes = context.getResources().getText(R.string.prediabetes).toString();
        String diabetes = context.getResources().getText(R.string.diabetes).toString();
        // Only prediabetes or diabetes shows the drug line; undiagnosed or any other text hides
        // it.
        if (diagnosis.equals(prediabetes) || diagnosis.equals(diabetes)){
            //显示用药分类
            view.showDrugLine();
        }else {
            //隐去用药分类
            view.hideDrugLine();
        }
    }
    //显示血糖值选择器
    public void initFpgPicker(double defaultFpg) {
        try {
            // Splits the starting value into an integer part and a tenths digit. For 5.6 the
            // integer is "5"; 5.6%1 is about 0.5999, times 10 rounds to 6, so the decimal is "6".
            fpgInteger = Integer.toString((int)defaultFpg);
            fpgDecimal = Integer.toString((int)Math.round(defaultFpg%1*10));
            fpgPicker = new FpgPicker(context, AppCache.getFpgIntegerOptions(), AppCache.getFpgDecimalOptions(), new FpgPicker.OnValueSelectedListener() {
                @Override
                public void onSelected(String result) {
                    fpgInteger = result;
                    view.setGlucose(fpgInteger, fpgDecimal);
                    // Rebuilds the double from both parts after either wheel changes. For example,
                    // "7" and "3" give 7 + 3/10 = 7.3.
                    setFpg(Integer.parseInt(fpgInteger)+Double.parseDouble(fpgDecimal)/10);
                }
            }, new FpgPicker.OnValueSelectedListener() {
                @Override
                public void onSelected(String result) {
                    fpgDecimal = result;
                    view.setGlucose(fpgInteger, fpgDecimal);
                    setFpg(Integer.parseInt(fpgInteger)+Double.parseDouble(fpgDecimal)/10);
                }
            }, "空腹血糖", Integer.parseInt(fpgInteger) - 3,Integer.parseInt(fpgDecimal));
            fpgPicker.setCancelable(true);
            fpgPicker.setScrollLoop(true);
            fpgPicker.setCanceledOnTouchOutside(true);
        }catch (Exception e){
            System.out.println(e.toString());
        }
    }

    public void showHeightPicker(){
        heightPicker.show();
    }
    public void showWeightPicker(){
        weightPicker.show();
    }
    public void showDiagnosisPicker(){
        diagnosisPicker.show();
    }
    public void showGlucosePicker(){
        fpgPicker.show();
    }

    //点击保存后修改用户信息
    public void saveUserInfo(){
        // Edits the same cached UserInfo object that loadUserInfo read the starting height and
        // weight from.
        UserInfo userInfo = (UserInfo) ObjectCache.getByKey(AppCache.beanPrefix+"UserInfo");

        if (userInfo != null){
            userInfo.setUserGender(gender);
            // Every value comes from the presenter fields, not straight from the view, so only
            // choices made through the pickers and setters are saved.
            userInfo.setUserFpg(new BigDecimal(this.fpg));
            userInfo.setUserHeight(new BigDecimal(this.height));
            userInfo.setUserWeight(new BigDecimal(this.weight));
            userInfo.setUserDiagnoseType(this.diagnoseType);
            userInfo.setUserBirthday(this.birthday);

            String url = "http://203.0.113.10:8080/bgm-api/";
            HttpClient.getInstance()
                    .send(RequestBuilder.create(url).body(userInfo)).enqueue(new HttpCallback(){
                @Override
                public void onSuccess(ReponesResult result) {
                    super.onSuccess(result);
                    // The page closes on any success callback; the result's code is not checked
                    // here.
                    view.closePage();
                }
            });
        }else {
            // With no cached UserInfo nothing is sent, and the toast tells the user that without a
            // bound device the info can't be changed yet.
            ToastUtil.show("未绑定设备暂时不能修改信息");
        }

    }

    //检测用户是否绑定了采集设备
    public void onUserDrugClick(){
        // The drug list opens only when a bound device is cached. Otherwise a toast asks the user
        // to bind a glucose meter by scanning first.
        if (AppCache.getBoundDevice() == null){
            ToastUtil.show("请先通过扫码绑定血糖仪");
        }else {
            navigateTo(activity, Use_drug_line.class,context);
        }
    }
}
