/*
 * Second step of changing the account's phone number. sendCode rejects a number equal to the
 * cached one, then asks the server for a code for the new number using the cached account id, and
 * its callback sets codeVerified. submit goes on only once that flag is set. It sends the new
 * number with the code typed in the view. On callback it writes the number into the cached account
 * DTO and account info and opens AmendPhoneSucess.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.AmendPhoneSucess;
import com.example.minemodel.Activity.NewPhone;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.RequestBean.AccountUpdateParam;
import com.miviza.basiclib.bean.RequestHttp.HttpPhone;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtil;

public class NewPhonePreseneter extends BasePreseneter {


    private Activity activity;
    private Context context;
    private NewPhone view;
    /**
     * Set to true when the code request for the new number calls back; nothing here sets it back
     * to false.
     */
    boolean codeVerified = false;
    String newPhone, nonce;
    /**
     * Loaded once in the constructor, and still null if the class lookup fails.
     */
    BgmAccountDto account = null;
    BgmAccountInfo accountInfo = null;
    public NewPhonePreseneter(NewPhone target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
        //获取账户信息
        try {

            // The DTO is looked up by class here, while the other cached beans are read by key.
            account = (BgmAccountDto) ObjectCache.getByClass(Class.forName(AppCache.beanPrefix+"BgmAccountDto"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void sendCode(String phoneNumber){
        this.newPhone = phoneNumber;
        //检查手机号是否相同
        accountInfo = (BgmAccountInfo) ObjectCache.getByKey(AppCache.beanPrefix+"BgmAccountInfo");
        
        // With no cached account info the old number counts as empty, so any non-empty number
        // passes this check.
        String phone = accountInfo!=null?accountInfo.getPhoneNumber():"";
        if (phone.equals(phoneNumber)){
            ToastUtil.show("新手机号码和旧手机号码一致！请重新输入");
            return;
        }
        //请求服务器获取验证码
        AccountUpdateParam  updateParam = new AccountUpdateParam();
        updateParam.setId(account.getId());
        updateParam.setUpdateValue(phoneNumber);
        HttpPhone.getInstance().getNewPhoneCode(updateParam, context, new HttpPhone.CallbackPhone() {
            @Override
            public void getCode(Object code) {
                codeVerified = true;
            }
        });
    }
    public void submit(){
        if (codeVerified){
            AccountUpdateParam updateParam = new AccountUpdateParam();
            if (account != null){
                // newPhone is the number last passed to sendCode, so it is sent together with the
                // code from that request.
                nonce = view.getInputCode();
                updateParam.setId(account.getId());
                updateParam.setUpdateValue(newPhone);
                updateParam.setUpdateValue1(nonce);
            }
            // The request is sent whether or not account was loaded; only the parameter fields
            // depend on it.
            HttpPhone.getInstance().updatePhone(updateParam, context, new HttpPhone.CallbackPhone() {
                @Override
                public void getCode(Object code) {
                    //保存本地信息
                    account.setIdentifier(newPhone);
                    // Both cached copies receive the new number before the success screen opens,
                    // so later screens read it from the cache.
                    ObjectCache.save(account);
                    // accountInfo is the value read during sendCode, which is null if nothing was
                    // cached then.
                    if (accountInfo != null) {
                        accountInfo.setPhoneNumber(newPhone);
                        ObjectCache.save(accountInfo);
                    }
                    // 跳转界面
                    navigateTo(activity, AmendPhoneSucess.class,context);

                }
            });
    }else {
        ToastUtil.show("请先验证手机号 ");
        }
    }
}
