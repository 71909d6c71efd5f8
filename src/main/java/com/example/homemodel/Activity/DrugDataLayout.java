/*
 * Activity screen that shows a medication history for a chosen start and end date and offers
 * buttons to add entries. initViews binds the views, then sets up two date pickers whose callbacks
 * keep the start time no later than the end time. It then asks the HTTP layer for the cached
 * account's drug records. When that callback fires, the presenter filters records by the current
 * start and end times. updateDrugVisibility switches between the record list and the empty
 * placeholder depending on whether the presenter holds filtered records. Clicks on the date
 * buttons open the pickers, and the two add buttons both start the presenter's add flow.
 */
package com.example.homemodel.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.homemodel.Preseneter.DrugDataLayoutPreneter;
import com.example.homemodel.R;
import com.example.homemodel.R2;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;
import com.miviza.basiclib.tool.DateUtil;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtil;

import java.util.Calendar;

public class DrugDataLayout extends BaseActivity implements View.OnClickListener {

    /**
     * Static reference, assigned to this activity in initViews.
     */
    private  static Context currentActivity;
    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView titletv;
    @BindView(R2.id.starttime)
    Button starttime;
    @BindView(R2.id.endtime)
    Button endtime;
    @BindView(R2.id.no_drug)
    LinearLayout no_drug;
    @BindView(R2.id.add_drug_btn)
    Button add_drug_btn;
    @BindView(R2.id.drug_show_line)
    LinearLayout drug_show_line;
    @BindView(R2.id.addDrugTime)
    TextView addDrugTime;
    @BindView(R2.id.continue_add_drug)
    Button continue_add_drug;
    @BindView(R2.id.amend_drughistory)
    Button amend_drughistory;
    private DrugDataLayoutPreneter presenter;

    /**
     * Read from the "type" intent extra, defaulting to 0 when the extra is absent.
     */
    private int type;
    private Unbinder unbinder;

