/*
 * Sends the phone-related account requests: one asks for a phone code, one asks for a code for a
 * new number, and one changes the number. getInstance hands out a single shared instance. Each
 * call attaches the given Context to the HTTP client. Response data reaches CallbackPhone only
 * when the result is non-null and its code is 20000; any other outcome never reaches the callback.
 */
package com.miviza.basiclib.bean.RequestHttp;

import android.content.Context;

import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestBean.AccountUpdateParam;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;

public class HttpPhone {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpPhone httpPhone;
    public static HttpPhone getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (httpPhone == null) {
            synchronized (HttpPhone .class) {
                if (httpPhone == null) {
                    httpPhone = new HttpPhone();
                }
            }
        }
        return httpPhone;
    }
    public void getPhoneCode(String phone, Context context, CallbackPhone callbackPhone)  {
        HttpClient.getInstance().withContext(context).execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/")
                .getPhoneCode(phone)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                // 20000 is the only code treated as success. With any other code, or a null
                // result, the caller receives no callback and must not wait for one.
                if (result !=null && result.getCode() ==20000){
                    callbackPhone.getCode(result.getData());
                }
            }
        });
    }
    public void getNewPhoneCode(AccountUpdateParam accountUpdateParam, Context context, CallbackPhone callbackPhone)  {
        HttpClient.getInstance().withContext(context).execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/account/update/")
                .getNewPhoneCode(accountUpdateParam)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                if (result !=null && result.getCode() ==20000){
                    callbackPhone.getCode(result.getData());
                }
            }
        });
    }
    /**
     * Uses the same success rule as the two code requests; getCode receives whatever data the
     * server returns for the update.
     */
    public void updatePhone(AccountUpdateParam  accountUpdateParam, Context context, CallbackPhone callbackPhone)  {
        HttpClient.getInstance().withContext(context).execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/account/update/")
                .updatePhone(accountUpdateParam)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                if (result !=null && result.getCode() ==20000){
                    callbackPhone.getCode(result.getData());
                }
            }
        });
    }
    /**
     * The parameter is an Object, so one callback type can carry whatever data each of the three
     * requests returns.
     */
    public interface CallbackPhone{
        void getCode(Object code);
    }
}
