/*
 * Backs the add/edit sport screen. The constructor loads the cached account, and openSportClassify
 * starts the sport list for a result. Save and update read the time text from the screen, wrap the
 * sport id and amount in a one-element JSON list, and send it. putSportRecord sends the add
 * request and postSportRecord the update; each finishes the screen only on success.
 * deleteSportRecord sends a delete and does nothing further.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.homemodel.Activity.AddSportInfoLayout;
import com.example.homemodel.Activity.SportClassify;
import com.example.homemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestBean.UsedSportParam;
import com.miviza.basiclib.bean.RequestBean.UserSportRecordsParam;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.datepicker.DateParser;
import com.miviza.basiclib.tool.ObjectCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddSportInfoLayoutPreneter extends BasePreseneter {
    private AddSportInfoLayout view;
    private Activity activity;
    private Context context;
    /**
     * Null if the constructor's class lookup fails; save, update and delete all read its user info
     * id.
     */
    BgmAccountInfo accountInfo = null;
    public AddSportInfoLayoutPreneter(AddSportInfoLayout view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;

        try{
            accountInfo = (BgmAccountInfo)ObjectCache.load(Class.forName(AppCache.beanPackage + "BgmAccountInfo"));
        }catch(ClassNotFoundException e){
            e.printStackTrace();
        }

    }

    public void openSportClassify() {
        try {
            Intent intent = new Intent();
            // Uses an empty bundle and request code 0, so the chosen sport comes back through the
            // activity's result callback. Exceptions are printed and dropped.
            intent.setClass(context, SportClassify.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
        }
        catch (Exception e) {
            System.out.println(e);
        }
    }
    /**
     * sport_id and sport_num make up the single submitted entry; unlike the diet record, no type
     * is set.
     */
    public void saveSportRecord(long sport_id,double sport_num,String note)
    {
        UserSportRecordsParam param;
        UsedSportParam usedParam;
        param = new UserSportRecordsParam();
        String value = ((EditText)this.view.findViewById(R.id.sport_time)).getText().toString().trim();
        double valueNum = Double.valueOf(value);
        String time = ((TextView)this.view.findViewById(R.id.time)).getText().toString().trim();
        // The record time comes from the screen's time text rather than from an argument.
        long timeMillis = DateParser.parse(time,true);
        List<UsedSportParam> listSubmitPam= new ArrayList<>();
        usedParam = new UsedSportParam();
        usedParam.setId(sport_id);
        usedParam.setValue( sport_num);
        listSubmitPam.add(usedParam);
        // For sport 3 with amount 30.0, usedSports holds a JSON array with one object for that
        // pair.
        String json = new Gson().toJson(listSubmitPam);
        param.setUserId(accountInfo.getUserInfoId());
        param.setUsedSports(json);
        param.setTime(timeMillis);
        param.setRemarks(note);
        // Goes to the add endpoint through putSportRecord.
        this.putSportRecord(param);
    }
    /*
   删除操作
    */
    public void deleteSportRecord(long id)
    {
        // The record id is sent with the account's user info id; success leaves the screen open.
        HttpClient.getInstance().request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/sport/").deleteSportRecord(id, accountInfo.getUserInfoId().longValue())).execute(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
            }
        });
    }
    /*修改运动记录*/
    public void updateSportRecord(long sport_id,double sport_num,String note,long recordId)
    {
        // Builds the same payload as saveSportRecord, with recordId naming the record to change.
        UserSportRecordsParam param;
        UsedSportParam usedParam;
        param = new UserSportRecordsParam();
        String value = ((EditText)this.view.findViewById(R.id.sport_time)).getText().toString().trim();
        double valueNum = Double.valueOf(value);
        String time = ((TextView)this.view.findViewById(R.id.time)).getText().toString().trim();
        long timeMillis = DateParser.parse(time,true);
        List<UsedSportParam> listSubmitPam= new ArrayList<>();
        usedParam = new UsedSportParam();
        usedParam.setId(sport_id);
        usedParam.setValue( sport_num);
        listSubmitPam.add(usedParam);
        String json = new Gson().toJson(listSubmitPam);
        param.setUserId(accountInfo.getUserInfoId());
        param.setId(recordId);
        param.setUsedSports(json);
        param.setTime(timeMillis);
        param.setRemarks(note);
        // Although the bean type is shared with adds, this call goes to the update endpoint.
        this.postSportRecord(param);
    }

    public void putSportRecord(UserSportRecordsParam param) {
        // Only onSuccess is handled, so on failure the screen stays open.
        HttpClient.getInstance().request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/sport/").addSportRecord(param)).execute(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                view.finish();
            }
        });
    }
    public void postSportRecord(UserSportRecordsParam param){
        HttpClient.getInstance().request(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/sport/").updateSportRecord(param)).execute(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                view.finish();
            }
        });
    }
}
