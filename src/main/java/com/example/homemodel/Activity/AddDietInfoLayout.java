/*
 * Lets the user create, edit or delete one diet record: a time, a meal type, a chosen food with
 * its heat value per unit, a quantity and a note. initViews binds the views, builds the presenter
 * and the date picker, and then either fills the form from the "Message" bundle extra when editing
 * or starts a blank form. The food comes back through onActivityResult with request code 0.
 * dietHot, dietNum and dietTotal are kept in step, so the shown total is heat per unit times
 * quantity and is recomputed whenever either side changes. Saving, updating and deleting each go
 * through a confirmation popup that hands the form values to the presenter.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.homemodel.Preseneter.AddDietInfoLayoutPreneter;
import com.example.homemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.PopupDialog;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtils;
import com.miviza.basiclib.tool.datepicker.DatePicker;
import com.miviza.basiclib.tool.datepicker.DateUtils;

public class AddDietInfoLayout extends BaseActivity implements View.OnClickListener{
    //图片返回
    @BindView(R.id.image_back)
    ImageView imageback;
    //返回头部标题
    @BindView(R.id.title_tv)
    TextView titletv;
    //当天时间
    @BindView(R.id.timechoose)
    LinearLayout  timechoose;
    //时间
    @BindView(R.id.time)
    TextView time;
    //选择饮食种类
    @BindView(R.id.typechoose)
    LinearLayout  typechoose;
    //饮食热量
    @BindView(R.id.foodhot)
    TextView foodhot;
    //选择饮食
    @BindView(R.id.diet_name_line)
    LinearLayout  diet_name_line;
    //饮食类型名称
    @BindView(R.id.myfoodtext)
    TextView myfoodtext;
    //饮食类别
    @BindView(R.id.typetext)
    TextView typetext;
    //选择的饮食数量
    @BindView(R.id.diet_num)
    EditText diet_num;
    //备注文本框
    @BindView(R.id.edt_order_note_text)
    EditText edt_order_note_text;
    /*
    提交按钮*/
    @BindView(R.id.login)
    Button login;
    //删除
    @BindView(R.id.delete)
    Button delete;
    /**
     * Holds the result of ButterKnife.bind, which can later release the bound view fields.
     */
    private Unbinder unbinder;
    private DatePicker datePicker;

    /**
     * Shared by both confirmation dialogs. Each button listener dismisses whatever this field
     * holds at that moment, which is the dialog built most recently.
     */
    private PopupDialog popWindow;
    /**
     * Id of the record being edited, read as a long from the bundle. It stays 0 for a new record
     * and is the value passed to updateDietRecord and deleteDietRecord.
     */
    private long dietDataId=0;
    /**
     * Id of the chosen food. A value of 0 means no food is chosen yet, and onClick then refuses to
     * submit.
     */
    private int dietId=0;
    /**
     * Heat per unit of the chosen food, taken from the bundle or from the food picker result.
     */
    private float dietHot=0.0f;
    /**
     * Quantity parsed from diet_num. An empty or bad entry sets it to 0, and values above 999999
     * are capped.
     */
    private float dietNum=0.0f;
    /**
     * Always written as dietHot * dietNum before it is shown in foodhot.
     */
    public float dietTotal=0.0f;
    /**
     * Meal code: 1 is breakfast, 2 is lunch and 3 is dinner, matching getDietTypeName and
     * setDietType.
     */
    public  int dietType=1;
    /**
     * 1 creates a new record and hides the delete button. 2 updates the record named by
     * dietDataId. The value comes from the bundle.
     */
    public int operationType=1;
    private Context activityContext;
    private AddDietInfoLayoutPreneter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int getLayoutId() {
        return R.layout.add_diet_info_layout;
    }
    @Override
    public void initViews() {
        // Must be set before getDietTypeName or either dialog runs, because they read resources
        // and inflate layouts through this field.
        activityContext=this;
        // Every bound view field stays null until this call, so it has to come before any view is
        // touched below.
        unbinder = ButterKnife.bind(this);
        presenter = new AddDietInfoLayoutPreneter(this,this,this);
        titletv.setText(R.string.add_diet_record);
        imageback.setOnClickListener(this);
        timechoose.setOnClickListener(this);
        diet_name_line.setOnClickListener(this);
        login.setOnClickListener(this);
        delete.setOnClickListener(this);
        typechoose.setOnClickListener(this);
        // Also writes the current time into the time field. A new record therefore defaults to
        // now, and an edited record overwrites it from the bundle.
        initDatePicker();
        // Runs only when the cache list is empty and an account object was saved under
        // cachePrefix+"BgmAccountInfo". The drug, sport and diet managers are then asked to fetch
        // data for that account's id.
        if(AppCache.getCacheList().size()==0){
            BgmAccountInfo bgmAccountInfo=(BgmAccountInfo) ObjectCache.readObject(AppCache.cachePrefix+"BgmAccountInfo");
            if(bgmAccountInfo!=null){
                AppCache.getDrugManager().getHttpDrug(bgmAccountInfo.getId());
                AppCache.getSportManager().getHttpSport(bgmAccountInfo.getId());
                AppCache.getDietManager().getHttpdiet(bgmAccountInfo.getId());
            }
        }
        // Present only when the screen is opened to edit an existing record. Without it the form
        // keeps meal type 1 and zero quantities.
        Bundle  bundle=getIntent().getBundleExtra("Message");
        if(bundle!=null){
            operationType=bundle.getInt("operationType");
            dietId=bundle.getInt("dietid");
            dietDataId=bundle.getLong("dietdataid");
            String timetext=bundle.getString("timetext");
            time.setText(timetext);
            dietHot=bundle.getFloat("diethot");
            dietNum=bundle.getFloat("dietnum");
            // Example: diethot 120 and dietnum 2.5 give a dietTotal of 300.0.
            dietTotal=dietHot*dietNum;
            dietType=bundle.getInt("dietType");
            typetext.setText(getDietTypeName(dietType));
            foodhot.setText(""+dietTotal);
            // Set before the TextWatcher is attached below, so it does not trigger a recompute.
            diet_num.setText(""+dietNum);
            myfoodtext.setText(bundle.getString("dietname"));
            //备注文本框
            edt_order_note_text.setText(bundle.getString("beizhu"));
            // Converts the 1-based meal code to a zero-based position, so dinner (3) becomes 2.
            presenter.openTypePickerAt(dietType-1);
        }else{
            presenter.openTypePicker();
        }

        // A missing bundle leaves operationType at 1, so a new record never shows the delete
        // button.
        if(operationType==1){
            delete.setVisibility(View.GONE);
        }
        // For a new record this shows 0.0, because dietHot and dietNum are still zero.
        foodhot.setText(""+dietTotal);
        diet_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or non-numeric entry makes parseFloat throw, and the quantity falls
                // back to 0, which the submit check rejects. Large entries are capped, so
                // "1234567" becomes 999999.
                try {
                    dietNum=Float.parseFloat(s.toString());
                    if(dietNum>999999){
                        dietNum=999999;
                    }
                }catch (Exception ex){
                    dietNum=0;
                }

                // Uses the current dietHot, so editing the quantity after choosing a food updates
                // the total at once. Example: heat 80 and quantity 1.5 give 120.0.
                dietTotal=dietHot*dietNum;
                foodhot.setText(""+dietTotal);
            }
        });

    }
    /**
     * Maps meal codes 1, 2 and 3 to the breakfast, lunch and dinner strings. Any other code falls
     * back to breakfast. It reads activityContext, so it only works after initViews has set that
     * field.
     */
    public String getDietTypeName(int type){
            String typestr=activityContext.getResources().getString(R.string.breakfast);
            if(type==1){
                typestr= activityContext.getResources().getString(R.string.breakfast);
            }
            else if(type==2){
                typestr=activityContext.getResources().getString(R.string.lunch);
            }else if (type==3){
                typestr=activityContext.getResources().getString(R.string.dinner);
            }
            return typestr;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.image_back:
                finish();
                 break;
            case R.id.timechoose:
                datePicker.show(time.getText().toString());
                break;
            case R.id.diet_name_line:
                presenter.openDietClassify();
                 break;
            //具体业务逻辑判断
            case R.id.login:
                // Checks in order that a food is chosen (dietId is not 0) and that the quantity is
                // not exactly 0. Only when both pass is the confirmation dialog shown.
                if(dietId==0){
                    ToastUtils.show(activityContext.getResources().getText(R.string.pleasechosefood).toString());
                }else{
                      if(dietNum==0){
                          ToastUtils.show(activityContext.getResources().getText(R.string.pleasefoodnum).toString());
                      }else{
                          showAmendDialog();
                      }
                }

                break;
            case R.id.typechoose:
                  presenter.showTypeDialog();
                break;
            case R.id.delete:
                showDeleteDialog();
                break;
        }
    }
    /*
           弹框
      * */
    private void showAmendDialog() {
        // Confirmation popup for saving. The backdrop is dimmed to alpha 0.6, and touching outside
        // the popup does not close it.
        popWindow = new PopupDialog.PopupBuilder(this)
                .setView(R.layout.amend_pop)
                .setBackgroundAlpha(0.6f)
                .setViewListener(new PopupDialog.PopupViewListener() {
                    @Override
                    public void onViewCreated(View view, int layoutResId) {

                        view.findViewById(R.id.amend_cacle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.amend_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Picks the presenter call by operationType, and 2 also passes
                                // dietDataId to identify the existing record. Any other value only
                                // closes the popup.
                                if(operationType==1){
                                    presenter.saveDietRecord(dietId, dietNum, dietType, edt_order_note_text.getText().toString());
                                }else if(operationType==2){
                                    presenter.updateDietRecord(dietId,dietNum,dietType,edt_order_note_text.getText().toString(),dietDataId);
                                }

                                popWindow.dismiss();
                            }
                        });
                        TextView tvTitle = (TextView) view.findViewById(R.id.amend_des);
                        tvTitle.setText(R.string.updatedietdata);
                    }
                })
                .setOutsideTouchable(false)
                .create();
        // A freshly inflated view serves only as the anchor argument. With Gravity.CENTER and zero
        // offsets the popup is centred.
        View view1 = LayoutInflater.from(activityContext).inflate(R.layout.lntelligent_input_layout, null);
        popWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);

    }
    private void initDatePicker() {
        // The current time is formatted once and used both as the field's initial text and as the
        // picker's upper bound.
        String formatDateTime = DateUtils.formatDateTime(System.currentTimeMillis(), true);
        time.setText(formatDateTime);
        //选择时间
        datePicker = new DatePicker(this, new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(long dateTime) {
                time.setText(DateUtils.formatDateTime(dateTime, true));
            }
        }, "2018-1-1 18:00", formatDateTime);
        datePicker.setShowTime(true); // 显示时和分
        datePicker.setLoop(true);
        // 允许点击屏幕或物理返回键关闭
        datePicker.setCancelable(true);
        // 是否显示秒
        datePicker.setShowSeconds(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 carries the food picker result, whose extras hold dietName, dietId and
        // dietHot. A missing id reads as 0 and a missing heat as 0.0. A cancelled result leaves
        // the form unchanged.
        if(requestCode==0){
            if(resultCode==RESULT_OK){
                Bundle bunde=data.getExtras();
                String names=bunde.getString("dietName");
                myfoodtext.setText(names);
                dietId= bunde.getInt("dietId",0);
                dietHot= bunde.getFloat("dietHot",0.0f);
                // Recomputed with the quantity already entered. Example: dietHot 80 and quantity 2
                // give 160.0.
                dietTotal=dietHot*dietNum;
                foodhot.setText(""+dietTotal);
            }
        }
    }
    /**
     * Shows the given name, then maps it back to a meal code by comparing it with the localized
     * breakfast, lunch and dinner strings. A name that matches none of them is still displayed but
     * leaves dietType unchanged.
     */
    public void setDietType(String typeName){
        typetext.setText(typeName);
        if(typeName.equals(getResources().getString(R.string.breakfast))){
            dietType=1;
        }else if(typeName.equals(getResources().getString(R.string.lunch))){
            dietType=2;
        }
        else if(typeName.equals(getResources().getString(R.string.dinner))){
            dietType=3;
        }
    }
    /**
     * Confirmation popup for deleting. It reuses the amend_pop layout with a different title and
     * sends dietDataId to the presenter on confirm.
     */
    private void showDeleteDialog() {
        popWindow = new PopupDialog.PopupBuilder(this)
                .setView(R.layout.amend_pop)
                .setBackgroundAlpha(0.6f)
                .setViewListener(new PopupDialog.PopupViewListener() {
                    @Override
                    public void onViewCreated(View view, int layoutResId) {
                        view.findViewById(R.id.amend_cacle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.amend_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.deleteDietRecord(dietDataId);
                                popWindow.dismiss();
                            }
                        });
                        TextView tvTitle = (TextView) view.findViewById(R.id.amend_des);
                        tvTitle.setText(R.string.deletedietdata);
                    }
                })
                .setOutsideTouchable(false)
                .create();
        View view1 = LayoutInflater.from(activityContext).inflate(R.layout.lntelligent_input_layout, null);
        popWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);

    }
}
