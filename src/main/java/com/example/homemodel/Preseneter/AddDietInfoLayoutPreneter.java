/*
 * Backs the add/edit diet screen. The constructor loads the cached account. A type picker can be
 * built with or without an initial position and then shown, and its choice is pushed back to the
 * view. saveDietRecord and updateDietRecord read the time text from the screen, wrap the food id
 * and amount in a one-element JSON list, and send an add or update request; both finish the screen
 * only on success. openDietClassify starts the food list for a result, and deleteDietRecord sends
 * a delete request with no follow-up.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.homemodel.Activity.AddDietInfoLayout;
import com.example.homemodel.Activity.DietClassify;
import com.example.homemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestBean.UsedMealParam;
import com.miviza.basiclib.bean.RequestBean.UserDietRecordsParam;
import com.miviza.basiclib.bean.RequestBean.UserDietRecordsParam1;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.datepicker.TypePickerDialog;
import com.miviza.basiclib.tool.datepicker.DateParser;
import com.miviza.basiclib.tool.ObjectCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddDietInfoLayoutPreneter extends BasePreseneter
{
    private AddDietInfoLayout view;
    private Activity activity;
    private Context context;
    /**
     * Stays null until the constructor's cache load succeeds; save, update and delete all read its
     * user info id.
     */
    BgmAccountInfo accountInfo = null;
    private TypePickerDialog typePicker;
    String selectedType;

    public AddDietInfoLayoutPreneter(AddDietInfoLayout view, Activity activity, Context context)
    {
        this.view = view;
        this.activity = activity;
        this.context = context;

        try {
            // The account class is resolved by name from AppCache.beanPackage. If that lookup
            // fails, the trace is printed and accountInfo stays null.
            accountInfo = (BgmAccountInfo) ObjectCache.load(Class.forName(AppCache.beanPackage + "BgmAccountInfo"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only builds the picker; showTypeDialog has to be called afterwards to display it.
     */
    public void openTypePicker() {
        buildTypePicker();
    }

    public void openTypePickerAt(int postion) {
        buildTypePickerAt(postion);
    }

    /**
     * Any exception while building is printed and swallowed, and typePicker keeps whatever it held
     * before, possibly null.
     */
    public void buildTypePicker() {
        try{
            typePicker = new TypePickerDialog(context, AppCache.getMealTypes(), new TypePickerDialog.OnSelectedListener() {
                @Override
                public void onSelected(String type) {
                    selectedType = type;
                    view.setDietType(selectedType);
                }
            }, "类型");
            typePicker.setLoopEnabled(true);
            typePicker.setShowSelection(false);
            typePicker.setOutsideCancel(true);
        }catch(Exception e)
        {
            System.out.print(e);
        }
    }

    /**
     * Same as buildTypePicker, except that it opens at postion and shows the selection.
     */
    public void buildTypePickerAt(int postion) {
        try{
            typePicker = new TypePickerDialog(context, AppCache.getMealTypes(), new TypePickerDialog.OnSelectedListener() {
                @Override
                public void onSelected(String type) {
                    selectedType = type;
                    view.setDietType(selectedType);
                }
            }, "类型", postion);
            typePicker.setLoopEnabled(true);
            typePicker.setShowSelection(true);
            typePicker.setOutsideCancel(true);
        }catch(Exception e)
        {
            System.out.print(e);
        }
    }

    /**
     * foodId and value become the submitted food entry; typeNum and note go into the record
     * unchanged.
     */
    public void saveDietRecord(int foodId,double value,int typeNum,String note)
    {

        UserDietRecordsParam param;
        UsedMealParam usedParam;
        param = new UserDietRecordsParam();
        String amountText = ((EditText)this.view.findViewById(R.id.diet_num)).getText().toString().trim();
        double valueNum = Double.valueOf(amountText);
        String time = ((TextView)this.view.findViewById(R.id.time)).getText().toString().trim();
        // The time is taken from the screen's text, not from the arguments.
        long timeMillis = DateParser.parse(time,true);
        List<UsedMealParam> listSubmitPam= new ArrayList<>();
        usedParam = new UsedMealParam();
        usedParam.setId(foodId);
        usedParam.setValue( value);
        listSubmitPam.add(usedParam);
        // Gson turns the list into a JSON array string with one object. For example, food 12 with
        // value 150.0 becomes a single-element array holding those two numbers, sent in usedFoods.
        String json = new Gson().toJson(listSubmitPam);
        param.setUserId(accountInfo.getUserInfoId());
        param.setUsedFoods(json);
        param.setTime(timeMillis);
        param.setType(typeNum);
        param.setRemarks(note);

        // Hands off to the add request; the screen closes only when that request succeeds.
        this.submitDietRecord(param);
    }
    /*进行饮食记录的修改*/
    public void updateDietRecord(int foodId,double value,int typeNum,String note,long recordId)
    {
        // Builds the same payload as saveDietRecord, but in the update bean, which also carries
        // recordId to name the record being changed.
        UserDietRecordsParam1 param;

        UsedMealParam usedParam;
        param = new UserDietRecordsParam1();
        String amountText = ((EditText)this.view.findViewById(R.id.diet_num)).getText().toString().trim();
        double valueNum = Double.valueOf(amountText);
        String time = ((TextView)this.view.findViewById(R.id.time)).getText().toString().trim();
        long timeMillis = DateParser.parse(time,true);
        List<UsedMealParam> listSubmitPam= new ArrayList<>();
        usedParam = new UsedMealParam();
        usedParam.setId(foodId);
        usedParam.setValue( value);
        listSubmitPam.add(usedParam);
        String json = new Gson().toJson(listSubmitPam);
        param.setUserId(accountInfo.getUserInfoId());
        param.setId(recordId);
        param.setUsedFoods(json);
        param.setTime(timeMillis);
        param.setType(typeNum);
        param.setRemarks(note);
        this.submitDietRecordUpdate(param);
    }
    public void submitDietRecord(UserDietRecordsParam param){
        // Only onSuccess is overridden, so a failed request leaves the screen open with its input.
        HttpClient.getInstance().request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/meal/").addMealRecord(param)).execute(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                view.finish();
            }
        });
    }
    /*修改网络请求*/
    public void submitDietRecordUpdate(UserDietRecordsParam1 param){
        // Sends to the update endpoint; as with adds, only success closes the screen.
        HttpClient.getInstance().request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/meal/").updateMealRecord(param)).execute(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                view.finish();
            }
        });
    }
    public void openDietClassify() {
        try {
            // Starts the food list with an empty bundle and request code 0, so the chosen food
            // comes back through the activity's result callback. Any exception is printed and
            // dropped.
            Intent intent = new Intent();
            intent.setClass(context, DietClassify.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
        }
        catch (Exception e) {
            System.out.println(e);
        }
    }

    public void showTypeDialog() {
        // Needs a prior openTypePicker or openTypePickerAt call, otherwise typePicker is null.
        typePicker.showPicker();
    }
    /*
   删除操作
    */
    public void deleteDietRecord(long id)
    {
        // The record id is sent with the account's user info id. Success does nothing beyond the
        // base callback, so the screen is not finished.
        HttpClient.getInstance().request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/meal/").deleteMealRecord(id, accountInfo.getUserInfoId().longValue())).execute(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
            }
        });
    }
}
