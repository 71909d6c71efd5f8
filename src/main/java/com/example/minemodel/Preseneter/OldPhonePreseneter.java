/*
 * First step of changing the phone number. fetchCode requests a code for the current number, and
 * on callback keeps the returned value and sets codeFetched. goToNewPhone opens NewPhone only
 * after that, passing the value as the "oldCode" extra; otherwise it asks the user to fetch a code
 * first.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.example.minemodel.Activity.NewPhone;
import com.example.minemodel.Activity.OldPhone;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.RequestHttp.HttpPhone;
import com.miviza.basiclib.tool.ToastUtil;

public class OldPhonePreseneter extends BasePreseneter {


    private Activity activity;
    private Context context;
    private OldPhone view;
    boolean codeFetched = false;
    String code ;
    public OldPhonePreseneter(OldPhone target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }
    public void fetchCode(String phone){
        //获取验证码
        HttpPhone.getInstance().getPhoneCode(phone, context, new HttpPhone.CallbackPhone() {

            @Override
            public void getCode(Object code) {
                // The callback's value is cast to String, so a non-String value throws
                // ClassCastException here.
                OldPhonePreseneter.this.code = (String) code;
                codeFetched = true;
            }
        });
    }
    public void goToNewPhone(){
        if (codeFetched){
            Bundle bundle = new Bundle();
            // NewPhone has to read this extra under the key "oldCode".
            bundle.putString("oldCode",code);
            navigateTo(activity, NewPhone.class, context, bundle);
        }else {
            ToastUtil.show("请先获取验证码");
        }

    }
}
