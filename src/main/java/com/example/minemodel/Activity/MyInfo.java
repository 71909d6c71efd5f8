/*
 * Shows and edits the user's profile: birthday, height, weight, gender, diagnosis and fasting
 * glucose, with an optional drug row. initViews binds the views, builds the presenter and fills
 * the screen. Filling comes either from built-in defaults or from a server lookup whose result is
 * cached and applied in applyUserInfo. Row taps hand off to presenter pickers, and the presenter
 * calls back into the public setters (setHeight, setDiagnosis, setGlucose and so on). The numeric
 * fields below hold the values last passed to presenter.loadData. The presenter must exist before
 * initBirthday runs, because initBirthday pushes the birthday into it.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.MyInfoPreseneter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.d.HttpCallback;
import com.miviza.basiclib.d.HttpClient;
import com.miviza.basiclib.d.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.datepicker.DatePickerDialog;
import com.miviza.basiclib.tool.datepicker.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInfo extends BaseActivity implements View.OnClickListener {

    private static Context context;
    /**
     * Height offset passed to loadData as an int: the stored height minus 130, or 40 by default,
     * which matches the default 170 cm (170 − 130 = 40).
     */
    public double heightAdjust;
    /**
     * Weight offset passed to loadData as an int: the stored weight minus 30, or 40 by default,
     * which matches the default 70 kg (70 − 30 = 40).
     */
    public double weightAdjust;
    /**
     * Gender code from loaded data, 1 or 2; the default profile uses 1.
     */
    public int gender;
    /**
     * Diagnosis code 0, 1 or 2, taken from the server value or 0 for the default profile.
     */
    public int diagnosisType;
    public double fastingGlucose;
    /**
     * Set by setDiagnosis from which of three label resources the chosen text matches; it is left
     * unchanged when none match.
     */
    public int diagnosisIndex;
    /**
     * Last choice made through selectMale (1) or selectFemale (2), which also forward it to the
     * presenter.
     */
    public int selectedGender=1;
    /**
     * Parsed value of the last setGlucose call, e.g. ("6", "4") gives 6.4.
     */
    public double glucose;
    /**
     * Diagnosis label handed to loadData from applyUserInfo; it holds the on-screen text until
     * server data replaces it.
     */
    String diagnosisText;
    private Unbinder unbinder;
    /**
     * The option lists start empty and are replaced by the AppCache lists at the end of
     * loadUserInfo.
     */
    private List<String> heightOptions = new ArrayList<>();
    private List<String> weightOptions = new ArrayList<>();
    private List<String> genderOptions = new ArrayList<>();
    private List<String> diagnosisOptions = new ArrayList<>();
    private List<String> glucoseOptions = new ArrayList<>();
    private List<String> drugOptions = new ArrayList<>();
    private MyInfoPreseneter presenter;
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;

    @BindView(R.id.birthday)
    LinearLayout birthday;
    @BindView(R.id.mybirthday)
    TextView mybirthday;

    @BindView(R.id.high)
    LinearLayout high;
    @BindView(R.id.myheight)
    TextView myheight;

    @BindView(R.id.weight)
    LinearLayout weight;
    @BindView(R.id.myweight)
    TextView myweight;

    @BindView(R.id.diagnostic_situation)
    LinearLayout diagnostic_situation;
    @BindView(R.id.mydia)
    TextView mydia;

    @BindView(R.id.fastingblood)
    LinearLayout fastingblood;
    @BindView(R.id.glu)
    TextView glu;
    @BindView(R.id.glu_type1_text_image)
    ImageView glu_type1_text_image;
    @BindView(R.id.glu_type2_text_image)
    ImageView glu_type2_text_image;
    @BindView(R.id.help)
    TextView help;

    @BindView(R.id.user_drug_line)
    LinearLayout  user_drug_line;

    private DatePickerDialog datePicker;

    @Override
    public int getLayoutId() {
        return R.layout.my_info;
    }

    @Override
    public void initViews() {
        // Binding must come first, because every later step touches bound views. The presenter
        // must be built before initBirthday, which calls presenter.setBirthday.
        context=this;
        unbinder = ButterKnife.bind(this);
        titletv.setText(R.string.myinfotext);
        presenter = new MyInfoPreseneter(this, this, this);
        initBirthday();
        loadUserInfo();
        // Captures whatever mydia shows once loadUserInfo returns, so the default branch yields
        // its fixed label here.
        diagnosisText=(String)mydia.getText();
        help.setText(R.string.save);
        help.setVisibility(View.VISIBLE);
        imageback.setOnClickListener(this);
        birthday.setOnClickListener(this);
        high.setOnClickListener(this);
        weight.setOnClickListener(this);
        diagnostic_situation.setOnClickListener(this);
        fastingblood.setOnClickListener(this);
        glu_type1_text_image.setOnClickListener(this);
        glu_type2_text_image.setOnClickListener(this);
        help.setOnClickListener(this);
        user_drug_line.setOnClickListener(this);
    }

    public void setHeight(String height) {
        // Appends the localized centimeter unit to the number, e.g. "175" plus the unit string.
        myheight.setText(height+getResources().getString(R.string.centimeter));
    }

    public void setWeight(String weight) {
        myweight.setText(weight+getResources().getString(R.string.kilogram));
    }

    /**
     * The label is shown as given; only exact matches against the three resources update
     * diagnosisIndex (0, 1, 2).
     */
    public void setDiagnosis(String diagnosis) {
        mydia.setText(diagnosis);
        if (diagnosis.equals(getResources().getString(R.string.undiagnosed)))
        {
            diagnosisIndex = 0;
        }else if (diagnosis.equals(getResources().getString(R.string.prediabetes)))
        {
            diagnosisIndex = 1;
        }
        else if (diagnosis.equals(getResources().getString(R.string.diabetes)))
        {
            diagnosisIndex=2;
        }
    }

    public void setGlucose(String integerPart,String tenthPart) {
        // Expects a one-digit tenthPart: ("5", "3") shows "5.3" and stores 5 + 3/10 = 5.3.
        // Non-numeric parts make the parse throw NumberFormatException.
        glu.setText(integerPart+"."+tenthPart);
        glucose=Integer.parseInt(integerPart)+Double.parseDouble(tenthPart)/10;
    }

    public void showDrugLine() {
        user_drug_line.setVisibility(View.VISIBLE);
    }

    public void hideDrugLine() {
        // GONE also removes the row's layout space, unlike INVISIBLE.
        user_drug_line.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Ids without a case do nothing.
        switch (v.getId()) {
            case R.id.image_back:
                this.finish();
                break;
            case R.id.birthday:
                // The picker opens on the date currently shown, so it reflects the last choice or
                // the loaded birthday.
                datePicker.show(mybirthday.getText().toString());
                break;
            case R.id.high:
                presenter.showHeightPicker();
                break;
            case R.id.weight:
                presenter.showWeightPicker();
                break;
            case R.id.diagnostic_situation:
                presenter.showDiagnosisPicker();
                break;
            case R.id.fastingblood:
                presenter.showGlucosePicker();
                break;
            case R.id.glu_type1_text_image:
                selectMale();
                break;
            case R.id.glu_type2_text_image:
                selectFemale();
                break;
            case R.id.help:
                presenter.saveUserInfo();
                break;
            case R.id.user_drug_line:
                presenter.onUserDrugClick();
                break;
        }
    }

    /**
     * Runs twice on most paths, once from initViews and again after data loads. Each run replaces
     * datePicker and re-sends the birthday to the presenter.
     */
    private void initBirthday() {
        long minDate = DateUtils.parseDate("1900-01-01", false);
        long maxDate = System.currentTimeMillis();
        // Falls back to the current time when no UserInfo is cached, so the row shows today.
        long birthday = maxDate;
        UserInfo userInfo=(UserInfo) ObjectCache.read(AppCache.cachePrefix + "UserInfo");
        if (userInfo != null) {
            birthday = userInfo.getUserBirthday();
        }
        String strBirthday = DateUtils.formatDate(birthday, false);
        mybirthday.setText(strBirthday);
        presenter.setBirthday(birthday);
        // The range is 1900-01-01 up to now. The listener keeps the label and the presenter's
        // birthday in step with each pick.
        datePicker = new DatePickerDialog(MyInfo.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(long timestamp) {
                mybirthday.setText(DateUtils.formatDate(timestamp, false));
                presenter.setBirthday(timestamp);
            }
        }, minDate, maxDate);
        datePicker.setCancelable(false);
        datePicker.setShowTime(false);
        datePicker.setScrollLoop(false);
        datePicker.setShowAnim(false);
    }
    /**
     * Gender works as a two-image radio pair: the chosen drawable marks the selection, and the
     * presenter gets the code.
     */
    public void selectMale() {
        glu_type1_text_image.setImageResource(R.drawable.cirtle_grey_big_chose);
        glu_type2_text_image.setImageResource(R.drawable.cirtle_grey_big);
        selectedGender=1;
        presenter.setGender(selectedGender);
    }
    public void selectFemale() {
        glu_type1_text_image.setImageResource(R.drawable.cirtle_grey_big);
        glu_type2_text_image.setImageResource(R.drawable.cirtle_grey_big_chose);
        selectedGender=2;
        presenter.setGender(selectedGender);
    }

    public void closePage() {
        finish();
    }

    private void loadUserInfo() {
        // Without account info nothing is loaded and the option lists stay empty.
        BgmAccountInfo bgmAccountInfo = AppCache.getAccountInfo();
        if (bgmAccountInfo != null) {
            // An id of 0 is handled as "no stored profile": the screen gets defaults of 170 cm, 70
            // kg, code 1, diagnosis 0 and glucose 5.0.
            if (bgmAccountInfo.getUserInfoId() == 0) {
                myheight.setText(170+getResources().getString(R.string.centimeter));
                heightAdjust=40;
                weightAdjust=40;
                myweight.setText(70+getResources().getString(R.string.kilogram));
                gender=1;
                mydia.setText("正常");
                diagnosisType=0;
                glu.setText("5.0");
                fastingGlucose=5.0;
                glu_type1_text_image.setImageResource(R.drawable.cirtle_grey_big_chose);
                glu_type2_text_image.setImageResource(R.drawable.cirtle_grey_big);
                // Re-run so the date row and presenter follow the cache after the defaults are
                // set.
                initBirthday();
                presenter.loadData(heightOptions, (int) heightAdjust, weightOptions, (int) weightAdjust, genderOptions, diagnosisType, diagnosisOptions, fastingGlucose, glucoseOptions, "正常", gender);
            } else {
                // Otherwise the stored profile is requested by id, and the screen is filled only
                // inside onSuccess.
                String path = "http://203.0.113.10:8080/bgm-api/";
                HttpClient.getInstance().request(RequestBuilder.create(path)
                        .getUserInfo(bgmAccountInfo.getUserInfoId())).execute(new HttpCallback() {
                    @Override
                    public void onSuccess(ReponesResult result) {
                        super.onSuccess(result);
                        // The response is cached before it is applied, so the later initBirthday
                        // call can read the birthday back through ObjectCache.
                        ObjectCache.save(result.getData());
                        applyUserInfo((UserInfo) result.getData());
                        initBirthday();
                    }
                });
            }
            // These reassignments run after the branch above, whichever branch ran.
            heightOptions = AppCache.getHeightOptions();
            weightOptions = AppCache.getWeightOptions();
            genderOptions = AppCache.getGenderOptions();
            drugOptions = AppCache.getDrugOptions();
            diagnosisOptions = AppCache.getDiagnosisOptions();
            glucoseOptions = AppCache.getGlucoseOptions();
        }
    }


    /**
     * Each value updates the screen only when it is non-null. loadData is still called, with the
     * current fields, even when userInfo itself is null.
     */
    private void applyUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.getUserHeight() != null) {
                myheight.setText(userInfo.getUserHeight()+ getResources().getString(R.string.centimeter));
                // Worked example: a height of 175 gives an offset of 45, and a weight of 65 gives
                // an offset of 35.
                heightAdjust=userInfo.getUserHeight()-130;
            }
            if (userInfo.getUserWeight() != null) {
                myweight.setText(userInfo.getUserWeight()+ getResources().getString(R.string.kilogram));
                weightAdjust=userInfo.getUserWeight()-30;
            }
            if (userInfo.getUserGender() !=null) {
                // Any code other than 1 selects female and stores 2.
                if(userInfo.getUserGender()==1) {
                    selectMale();
                    gender=1;
                } else {
                    selectFemale();
                    gender=2;
                }
            }
            if (userInfo.getUserDiagnoseType() !=null) {
                // Codes outside 0 to 2 leave the label and fields as they were.
                if(userInfo.getUserDiagnoseType()==0) {
                    mydia.setText("正常");
                    diagnosisText="正常";
                    diagnosisType=0;
                } else if (userInfo.getUserDiagnoseType()==1) {
                    mydia.setText("糖尿病前期");
                    diagnosisText="糖尿病前期";
                    diagnosisType=1;
                } else if (userInfo.getUserDiagnoseType()==2) {
                    mydia.setText("糖尿病");
                    diagnosisText="糖尿病";
                    diagnosisType=2;
                }
            }
            if (userInfo.getUserFpg() != null) {
                // The number is shown through string concatenation, so 5.0 displays as "5.0".
                glu.setText(userInfo.getUserFpg()+"");
                fastingGlucose=userInfo.getUserFpg();
            }
        }
        presenter.loadData(heightOptions, (int) heightAdjust, weightOptions, (int) weightAdjust, genderOptions, diagnosisType, diagnosisOptions, fastingGlucose, glucoseOptions, diagnosisText, gender);
    }
}
