/*
 * Backs the manual glucose entry form: it lets the user pick the test type, builds a new or edited
 * test result and posts it to the server. The cached BgmAccountInfo supplies the user id for both
 * requests, and the type picker, built in the constructor, reports the chosen text back to the
 * view. submitNewResult and updateResult both wrap time, value and type in a Metric, serialise it
 * to JSON with Gson as the param's test data, and close the view when the server answers with
 * success.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.ManualInputLayout;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.Metric;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.bean.TestResultParam;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.datepicker.DateTimeUtil;
import com.miviza.basiclib.tool.datepicker.PickerDialog;
import com.miviza.basiclib.tool.ObjectCache;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class ManualInputLayoutPreneter extends BasePreseneter {
    private ManualInputLayout view;
    private Activity activity;
    private Context context;
    String inputType;
    private PickerDialog typePicker;
    /**
     * Stays null if the class can't be resolved or nothing is cached; both submit methods read its
     * user id.
     */
    BgmAccountInfo accountInfo = null;

    public ManualInputLayoutPreneter(ManualInputLayout view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
        try {
            accountInfo = (BgmAccountInfo) ObjectCache.getByClass(Class.forName(AppCache.beanPackage + "BgmAccountInfo"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Built once here so that showTypePicker can open the same dialog again and again; if
        // construction throws, the exception is printed and typePicker stays null.
        initTypePicker();
    }

    public void initTypePicker() {
        try {


            typePicker = new PickerDialog(context, AppCache.getTypeOptions(),
                    new PickerDialog.Callback() {
                        @Override
                        public void onSelected(String text) {
                            // The chosen option text is kept and passed to the view as the
                            // detection period.
                            inputType = text;
                            view.setDetectionPeriod(inputType);
                        }
                    }, "类型");

            typePicker.setUse24Hour(true);
            typePicker.setShowAnimation(false);
            typePicker.setShowShadow(true);

        } catch (Exception e) {
            System.out.print(e);
        }
    }

    public void showTypePicker() {
        typePicker.show();
    }

    public void submitNewResult(float value, String time, String remark, int metric) {

        // The time text is trimmed before parsing; the same timestamp is used as both the meal
        // time and the metric time.
        long mealtime = DateTimeUtil.toTimestamp(time.trim(), true);

        TestResultParam param = new TestResultParam();
        param.setUserId(accountInfo.getUserInfoId());
        // A null id marks a new record, while updateResult sends the existing record's id.
        param.setId(null);
        param.setMealTime(mealtime);
        param.setClient_type(1);
        param.setRemarks(remark);

        Metric metricObj = new Metric();
        metricObj.setTime(mealtime);

        // Going through String.valueOf keeps the float's printed decimal form, so 5.45f becomes
        // 5.45 and rounds half up to 5.5.
        BigDecimal b = new BigDecimal(String.valueOf(value));
        double v = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        metricObj.setValGlu(v);
        metricObj.setMetricType(metric);
        param.setTest_data(new Gson().toJson(metricObj));


        HttpClient.getInstance().execute(
                RequestBuilder.create("http://203.0.113.1:8080/bgm-api/test/").addTestResult(param)
        ).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult response) {
                super.onSuccess(response);
                view.finish();
            }
        });


    }

    public void updateResult(UserTestResultRecordsDto result, String remark) {
        TestResultParam  param = new TestResultParam();
        param.setRemarks(remark);
        param.setUserId(accountInfo.getUserInfoId());
        param.setId(result.getId());
        param.setMealTime(result.getTestTime());
        param.setClient_type(1);
        Metric metricObj = new Metric();
        metricObj.setTime(result.getTestTime());
        // The stored value is rounded half up to one decimal in the same way, and the record's
        // meal type is sent as the metric type.
        metricObj.setValGlu(result.getTestValue().setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
        metricObj.setMetricType(result.getMealType());
        param.setTest_data(new Gson().toJson(metricObj));

        HttpClient.getInstance().execute(
                RequestBuilder.create("http://203.0.113.1:8080/bgm-api/test/").updateTestResult(param)
        ).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult response) {
                super.onSuccess(response);
                view.finish();
            }
        });
    }
}
