/*
 * Updates the signed-in user's nickname on the server and copies it into the locally cached
 * account info. updateNick takes the account id from the cached account DTO and posts a UserNick
 * body through the shared HTTP client. When the result matches, it writes the new nickname into
 * the cached BgmAccountInfo, shows the server's message and calls onNickSaved on the ChangeNick
 * view.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.ChangeNick;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserNick;
import com.miviza.basiclib.http.HttpCallback;
import com.miviza.basiclib.http.HttpClient;
import com.miviza.basiclib.http.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtil;

public class ChangeNickPreseneter extends BasePreseneter {

    private Activity activity;
    private Context context;
    private ChangeNick view;

    public ChangeNickPreseneter(ChangeNick target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }
    //更新用户昵称
    public void updateNick(final String nickName){
        // The cache key is the bean prefix plus the class's simple name. When no account DTO is
        // cached, nothing is sent and the view gets no callback.
        BgmAccountDto accountDto = (BgmAccountDto) ObjectCache.getByKey(AppCache.beanPrefix+"BgmAccountDto");
        if (accountDto != null){
            UserNick userNick = new UserNick();
            userNick.setId(accountDto.getAccid());
            userNick.setNickName(nickName);
            String url = "http://203.0.113.10:8080/bgm-api/acc-info/";
            HttpClient.getInstance()
                    .withContext(context).send(RequestBuilder.create(url).body(userNick)).enqueue(new HttpCallback(){
                @Override
                public void onSuccess(ReponesResult result) {
                    super.onSuccess(result);
                    // Only a non-null result with code 20000 changes the cache. Any other result
                    // leaves the local nickname as it was.
                    if (result != null && result.getCode() == 20000){
                        BgmAccountInfo accountInfo = (BgmAccountInfo) ObjectCache.getByKey(AppCache.beanPrefix + "BgmAccountInfo");
                        // The toast and the view callback run only when account info is cached,
                        // and only after the new nickname has been saved into it.
                        if (accountInfo != null){
                            accountInfo.setNickName(nickName);
                            ObjectCache.save(accountInfo);
                            ToastUtil.show(result.getMessage());
                            view.onNickSaved();
                        }
                    }
                }
            });
        }

    }
}
