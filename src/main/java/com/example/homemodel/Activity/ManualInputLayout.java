/*
 * Lets a user enter one glucose reading by hand, or shows a stored reading read-only when the
 * intent's "canedit" extra is false. initViews binds the views, routes their clicks to onClick and
 * links the seek bar and the value field: the seek bar writes the field, and a text watcher on the
 * field recolours it and moves the seek bar back. The unit flags, meal type and drag flag are
 * shared fields read by those listeners. Confirming in the popup either gives the presenter a new
 * result converted to mmol, with its time, note and meal type, or sends the stored record with the
 * edited note.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.homemodel.Preseneter.ManualInputLayoutPreneter;
import com.example.homemodel.R;
import com.example.homemodel.R2;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.tool.EasySeekBar;
import com.miviza.basiclib.tool.datepicker.CustomDatePicker;
import com.miviza.basiclib.tool.datepicker.DateFormatUtils;
import com.miviza.basiclib.tool.CommonPopupWindow;
import com.miviza.basiclib.tool.TimeUtils;

import java.text.DecimalFormat;

//手动输入，可用于添加和编辑
public class ManualInputLayout extends BaseActivity implements View.OnClickListener{

    /**
     * Views injected by ButterKnife; they stay null until ButterKnife.bind runs in initViews.
     */
    @BindView(R2.id.image_back) ImageView imageback;
    @BindView(R2.id.title_tv) TextView titletv;
    @BindView(R2.id.get_code_bt)Button get_code_bt;
    @BindView(R2.id.esb_s1) EasySeekBar esb_s1;
    @BindView(R2.id.reduce) ImageView reduce;
    @BindView(R2.id.detection_period_text) TextView detection_period_text;
    private Unbinder unbinder;
    /**
     * Confirmation popup, rebuilt on every press of the submit button; its own button listeners
     * dismiss it through this field.
     */
    private CommonPopupWindow popup;
    @BindView(R2.id.glu_num)  EditText glu_num;
    @BindView(R2.id.unitcheck) CheckBox unitcheck;
    @BindView(R2.id.add) ImageView add;
    @BindView(R2.id.mgdl) TextView mgdl;
    @BindView(R2.id.mmol) TextView mmol;
    @BindView(R2.id.unit) TextView unit;
    @BindView(R2.id.timechoose) LinearLayout timechoose;
    @BindView(R2.id.measuring_time_test) TextView measuring_time_test;
    @BindView(R2.id.edt_order_note_text) EditText edt_order_note_text;
    @BindView(R2.id.arrow1)ImageView arrow1;
    @BindView(R2.id.arrow2)ImageView arrow2;
    @BindView(R2.id.normal_range_text)TextView normal_range_text;
    /**
     * True from a touch on the seek bar until its next value arrives; while true the text watcher
     * recolours the field but does not move the seek bar.
     */
    Boolean seekbarDragging=false;
    /**
     * Created by initMeasuringTime, so the timechoose click can only show it after initViews has
     * run.
     */
    private CustomDatePicker datePicker;
    /**
     * isMmolUnit and unitMode describe the same unit and are flipped together in onClick; the add
     * and reduce buttons and the submit path read isMmolUnit, while the seek bar and the text
     * watcher read unitMode.
     */
    boolean isMmolUnit=true;
    private ManualInputLayoutPreneter presenter;
    /**
     * Record taken from the "gludata" extra; set only in read-only mode, and then sent back
     * unchanged by updateResult.
     */
    UserTestResultRecordsDto testRecord;
    /**
     * setDetectionPeriod sets it to 1 through 7 in the order of the period labels; it stays 0
     * until a label matches.
     */
    int periodIndex;//记录选中的时段
    /**
     * Set to this activity in initViews and used to inflate the view the popup is shown against.
     */
    private static Context currentContext;

    //0是空腹,1是餐后1小时2是餐后2小时3是睡前
    int mealType=0;

    int unitMode=1;//1是mol，2是mg


    /**
     * Only delegates to the base class; none of the view setup happens here, it is done in
     * initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.manual_input_layout;
    }

    /**
     * The order matters: the context and bindings come first because every later step touches
     * bound views; then come the listeners, the date picker and the default range text, then the
     * two-way link between seek bar and field, and last the mode chosen by "canedit", so filling a
     * stored record already runs through the text watcher.
     */
    @Override
    public void initViews() {
        currentContext=this;
        // Must come before any use of the @BindView fields.
        unbinder = ButterKnife.bind(this);
        presenter=new ManualInputLayoutPreneter(this,this,this);
        titletv.setText(R.string.manual_input);
        imageback.setOnClickListener(this);
        add.setOnClickListener(this);
        reduce.setOnClickListener(this);
        unitcheck.setOnClickListener(this);
        timechoose.setOnClickListener(this);
        get_code_bt.setOnClickListener(this);
        detection_period_text.setOnClickListener(this);
        // Fills the time field with the current time and builds the date picker used by the
        // timechoose click.
        initMeasuringTime();
        // mealType is still 0 here, so the fasting range text shows first.
        normal_range_text.setText(getNormalRangeText(mealType));
        // Progress is in tenths of a mmol unit: progress 56 becomes "5.6" in mmol mode and about
        // 100.8 (5.6 × 18) in mg mode. The drag flag is cleared before setText, so the watcher
        // that setText fires also sets the seek bar value.
        esb_s1.setEasySeekBarLister(new EasySeekBar.OnValueChangeListener() {
            @Override
            public void onValueChanged(int progress) {
                seekbarDragging=false;
                float i=progress;
                if(unitMode==1){
                    glu_num.setText(""+i/10f);
                }else{
                    glu_num.setText(""+i/10f*18f);
                }
            }

            @Override
            public void onTouchStart() {
                seekbarDragging=true;
            }
        });
        // Runs after every change to the field, including those made by setText in this class. It
        // parses the text, colours the seek bar and the text blue, green or red by the range for
        // mealType and unit, and, unless a drag is in progress, moves the seek bar to match.
        glu_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mmol branch: low is at or below 3.9, and the upper bound is 6.1 for types 0 and
                // 3, 11.1 for type 1 and 7.8 for type 2.
                if(unitMode==1){
                    // Empty text is replaced by "0.0"; that setText fires this watcher again with
                    // non-empty text, which then takes the other branch.
                    if(s.length()==0){
                        glu_num.setText("0.0");
                        esb_s1.setValue(0);
                    }else {
                        // Stays 0 when parsing fails, so text such as "-" or "." is coloured as
                        // low.
                        float tv=0;
                        try {
                            tv = Float.parseFloat(s.toString());
                        }catch (Exception e){
                        }

                        // Example: with mealType 2, a value of 7.0 is above 3.9 and below 7.8, so
                        // both views turn green; 8.0 would turn them red.
                        if(mealType==0) {
                            //空腹
                            if (tv <= 3.9) {
                                //低
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                            } else if (tv > 3.9 && tv < 6.1) {
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                            } else if (tv >= 6.1) {
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                            }
                        }else if(mealType==1) {
                            //餐后1小时
                            if(tv<=3.9){
                                //低
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                            }else if(tv>3.9&&tv<11.1){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                            }else if(tv>=11.1){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                            }
                        }else if(mealType == 2){
                            //餐后2小时
                            if(tv<=3.9){
                                //低
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                            }else if(tv>3.9&&tv<7.8){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                            }else if(tv>=7.8){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                            }
                        }else if(mealType==3) {
                            //睡前
                            if(tv<=3.9){
                                //低
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                            }else if(tv>3.9&&tv<6.1){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                            }else if(tv>=6.1){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                            }
                        }


                        // Seek bar progress is tenths, so 5.6 gives progress 56; a value above 30
                        // rewrites the field to "30.0".
                        if (!seekbarDragging) {
                            try {
                                if (tv > 30f) {
                                    glu_num.setText("30.0");
                                    esb_s1.setValue(30);
                                }

                                esb_s1.setValue((int) (tv * 10f));
                            } catch (Exception e) {

                            }
                        }

                    }
                }else{
                    // mg/dl branch: each threshold is the mmol one times 18, e.g. 3.9 × 18 = 70.2,
                    // 6.1 × 18 = 109.8, 11.1 × 18 = 199.8 and 7.8 × 18 = 140.4.
                    if(s.length()==0) {
                        glu_num.setText("0.0");
                        esb_s1.setValue(0);
                    }else{
                        float tv=0;
                        try {
                            tv = Float.parseFloat(s.toString());
                        }catch (Exception e){
                        }
                        if(mealType==0) {
                            //空腹
                            if (tv <= 70.2) {
                                //低
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                            } else if (tv > 70.2 && tv < 109.8) {
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                            } else if (tv >= 109.8) {
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                            }
                        }else if(mealType==1) {
                            //餐后1小时
                            if(tv<=70.2){
                                //低
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                            }else if(tv>70.2&&tv<199.8){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                            }else if(tv>=199.8){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                            }
                        }else if(mealType == 2){
                            //餐后2小时
                            if(tv<=70.2){
                                //低
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                            }else if(tv>70.2&&tv<140.4){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                            }else if(tv>=140.4){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                            }
                        }else if(mealType==3) {
                            //睡前
                            if(tv<=70.2){
                                //低
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.textblue));
                            }else if(tv>70.2&&tv<109.8){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbargreen));
                            }else if(tv>=109.8){
                                esb_s1.setProgressColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                                glu_num.setTextColor(ManualInputLayout.this.getResources().getColor(R.color.seekbarred));
                            }
                        }

                        // Converts back to tenths of mmol: 126 mg/dl gives (int)(1260 / 18) = 70,
                        // the same position as 7.0 mmol. The field is capped at "540.0", which is
                        // 30 × 18.
                        if (!seekbarDragging) {
                            try {
                                if (tv > 540f) {
                                    glu_num.setText("540.0");
                                    esb_s1.setValue(30);
                                }

                                esb_s1.setValue((int) (tv*10f / 18f));
                            } catch (Exception e) {

                            }
                        }
                    }


                }
            }
        });
        // The "canedit" extra defaults to true, so a launch without it opens the add form.
        if(getIntent().getBooleanExtra("canedit",true)){
            enableEditing();
        }else{
            // Read-only mode: editing is switched off first, then the stored record fills the
            // views.
            disableEditing();
            testRecord= (UserTestResultRecordsDto) getIntent().getExtras().get("gludata");
            // Set before the value text so that the watcher fired on the next line colours it by
            // the record's range.
            mealType=testRecord.getTestType();
            glu_num.setText(testRecord.getTestValue().toString());
            // The label is the meal name from getMealLabel followed by the "glutype" extra as
            // text.
            detection_period_text.setText(getMealLabel(testRecord.getTestType())+getIntent().getExtras().get("glutype"));
            measuring_time_test.setText(TimeUtils.formatTime(testRecord.getTestTime()));
            normal_range_text.setText(getNormalRangeText(testRecord.getTestType()));
            edt_order_note_text.setText(testRecord.getRemarks());
        }
    }

    /**
     * Maps 0, 1 and 2 to the breakfast, lunch and dinner strings; any other type, such as 3, falls
     * back to breakfast.
     */
    public String getMealLabel(int type){
        String mealLabel=this.getResources().getString(R.string.breakfast);
        if(type==0){
            mealLabel=this.getResources().getString(R.string.breakfast);
        }else if(type==1){
            mealLabel = this.getResources().getString(R.string.lunch);
        }else if(type==2){
            mealLabel = this.getResources().getString(R.string.dinner);
        }
        return mealLabel;
    }

    /**
     * Types 0 and 3 share the fasting text, just as they share the 6.1 upper bound in the watcher;
     * 1 and 2 have their own after-meal texts, and any other value also gets the fasting text.
     */
    public String getNormalRangeText(int type){
        String normalRanText=this.getResources().getString(R.string.fastingtext);
        if(type==0){
            //空腹
            normalRanText=this.getResources().getString(R.string.fastingtext);
        }else if(type==3){
            //睡前
            normalRanText=this.getResources().getString(R.string.fastingtext);
        }else if(type==1){
            //餐后1小时
            normalRanText=this.getResources().getString(R.string.after_meal_1text);
        }else if(type==2){
            //餐后2小时
            normalRanText=this.getResources().getString(R.string.after_meal_2text);
        }
        return normalRanText;
    }

    /**
     * Called when "canedit" is true; it does not touch the two arrows, which keep the visibility
     * the layout gives them.
     */
    public void enableEditing(){
        esb_s1.setCantouch(true);
        add.setVisibility(View.VISIBLE);
        reduce.setVisibility(View.VISIBLE);
        glu_num.setEnabled(true);
        measuring_time_test.setClickable(true);

    }
    /**
     * Besides blocking input, it writes 0 straight to the seek bar's public progress field and
     * hides both arrows.
     */
    public void disableEditing(){
        esb_s1.setCantouch(false);
        add.setVisibility(View.GONE);
        reduce.setVisibility(View.GONE);
        esb_s1.progress=0;
        glu_num.setEnabled(false);
        arrow1.setVisibility(View.GONE);
        arrow2.setVisibility(View.GONE);
        measuring_time_test.setClickable(false);
    }
    /**
     * Dispatches by view id; every view given this listener in initViews has a branch here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.add) {
            // Example: in mmol mode 29.95 + 0.1 is above 30, so the field becomes "30.0";
            // otherwise the sum is written with one decimal. Each setText also runs the watcher.
            DecimalFormat df = new DecimalFormat("0.0");
            // Add and reduce step by 0.1 between 0 and 30 mmol/L (540 mg/dL).
            if(gluValue()+0.1f>(isMmolUnit?30f:540f)){
                glu_num.setText(isMmolUnit?"30.0":"540.0");
            }else{
                glu_num.setText(""+df.format(gluValue()+0.1f));
            }
        } else if (id == R.id.reduce) {
            DecimalFormat df2 = new DecimalFormat("0.0");
            // Example: 0.05 − 0.1 is below 0, so the field becomes "0.0" and never goes negative.
            if(gluValue()-0.1f<0f){
                glu_num.setText("0.0");
            }else{
                glu_num.setText(""+df2.format(gluValue()-0.1f));
            }
        } else if (id == R.id.unitcheck) {
            // unitMode changes before setText, so the watcher run by the converted text already
            // uses the new unit's thresholds and seek bar scale. Example: 5.5 mmol becomes 99.0
            // mg/dl, and 99.0 converts back to 5.5.
            if(isMmolUnit){
                unit.setText("mg/dl");
                mmol.setTextColor(getResources().getColor(R.color.text_gree2));
                mgdl.setTextColor(getResources().getColor(R.color.blue1));
                unitMode=2;
                glu_num.setText(""+gluValue()*18f);
                isMmolUnit=false;
            }else{
                unit.setText("mmol");
                mmol.setTextColor(getResources().getColor(R.color.blue1));
                mgdl.setTextColor(getResources().getColor(R.color.text_gree2));
                unitMode=1;
                glu_num.setText(""+gluValue()/18f);
                isMmolUnit=true;
            }
        } else if (id == R.id.timechoose) {
            // Opens the picker at the time currently shown, which is in the same format the
            // picker's callback writes.
            datePicker.show(measuring_time_test.getText().toString());
        } else if (id == R.id.get_code_bt) {
            // Submission goes through the confirmation popup rather than straight to the
            // presenter.
            showAmendDialog();
        } else if (id == R.id.detection_period_text) {
            // The presenter shows the period choices; setDetectionPeriod is public so that a
            // chosen label can be applied to this screen.
            presenter.showTypePicker();
        }
    }

    /**
     * Builds a new popup on each call with a cancel and a confirm button, dims the background to
     * 0.6 alpha and ignores touches outside it.
     */
    private void showAmendDialog() {
        popup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.amend_pop)
                .setBackgroundAlpha(0.6f)
                .setViewInitializer(new CommonPopupWindow.ViewInitializer() {
                    @Override
                    public void onViewCreated(View view, int layoutResId) {
                        view.findViewById(R.id.amend_cacle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                            }
                        });
                        view.findViewById(R.id.amend_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same default as in initViews: without "canedit", confirming adds
                                // a new result. A value shown in mg/dl is divided by 18, so the
                                // presenter always receives mmol; for example, 99.0 becomes 5.5.
                                if(getIntent().getBooleanExtra("canedit",true)){
                                    if(isMmolUnit){
                                        presenter.submitNewResult(gluValue(),
                                                measuring_time_test.getText().toString(),edt_order_note_text.getText().toString(),mealType);
                                    }else{
                                        presenter.submitNewResult(gluValue()/18f,
                                                measuring_time_test.getText().toString(),edt_order_note_text.getText().toString(),mealType);
                                    }
                                }else{
                                    // In read-only mode only the edited note goes along with the
                                    // stored record; the value, time and type are not read from
                                    // the views, so both unit branches make the same call.
                                    if(isMmolUnit){
                                        presenter.updateResult(testRecord,edt_order_note_text.getText().toString());
                                    }else{
                                        presenter.updateResult(testRecord,edt_order_note_text.getText().toString());
                                    }
                                }

                                // Dismissed after either presenter call returns.
                                popup.dismiss();
                            }
                        });
                        TextView textView = (TextView) view.findViewById(R.id.amend_des);
                        textView.setText(R.string.updategludata);
                    }
                })
                .setOutsideTouchable(false)
                .create();
        // The popup is centred with no offset, shown against a view inflated from another layout
        // with the stored context.
        View view = LayoutInflater.from(currentContext).inflate(R.layout.lntelligent_input_layout, null);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    // The value field as a number; text that does not parse, such as a lone ".", counts as 0, as
    // in the watcher.
    private float gluValue(){
        try {
            return Float.parseFloat(glu_num.getText().toString());
        }catch (NumberFormatException e){
            return 0f;
        }
    }

    /**
     * The current time serves both as the first text shown and as the latest time the picker
     * offers; the earliest is a fixed date string. The callback writes the chosen timestamp back
     * with the same formatter, time included.
     */
    private  void initMeasuringTime() {
        String currentmeasuringTime = DateFormatUtils.formatTimestamp(System.currentTimeMillis(), true);
        measuring_time_test.setText(currentmeasuringTime);
        datePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                measuring_time_test.setText(DateFormatUtils.formatTimestamp(timestamp, true));
            }
        }, "2018-1-1 18:00", currentmeasuringTime);

        // Shows the time as well as the date, can be cancelled, scrolls in a loop and animates
        // when shown.
        datePicker.setShowTime(true);
        datePicker.setCancelable(true);
        datePicker.setScrollLoop(true);

        datePicker.setShowAnimation(true);
    }


    //设置体检时段
    public void setDetectionPeriod(String s){
        // Shows the label as given, then matches it against the seven period strings: the "before"
        // labels set mealType 0, the "after" labels set 2, and periodIndex runs from 1 to 7 in
        // order. Example: the afterlunch label gives periodIndex 4 and mealType 2, so the
        // after-meal 2 text is shown. A label that matches none keeps the previous mealType and
        // periodIndex, and types 1 and 3 come only from a stored record.
        detection_period_text.setText(s);
        if(s.equals(this.getResources().getString(R.string.beforebreakfast))){
            periodIndex=1;
            mealType=0;
            normal_range_text.setText(getNormalRangeText(mealType));
        }else if(s.equals(this.getResources().getString(R.string.afterbreakfast))){
            periodIndex=2;
            mealType=2;
            normal_range_text.setText(getNormalRangeText(mealType));
        }else if(s.equals(this.getResources().getString(R.string.beforelunch))){
            mealType=0;
            periodIndex=3;
            normal_range_text.setText(getNormalRangeText(mealType));
        }else if(s.equals(this.getResources().getString(R.string.afterlunch))){
            periodIndex=4;
            mealType=2;
            normal_range_text.setText(getNormalRangeText(mealType));
        }else if(s.equals(this.getResources().getString(R.string.beforedinner))){
            mealType=0;
            periodIndex=5;
            normal_range_text.setText(getNormalRangeText(mealType));
        }else if(s.equals(this.getResources().getString(R.string.afterdinner))){
            periodIndex=6;
            mealType=2;
            normal_range_text.setText(getNormalRangeText(mealType));
        }else if(s.equals(this.getResources().getString(R.string.beforesleep))){
            mealType=0;
            periodIndex=7;
            normal_range_text.setText(getNormalRangeText(mealType));
        }
    }

}
