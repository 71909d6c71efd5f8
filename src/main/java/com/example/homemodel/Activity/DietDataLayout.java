/*
 * Shows diet history for a date range and offers a button to add a diet record. initViews binds
 * the views, creates the presenter, loads the account info and builds one DatePickerDialog for the
 * start date and one for the end date, then loads the diets. Each date is kept twice: as the shown
 * y-M-d text (startDate, endDate) and as parsed milliseconds (startTimeMillis, endTimeMillis).
 * Each picker's callback checks against the other's milliseconds, so an accepted range never has
 * the start after the end. The range defaults to today through tomorrow.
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

import com.example.homemodel.Preseneter.DietDataLayoutPreneter;
import com.example.homemodel.R;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.tool.DateUtil;
import com.miviza.basiclib.tool.ToastUtil;

import java.util.Calendar;

public class DietDataLayout extends BaseActivity implements View.OnClickListener{

    /**
     * Static and set in initViews; used only to look up toast strings.
     */
    private static Context currentContext;

    @BindView(R.id.image_back)
    ImageView imageback;

    @BindView(R.id.title_tv)
    TextView titletv;

    @BindView(R.id.add_diet_record)
    Button add_diet_record;

    @BindView(R.id.starttime)
    Button starttime;

    @BindView(R.id.endtime)
    Button endtime;

    private Unbinder unbinder;

    private DietDataLayoutPreneter presenter;

    /**
     * Taken when the activity is created and used only as the start picker's maximum date.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Unpadded year-month-day strings as shown on the buttons; each picker's reset on rejection
     * parses them back.
     */
    String startDate;
    String endDate;

    /**
     * Parsed values of startDate and endDate; each picker's callback compares against the other
     * one.
     */
    long startTimeMillis;
    long endTimeMillis;

    DatePickerDialog startDatePicker;
    DatePickerDialog endDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.diet_data_layout;
    }

    @Override
    public void initViews() {

        currentContext=DietDataLayout.this;

        unbinder = ButterKnife.bind(DietDataLayout.this);

        presenter=new DietDataLayoutPreneter(DietDataLayout.this,DietDataLayout.this,DietDataLayout.this);

        titletv.setText(R.string.diet_history);

        imageback.setOnClickListener(this);

        starttime.setOnClickListener(this);
        endtime.setOnClickListener(this);

        add_diet_record.setOnClickListener(this);

        presenter.loadBgmAccountInfo();

        // The start defaults to today, built from the Calendar month plus 1 because Calendar
        // counts months from 0.
        Calendar startCalender=Calendar.getInstance();
        startDatePicker=new DatePickerDialog(DietDataLayout.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // A start date later than the current end is rejected: a toast is shown and the
                // picker resets to the last accepted startDate. Dates are built as year-month-day
                // from the picker values without padding, the month counted from 1. Splitting on
                // "-" gives back the three numbers, however many digits each part has.
                if(DateUtil.parseToMillis(year + "-" + (month + 1) + "-" + day, "yyyy-MM-dd")>endTimeMillis) {

                    ToastUtil.showLong(currentContext.getResources().getText(R.string.starttimebig).toString());
                    // 月和日可能只有一位，按分隔符拆分
                    String[] startParts=startDate.split("-");
                    startDatePicker.updateDate(Integer.parseInt(startParts[0]),Integer.parseInt(startParts[1]) - 1,Integer.parseInt(startParts[2]));

                }else{

                    starttime.setText(year + "-" + (month + 1) + "-" + day);
                    startDate=starttime.getText().toString();
                    startTimeMillis= DateUtil.parseToMillis(startDate, "yyyy-MM-dd");
                }

            }
        },startCalender.get(Calendar.YEAR),startCalender.get(Calendar.MONTH),startCalender.get(Calendar.DAY_OF_MONTH));

        // The start date cannot be chosen past the moment the activity was created.
        startDatePicker.getDatePicker().setMaxDate(calendar.getTime().getTime());

        starttime.setText(startCalender.get(Calendar.YEAR) + "-" + (startCalender.get(Calendar.MONTH) + 1) + "-" + startCalender.get(Calendar.DAY_OF_MONTH));
        startDate=starttime.getText().toString();
        startTimeMillis= DateUtil.parseToMillis(startDate, "yyyy-MM-dd");

        // The end defaults to tomorrow; a lenient Calendar rolls a day past the month's end into
        // the next month.
        Calendar endCalender=Calendar.getInstance();
        endCalender.set( Calendar.DAY_OF_MONTH,endCalender.get(Calendar.DAY_OF_MONTH)+1);
        endDatePicker=new DatePickerDialog(DietDataLayout.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // An end earlier than the start is rejected with a toast and the picker resets to
                // the last accepted endDate; an end equal to the start is accepted.
                if(DateUtil.parseToMillis(year + "-" + (month + 1) + "-" + day, "yyyy-MM-dd")<startTimeMillis) {

                    ToastUtil.showLong(currentContext.getResources().getText(R.string.endtimesmall).toString());
                    // 月和日可能只有一位，按分隔符拆分
                    String[] endParts=endDate.split("-");
                    endDatePicker.updateDate(Integer.parseInt(endParts[0]),Integer.parseInt(endParts[1]) - 1,Integer.parseInt(endParts[2]));

                }else{

                    endtime.setText(year + "-" + (month + 1) + "-" + day);
                    endDate=endtime.getText().toString();
                    endTimeMillis= DateUtil.parseToMillis(endDate, "yyyy-MM-dd");
                }

            }
        },endCalender.get(Calendar.YEAR),endCalender.get(Calendar.MONTH),endCalender.get(Calendar.DAY_OF_MONTH)+1);

        // The end date cannot be chosen past tomorrow.
        endDatePicker.getDatePicker().setMaxDate(endCalender.getTime().getTime());

        endtime.setText(endCalender.get(Calendar.YEAR) + "-" + (endCalender.get(Calendar.MONTH) + 1) + "-" + endCalender.get(Calendar.DAY_OF_MONTH));
        endDate=endtime.getText().toString();
        endTimeMillis= DateUtil.parseToMillis(endDate, "yyyy-MM-dd");

        // Runs last, after both default dates and their millisecond values are set.
        presenter.loadDiets();
    }

    @Override
    public void onClick(View v) {

        int vId = v.getId();
        if (vId == R.id.image_back) {
            finish();

        }else if (vId == R.id.add_diet_record) {

            presenter.openAddDietInfo();

        }else if (vId == R.id.starttime) {

            showStartDatePicker();

        }else if (vId == R.id.endtime) {

            showEndDatePicker();
        }
    }

    public void showStartDatePicker(){
        startDatePicker.show();
    }

    public void showEndDatePicker(){
        endDatePicker.show();
    }

}
