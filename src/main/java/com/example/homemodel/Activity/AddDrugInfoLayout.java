/*
 * Lets the user record a medication intake: a time from the date picker, a drug type chosen
 * through the presenter's dialog, a quantity and a note. The drug name and its id arrive as the
 * "typeName" and "typeId" intent extras, and the name is shown as text. The upload confirmation
 * reads the form, converts the time text to milliseconds and passes everything, with that id, to
 * the presenter. setDrugType, setUseDrugName and onRecordSaved are public entry points that update
 * the type text, update the drug name text and close the screen.
 */
package com.example.homemodel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.homemodel.Preseneter.AddDrugInfoLayoutPreneter;
import com.example.homemodel.R;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.tool.DateParser;
import com.miviza.basiclib.tool.PopupDialog;
import com.miviza.basiclib.tool.StringUtils;
import com.miviza.basiclib.tool.datepicker.DatePicker;
import com.miviza.basiclib.tool.datepicker.DateUtils;

public class AddDrugInfoLayout extends BaseActivity implements View.OnClickListener {
    //图片返回
    @BindView(R.id.image_back)
    ImageView imageback;
    //返回头部标题
    @BindView(R.id.title_tv)
    TextView titletv;
    //当天时间
    @BindView(R.id.timechoose)
    LinearLayout timechoose;
    //时间
    @BindView(R.id.time)
    TextView time;
    //选择药品类型
    @BindView(R.id.add_drug_type)
    Button add_drug_type;
    //选择药品名称
    @BindView(R.id.add_drug_name)
    LinearLayout add_drug_name;
    //药品列表
    IRecyclerView recyclerView;
    //选择的药物数量
    @BindView(R.id.add_drug_num)
    EditText add_drug_num;
    //药物的类型名称
    @BindView(R.id.drug_type)
    TextView drug_type;
    //使用哪种药品
    @BindView(R.id.use_drug_name)
    TextView use_drug_name;

    //提交按钮
    @BindView(R.id.login)
    Button login;

    @BindView(R.id.edt_order_note_text)
    EditText edt_order_note_text;
    private DatePicker datePicker;
    private Unbinder unbinder;
    private PopupDialog popWindow;
    /**
     * Drug name from the "typeName" extra. It is shown only when it is not empty.
     */
    private String typeName;
    /**
     * Drug id from the "typeId" extra, or 0 when absent. It is passed unchanged to saveDrugRecord.
     */
    private int typeId=0;
    private Context activityContext;
    private AddDrugInfoLayoutPreneter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_drug_info_layout;
    }
    @Override
    public void initViews() {
        activityContext=this;
        // Must run before setUseDrugName below, because that method writes to a bound view.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        typeName=intent.getStringExtra("typeName");
        typeId=intent.getIntExtra("typeId",0);
        if(StringUtils.isNotEmpty(typeName)){
            setUseDrugName(typeName);
        }
        presenter = new AddDrugInfoLayoutPreneter(this,this,this);
        titletv.setText(R.string.add_drug_record);
        imageback.setOnClickListener(this);
        timechoose.setOnClickListener(this);
        add_drug_num.setOnClickListener(this);
        add_drug_type.setOnClickListener(this);
        add_drug_name.setOnClickListener(this);
        login.setOnClickListener(this);
        drug_type.setOnClickListener(this);
        // Also writes the current time into the time field, which the upload dialog later parses.
        initDatePicker();
        recyclerView = (IRecyclerView) findViewById(R.id.recyclerView);
        presenter.openTypePicker();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                goBack();
                break;
            case R.id.timechoose:
                datePicker.show(time.getText().toString());
                break;
            case R.id.add_drug_name:
                // Tapping the drug name row only asks the presenter to clear its state. No picker
                // is opened here.
                presenter.clearState();
                break;
            case R.id.login:
                showUploadDialog();
                break;
            case R.id.add_drug_type:
            // The type button and the type text both open the same type dialog.
            case R.id.drug_type:
                presenter.showTypeDialog();
                break;
        }
    }
    public void setDrugType(String typeStr){
        drug_type.setText(typeStr);
    }
    public void setUseDrugName(String useName){
        use_drug_name.setText(useName);
    }
    /*
     弹框
*/
    private void showUploadDialog() {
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
                               // The quantity and note are trimmed. The quantity is passed on as
                               // text and is not parsed here.
                               String drugNum=add_drug_num.getText().toString().trim();
                               // Parsed with the pattern "yyyy-MM-dd HH:mm". The field text comes
                               // from DateUtils.formatDateTime, so the two formats must stay
                               // compatible for the time to convert.
                               long drugTime= DateParser.toMillis(time.getText().toString(),"yyyy-MM-dd HH:mm");
                               // This local shadows the field: the type sent is the text shown in
                               // drug_type, not the "typeName" extra.
                               String typeName=drug_type.getText().toString();
                               String beizhu=edt_order_note_text.getText().toString().trim();
                               presenter.saveDrugRecord(drugNum,drugTime,beizhu,typeName,typeId);
                                popWindow.dismiss();
                            }
                        });
                        TextView tvTitle = (TextView) view.findViewById(R.id.amend_des);
                        tvTitle.setText("确定要上传该用药记录?");
                    }
                })
                .setOutsideTouchable(false)
                .create();
        // A freshly inflated view serves only as the anchor argument. With Gravity.CENTER and zero
        // offsets the popup is centred.
        View view1 = LayoutInflater.from(activityContext).inflate(R.layout.lntelligent_input_layout, null);
        popWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);

    }

    public void goBack() {
        finish();
    }

    private void initDatePicker() {
        // The current time is formatted once and used both as the field's default text and as the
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


    /**
     * Closes the screen. It is public so that code holding this activity can end it after a save.
     */
    public void onRecordSaved() {
        finish();
    }
}
