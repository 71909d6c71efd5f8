/*
 * Shows the sport-history screen and keeps a start/end date range for it. initViews binds the
 * views, builds the presenter, wires the back, add and two date buttons to onClick, asks the
 * presenter to load records, and then builds two date dialogs. The dialog listeners share four
 * fields: the shown text and the parsed milliseconds of each bound. Each listener refuses a date
 * that would put the start after the end, shows a toast, and rolls its dialog back to the last
 * accepted text. The show methods need initViews to have built the dialogs first.
 */
package com.example.homemodel.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.homemodel.Preseneter.SportDataLayoutPreneter;
import com.example.homemodel.R;
import com.example.homemodel.R2;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.tool.DateUtil;
import com.miviza.basiclib.tool.ToastUtil;

import java.util.Calendar;

public class SportDataLayout extends BaseActivity implements View.OnClickListener{

    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView titletv;
    @BindView(R2.id.add_sport_record)
    Button add_sport_record;

    @BindView((R2.id.starttime)) Button starttime;
    @BindView(R2.id.endtime) Button endtime;


    private static Context currentActivity;
    private Unbinder unbinder;
    private SportDataLayoutPreneter presenter;
    private Calendar today = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.sport_data_layout;
    }

    @Override
    public void initViews() {
        currentActivity = this;
        // Binding fills the @BindView fields, so it has to run before titletv and the buttons are
        // touched.
        unbinder = ButterKnife.bind(this);

        // The activity is passed as view, as activity and as context.
        presenter = new SportDataLayoutPreneter(this, this, this);
        //修改标题
        titletv.setText(R.string.sport_history);

        //点击事件绑定
        imageback.setOnClickListener(this);
        starttime.setOnClickListener(this);
        endtime.setOnClickListener(this);
        add_sport_record.setOnClickListener(this);

        //加载数据
        presenter.loadSportRecords();


        // The start bound defaults to the current day.
        Calendar calendar = Calendar.getInstance();
        startDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence month + 1. Picking day 5 of the third
                // month gives month 2 and the text y-3-5, with no zero padding.
                long nowdatatime = DateUtil.toMillis(year + "-" + (month + 1) + "-"+ dayOfMonth, "yyyy-MM-dd");
                // Only a start strictly after the end is refused, so a start equal to the end
                // passes. endTimeMillis is set further down in initViews, before either dialog can
                // be shown.
                if (nowdatatime > endTimeMillis) {
                    ToastUtil.show("大了");
                    // Rolls the dialog back to startDateText, split on "-".
                    startDatePicker.updateDate(Integer.parseInt(startDateText.split("-")[0]), Integer.parseInt(startDateText.split("-")[1]) - 1, Integer.parseInt(startDateText.split("-")[2]));
                    return;
                }
                // startDateText is read back from the button text, and the rollback split depends
                // on that text keeping its y-M-d form.
                starttime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                startDateText = starttime.getText().toString();
                startTimeMillis = DateUtil.toMillis(startDateText, "yyyy-MM-dd");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The today field is captured when the activity object is created, so later start dates
        // can't be picked.
        startDatePicker.getDatePicker().setMaxDate(today.getTime().getTime());
        starttime.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        startDateText = starttime.getText().toString();
        startTimeMillis = DateUtil.toMillis(startDateText, "yyyy-MM-dd");

        calendar = Calendar.getInstance();
        // Moves the end bound to tomorrow. Calendar is lenient by default, so on the last day of a
        // month this rolls over to the 1st of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        endDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Converting month in place lets both the millis string and the button text use
                // the one-based value.
                month += 1;
                long nowdatatime = DateUtil.toMillis(year + "-" + month + "-"+ dayOfMonth, "yyyy-MM-dd");
                // Refuses an end strictly before the start; equal dates pass.
                if (nowdatatime < startTimeMillis) {
                    ToastUtil.show("小了");
                    endDatePicker.updateDate(Integer.parseInt(endDateText.split("-")[0]), Integer.parseInt(endDateText.split("-")[1]) - 1, Integer.parseInt(endDateText.split("-")[2]));
                    return;
                }
                endtime.setText(year + "-" + (month) + "-" + dayOfMonth);
                endDateText = endtime.getText().toString();
                endTimeMillis = DateUtil.toMillis(endDateText, "yyyy-MM-dd");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 1);
        // End dates are capped at this calendar's moment, one day ahead of now.
        endDatePicker.getDatePicker().setMaxDate(calendar.getTime().getTime());
        // The initial end text is tomorrow, so the default range runs from today to tomorrow.
        endtime.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        endDateText = endtime.getText().toString();
        endTimeMillis = DateUtil.toMillis(endDateText, "yyyy-MM-dd");

    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; any other id is ignored.
        int id = v.getId();
        if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.add_sport_record) {
            presenter.openAddSportInfo();
        } else if (id == R.id.starttime) {
            showStartDatePicker();
        } else if (id == R.id.endtime) {
            showEndDatePicker();
        }
    }

    /**
     * These hold the last accepted bounds, as unpadded y-M-d text and as parsed millis. The
     * listeners keep each pair in step and compare against the other bound's millis.
     */
    String startDateText;
    String endDateText;
    long startTimeMillis;
    long endTimeMillis;

    /**
     * Built once in initViews and reused by the show methods, so a rejected pick rolls back the
     * same dialog instance.
     */
    DatePickerDialog startDatePicker;
    DatePickerDialog endDatePicker;

    public void showStartDatePicker() {
        startDatePicker.show();
    }
    public void showEndDatePicker() {
        endDatePicker.show();
    }
}
