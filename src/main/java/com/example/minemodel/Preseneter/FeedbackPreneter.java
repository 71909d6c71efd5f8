/*
 * Sends the user's feedback text to the server. submitFeedback fills a BgmInfoOpinionDto with the
 * cached account id, the nickname and the text from the view, then posts it through the shared
 * HTTP client. The success callback only calls the base handler, so the view is not updated here.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.Feedback;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestBean.BgmInfoOpinionDto;
import com.miviza.basiclib.http.HttpCallback;
import com.miviza.basiclib.http.HttpClient;
import com.miviza.basiclib.http.RequestBuilder;

public class FeedbackPreneter extends BasePreseneter {
    private Activity activity;
    private Context context;
    private Feedback view;

    public FeedbackPreneter(Feedback target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }
    public void submitFeedback(){
        BgmInfoOpinionDto bgmInfoOpinionDto = new BgmInfoOpinionDto();
        BgmAccountInfo bgmAccountInfo = AppCache.getAccountInfo();
        // Without cached account info the DTO is still posted, but this method sets none of its
        // fields: no account id, name or content.
        if (bgmAccountInfo != null){
            bgmInfoOpinionDto.setAccId(bgmAccountInfo.getId());
            bgmInfoOpinionDto.setName(bgmAccountInfo.getNickName());
            // The content is read from the view at the moment of submitting, so it is whatever is
            // typed then.
            bgmInfoOpinionDto.setContent(view.getInputText());
        }
        String url = "http://203.0.113.10:8080/bgm-api/set/";
        HttpClient.getInstance()
                .withContext(context).send(RequestBuilder.create(url).body(bgmInfoOpinionDto)).enqueue(new HttpCallback(){
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);

            }
        });
    }
}