    /**
     * Captured when the activity is constructed; the start picker uses it as its maximum date.
     */
    private Calendar calendar = Calendar.getInstance();





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.drug_data_layout;
    }

    /**
     * The date strings hold the last accepted "year-month-day" text, used to reset a picker after
     * a rejected choice. The long fields hold the same dates as parsed times, used for the range
     * checks and for filtering.
     */
    DatePickerDialog startPicker;
    DatePickerDialog endPicker;
    String startDate;
    String endDate;

    long startTime;
    long endTime;
    String defaultText = "";

    @Override
    public void initViews() {
        currentActivity = this;
        // ButterKnife binds views from the activity's content, so the layout from getLayoutId must
        // already be set before initViews runs.
        unbinder = ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        presenter = new DrugDataLayoutPreneter(this, this, this);
        titletv.setText(R.string.drug_history);
        imageback.setOnClickListener(this);                                   //返回键监听
        starttime.setOnClickListener(this);
        endtime.setOnClickListener(this);
        add_drug_btn.setOnClickListener(this);
        continue_add_drug.setOnClickListener(this);
        amend_drughistory.setOnClickListener(this);

        //开始日期不能晚于结束日期，结束日期不能早于开始日期，否则恢复为上次的日期
        Calendar startCalendar = Calendar.getInstance();
        startPicker = new DatePickerDialog(DrugDataLayout.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker reports months from 0, hence the +1; March arrives as 2 and is
                // written as 3. The choice is checked against the accepted end time.
                long startTimes = DateUtil.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                if (startTimes > endTime) {
                    ToastUtil.show("大了");
                    // Rebuilds the previous start date from the stored string: it splits on "-"
                    // and subtracts 1 from the month to return to the picker's 0-based month.
                    int startyear = Integer.parseInt(startDate.split("-")[0]);
                    int startmonth = Integer.parseInt(startDate.split("-")[1]) - 1;
                    int startday = Integer.parseInt(startDate.split("-")[2]);
                    startPicker.updateDate(startyear, startmonth, startday);

                } else {
                    starttime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    startDate = starttime.getText().toString();
                    startTime = DateUtil.parse(startDate, "yyyy-MM-dd");

                }
            }
        }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
        // The start date can be no later than the moment the activity was created.
        startPicker.getDatePicker().setMaxDate(calendar.getTime().getTime());
        starttime.setText(startCalendar.get(Calendar.YEAR) + "-" + (startCalendar.get(Calendar.MONTH) + 1) + "-" + (startCalendar.get(Calendar.DAY_OF_MONTH)));
        startDate = starttime.getText().toString();
        this.startTime = DateUtil.parse(startDate, "yyyy-MM-dd");
        Calendar endcalendar = Calendar.getInstance();
        // Calendar rolls an overflowing day over, so adding one day to the last day of a month
        // gives the first day of the next month.
        endcalendar.set(Calendar.DATE, endcalendar.get(Calendar.DATE) + 1);
        endPicker = new DatePickerDialog(DrugDataLayout.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // This local endTime shadows the field, which is why the accepted branch writes
                // through DrugDataLayout.this. The comparison uses the startTime field.
                long endTime = DateUtil.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                if (endTime < startTime) {
                    ToastUtil.show("小了");
                    int endyear = Integer.parseInt(endDate.split("-")[0]);
                    int endmonth = Integer.parseInt(endDate.split("-")[1]) - 1;
                    int endday = Integer.parseInt(endDate.split("-")[2]);
                    endPicker.updateDate(endyear, endmonth, endday);

                } else {
                    DrugDataLayout.this.endtime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    DrugDataLayout.this.endDate = DrugDataLayout.this.endtime.getText().toString();
                    DrugDataLayout.this.endTime = DateUtil.parse(endDate, "yyyy-MM-dd");
                }
            }
        }, endcalendar.get(Calendar.YEAR), endcalendar.get(Calendar.MONTH), endcalendar.get(Calendar.DAY_OF_MONTH) + 1);
        // The end picker's maximum is the incremented endcalendar, one day after the current time.
        endPicker.getDatePicker().setMaxDate(endcalendar.getTime().getTime());
        endtime.setText(endcalendar.get(Calendar.YEAR) + "-" + (endcalendar.get(Calendar.MONTH) + 1) + "-" + (endcalendar.get(Calendar.DAY_OF_MONTH)));
        endDate = endtime.getText().toString();
        // After this, startTime and endTime hold today and tomorrow, which are the range used
        // until the user picks other dates.
        endTime = DateUtil.parse(endDate, "yyyy-MM-dd");

        BgmAccountInfo selectedAccount = null;
        // The account is looked up in ObjectCache by a class name built from AppCache.beanPackage.
        // On ClassNotFoundException only the stack trace is printed and selectedAccount stays
        // null.
        try {
            selectedAccount = (BgmAccountInfo) ObjectCache.get(Class.forName(AppCache.beanPackage + "BgmAccountInfo"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        AppCache.getHttpDrug().getDrugRecords(selectedAccount.getId(), new HttpDrug.DrugCallback() {
            @Override
            public void getRecordID(double data) {
                // The data argument is not used. Filtering reads the range fields when the
                // response arrives, so any dates picked while the request was pending are applied.
                presenter.filterRecords(startTime,endTime);
            }

        });

    }
    /**
     * Exactly one of the two containers is visible after each call: the record list when the
     * presenter has filtered records, otherwise the empty placeholder.
     */
    public void updateDrugVisibility() {
        if (presenter.hasFilteredRecords()) {
            drug_show_line.setVisibility(View.VISIBLE);
            no_drug.setVisibility(View.GONE);
        } else {
            drug_show_line.setVisibility(View.GONE);
            no_drug.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id; add_drug_btn and continue_add_drug take the same action.
        int id = view.getId();
        if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.starttime) {
            showStartPicker();
        } else if (id == R.id.endtime) {
            showEndPicker();
        } else if (id == R.id.add_drug_btn) {
            presenter.openAddDrugInfo();
        } else if (id == R.id.continue_add_drug) {
            presenter.openAddDrugInfo();
        }
    }

    /**
     * Takes a time in milliseconds and shows it with both date and hour:minute.
     */
    public void showAddDrugTime(long addDrugTime){
        this.addDrugTime.setText(DateUtil.format(addDrugTime, "yyyy-MM-dd HH:mm"));
    }

    public void showStartPicker() {
        startPicker.show();
    }

    public void showEndPicker() {
        endPicker.show();
    }
}
