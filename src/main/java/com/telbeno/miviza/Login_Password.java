/*
 * Account-password login. The entered account must equal one of three fixed names and the password
 * must equal the fixed password field; otherwise an error toast is shown. A match calls
 * AppCache.getUpLogin().upLogin with login type password. A non-null result marks the app logged
 * in, caches the BgmAccountDto from the reply and opens MyHome.
 */
package com.telbeno.miviza;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.UpLogin;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtils;
import com.telbeno.miviza.base.MyHome;

/**
 * 登陆注册
 */
public class Login_Password extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.login_account)
    TextView login_account;//用户名
    @BindView(R.id.login_password)
    TextView login_password;
    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.login_app)
    Button login_app;//登陆
    @BindView(R.id.wechat)
    Button wechat;


   /**
    * The accepted account names; all three use the same password field below.
    */
   String account1="test001";
    String account2="test002";
    String account3="test003";
    String password="<password>";


    @Override
    public int getLayoutId() {
        return R.layout.login_password;
    }

    @Override
    public void initViews() {
        // Only the login button gets a listener, so the bound back arrow and wechat button do
        // nothing on this screen.
        login_app.setOnClickListener(this);
        titletv.setText("登陆");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_app:
                // Both fields are compared exactly, with no trimming, so a trailing space fails
                // the match.
                if(login_account.getText().toString().equals(account1)&&login_password.getText().toString().equals(password)){
                    login(account1,"password",password);

                }else if(login_account.getText().toString().equals(account2)&&login_password.getText().toString().equals(password)){
                    login(account2,"password",password);

                }else if(login_account.getText().toString().equals(account3)&&login_password.getText().toString().equals(password)){
                   login(account3,"password",password);

                }else {
                    ToastUtils.showShort("账号或者密码错误");
                }
                break;
        }
    }
    public void login(String account, String loginType, String pass){
        try{
              // The result arrives through BackCallBack; an exception thrown while starting the
              // call is printed and dropped.
              AppCache.getUpLogin().upLogin(account,loginType,pass,this,new UpLogin.BackCallBack(){

                  @Override
                  public void onCallback(ReponesResult result) {
                      //存储account登录信息
                      if (result != null) {
                          // Set for any non-null result, even when saveAccount finds no data to
                          // store.
                          AppCache.setLoggedIn(true);
                          Intent intent=new Intent(AppCache.getInstance().getContext(),MyHome.class);
                          saveAccount(result);
                          startActivity(intent);
                      }
                  }
              });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void saveAccount(ReponesResult result){
        // A reply without data returns without touching the cache.
        BgmAccountDto account = (BgmAccountDto) result.getData();
        if (account == null) {
            return;
        }

        ObjectCache.save(account);

        if(account==null){
            ToastUtils.showShort("儲存Account登陆信息失败");
        }
    }
}
