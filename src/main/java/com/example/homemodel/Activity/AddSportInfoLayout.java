/*
 * Lets the user add, edit or delete one sport record made of a time, a chosen sport, an amount and
 * a note. initViews binds the views, wires the clicks and the date picker, and, when the launching
 * intent carries a "Message" bundle, fills the fields from it and takes operationType from it. The
 * shown calorie total is kept as sportHot times sportNum and is recomputed whenever either
 * changes: after a sport comes back in onActivityResult and after each edit of the amount field.
 * Saving and deleting both go through a confirmation popup, which passes the current values to the
 * presenter.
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

import com.example.homemodel.Preseneter.AddSportInfoLayoutPreneter;
import com.example.homemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.PopupDialog;
import com.miviza.basiclib.tool.ToastUtil;
import com.miviza.basiclib.tool.datepicker.CustomDatePicker;
import com.miviza.basiclib.tool.datepicker.DateFormatUtils;

public class AddSportInfoLayout extends BaseActivity implements View.OnClickListener{

    /**
     * Set to this activity in initViews; used for resource lookups in toasts and to inflate the
     * popup anchor view.
     */
    private Context currentContext;

    @BindView(R.id.image_back)
    ImageView imageback;

    @BindView(R.id.title_tv)
    TextView titletv;

    @BindView(R.id.timechoose)
    LinearLayout timechoose;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.sportchose)
    LinearLayout sportchose;

    @BindView(R.id.sport)
    TextView sport;

    @BindView(R.id.sporthot)
    TextView sporthot;

    @BindView(R.id.sport_time)
    EditText sport_time;

    @BindView(R.id.login)
    Button login;

    @BindView(R.id.edt_order_note_text)
    EditText edt_order_note_text;

    @BindView(R.id.delete)
    Button delete;

    /**
     * Holds the binding returned by ButterKnife.bind in initViews.
     */
    private Unbinder unbinder;

    private CustomDatePicker datePicker;

    /**
     * Holds whichever confirmation popup was built last, so its own button listeners can dismiss
     * it.
     */
    private PopupDialog popupWindow;

    private AddSportInfoLayoutPreneter presenter;

    /**
     * 1 saves a new record and hides the delete button; 2 updates the record sportDataId. With any
     * other value, confirming in the popup only dismisses it.
     */
    public int operationType=1;

    /**
     * sportId 0 means no sport is chosen yet and blocks saving, as does sportNum 0; sportHot is
     * the per-unit calorie value of the chosen sport.
     */
    private long sportDataId=0;
    private long sportId=0;
    private float sportHot=0;
    private float sportNum=0;
    /**
     * Always sportHot times sportNum, e.g. 2.5 times 40 gives 100.0, shown in sporthot as a float
     * string.
     */
    public float totalHot=0;//消耗

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_sport_info_layout;
    }

    @Override
    public void initViews() {

        currentContext=AddSportInfoLayout.this;

        // The bind must come before any use of the @BindView fields below, which are null until
        // then.
        unbinder = ButterKnife.bind(AddSportInfoLayout.this);

        titletv.setText(R.string.add_sport_record);

        presenter=new AddSportInfoLayoutPreneter(AddSportInfoLayout.this,AddSportInfoLayout.this,AddSportInfoLayout.this);

        imageback.setOnClickListener(this);

        timechoose.setOnClickListener(this);
        sportchose.setOnClickListener(this);

        login.setOnClickListener(this);

        delete.setOnClickListener(this);

        // Puts the current time into the time field; when editing, the bundle block below
        // overwrites it with the record's time.
        initDatePicker();

        //若列表为空，尝试在线加载
        if(AppCache.getSportList().size()==0) {

            // The user id for the online loads comes from the account object in the on-disk cache;
            // with no cached account nothing is loaded. Drug and diet lists are requested here
            // together with the sport list.
            BgmAccountInfo userinfo=(BgmAccountInfo) ObjectCache.readObject(AppCache.cachePath+"BgmAccountInfo");
            if(userinfo!=null) {

                AppCache.getDrugManager().getHttpDrug(userinfo.getId());
                AppCache.getSportManager().getHttpSport(userinfo.getId());
                AppCache.getDietManager().getHttpdiet(userinfo.getId());
            }
        }

        // With no bundle the screen is a fresh add: operationType stays 1 and every id and value
        // stays 0.
        Bundle bundle=getIntent().getBundleExtra("Message");

        if(bundle!=null) {

            operationType=bundle.getInt("operationType");
            sportId=bundle.getLong("sportid");
            sportDataId=bundle.getLong("sportdataid");
            sportHot=bundle.getFloat("sporthot");
            sportNum=bundle.getFloat("sportnum");

            time.setText(bundle.getString("timetext"));
            // The text watcher is added only after this block, so filling sport_time here does not
            // run it; totalHot is worked out here directly instead.
            totalHot=sportHot*sportNum;
            sporthot.setText(""+totalHot);
            sport_time.setText(""+sportNum);

            sport.setText(bundle.getString("sportname"));

            edt_order_note_text.setText(bundle.getString("beizhu"));

        }

        // Delete only applies to an existing record, so it is hidden when adding.
        if(operationType==1) {
            delete.setVisibility(View.GONE);
        }


        sport_time.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Unparsable text, the empty field included, makes sportNum 0, which later blocks
                // saving; values above 999999 are capped without changing the field text. E.g.
                // "12.5" gives 12.5 and "2000000" gives 999999.
                try {
                    sportNum = Float.parseFloat(editable.toString());
                    if(sportNum>999999) {

                        sportNum=999999;
                    }

                }catch (Exception e){

                    sportNum=0;
                }
                // E.g. sportHot 3 with the text "20" gives totalHot 60.0, shown as "60.0".
                totalHot=sportHot*sportNum;
                sporthot.setText(""+totalHot);
            }
        });
    }

    @Override
    public void onClick(View v) {

        int vId = v.getId();
        if (vId == R.id.image_back) {

            finish();

        }else if (vId == R.id.timechoose) {
            // Opens the picker at whatever time string is shown now.
            datePicker.show(time.getText().toString());

        }else if (vId == R.id.sportchose) {
            presenter.openSportClassify();

        }else if (vId == R.id.login) {
            // Checks run in order: a sport must be chosen first, then a nonzero amount; only when
            // both pass is the confirmation popup shown.
            if(sportId==0) {

                ToastUtil.showShort(currentContext.getResources().getText(R.string.pleasechosesport).toString());

            }else{

                if(sportNum==0) {

                    ToastUtil.showShort(currentContext.getResources().getText(R.string.pleasesportnum).toString());

                }else{

                    showAmendPopup();
                }
            }
        }else if (vId == R.id.delete) {
            showDeletePopup();
        }
    }

    /**
     * Shows the current time in the time field and builds a picker that ranges from a fixed
     * earliest time up to the moment the screen opened. A picked timestamp is formatted the same
     * way, with the time of day, into the field.
     */
    private void initDatePicker() {

        String now = DateFormatUtils.formatTimestamp(System.currentTimeMillis(), true);
        time.setText(now);

        //时间选择器 ，自定义配置
        datePicker = new CustomDatePicker(AddSportInfoLayout.this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                time.setText(DateFormatUtils.formatTimestamp(timestamp, true));
            }
        },
                "2018-1-1 18:00", now);
        datePicker.setCancelable(true);
        datePicker.showSpecificTime(true);
        datePicker.setScrollLoop(true);
        datePicker.setCanShowAnim(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK is handled; a cancelled pick keeps the previous
        // sport. The chosen item arrives under the diet-named keys, and totalHot is recomputed
        // with the current sportNum, e.g. dietHot 5 with sportNum 10 gives 50.0.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bundle bundle=data.getExtras();
                sport.setText(bundle.getString("dietName"));
                sportId=bundle.getLong("dietId",0);
                sportHot=bundle.getFloat("dietHot",0);
                totalHot=sportHot*sportNum;
                sporthot.setText(""+totalHot);
            }
        }
    }

    /**
     * Builds a confirmation popup on the shared amend_pop layout. Confirm reads sportId, sportNum
     * and the note at the moment of the tap, saves or updates by operationType, then dismisses.
     * Touches outside do not close it, so the user must pick cancel or confirm.
     */
    private void showAmendPopup() {

        popupWindow= new PopupDialog.PopupBuilder(AddSportInfoLayout.this).setView(R.layout.amend_pop).
                setBackgroundAlpha(0.6f).setViewListener(new PopupDialog.PopupViewListener() {
            @Override
            public void onViewCreated(View view,int layoutResId) {

                view.findViewById(R.id.amend_cacle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                view.findViewById(R.id.amend_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(operationType==1) {// 确定
                            presenter.saveSportRecord(sportId,sportNum,edt_order_note_text.getText().toString());

                        }else if(operationType==2) {

                            presenter.updateSportRecord(sportId,sportNum,edt_order_note_text.getText().toString(),sportDataId);
                        }

                        popupWindow.dismiss();
                    }
                });

                TextView amend_des=(TextView) view.findViewById(R.id.amend_des);
                amend_des.setText(R.string.updatesportdata);
            }
        }).setOutsideTouchable(false).create();

        // A freshly inflated view that is never attached serves only as the anchor argument for
        // showing the popup centred.
        LayoutInflater inflaterDl = LayoutInflater.from(currentContext);
        View layout = inflaterDl.inflate(R.layout.lntelligent_input_layout, null);

        popupWindow.showAtLocation(layout, Gravity.CENTER,
                0, 0);
    }

    /**
     * Same popup layout and flow as showAmendPopup with a delete message; confirm deletes the
     * record sportDataId.
     */
    private void showDeletePopup() {

        popupWindow= new PopupDialog.PopupBuilder(this).setView(R.layout.amend_pop).
                setBackgroundAlpha(0.6f).setViewListener(new PopupDialog.PopupViewListener() {
            @Override
            public void onViewCreated(View view,int layoutResId) {

                view.findViewById(R.id.amend_cacle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                view.findViewById(R.id.amend_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        presenter.deleteSportRecord(sportDataId);

                        popupWindow.dismiss();
                    }
                });

                TextView amend_des=(TextView) view.findViewById(R.id.amend_des);
                amend_des.setText(R.string.deletesportdata);
            }
        }).setOutsideTouchable(false).create();


        LayoutInflater inflaterDl = LayoutInflater.from(currentContext);
        View layout = inflaterDl.inflate(R.layout.lntelligent_input_layout, null);

        popupWindow.showAtLocation(layout, Gravity.CENTER,
                0, 0);
    }
}
