/*
 * Shows the account-and-security screen. initViews binds the views, sets the title and builds an
 * AccountAndSecurityPreseneter over this activity. It then fills the phone field from an account
 * record cached under AppCache.keyPrefix plus "BgmAccountInfo". Clicks arrive in onClick: the back
 * arrow closes the screen, and the account row hands off to the presenter's openOldPhone.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.AccountAndSecurityPreseneter;
import com.example.minemodel.R;
import com.example.minemodel.R2;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.ObjectCache;

public class AccountAndSecurity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView titletv;
    @BindView(R2.id.phonenumber)
    TextView phonenumber;
    @BindView(R2.id.account_number_and_security)
    LinearLayout accountnumberandsecurity;
   private  Unbinder unbinder;
    private static Context context;
    private AccountAndSecurityPreseneter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.account_and_security;
    }

    @Override
    public void initViews() {
        context=this;
        // ButterKnife.bind assigns the annotated view fields through the matching _ViewBinding
        // class and returns the Unbinder kept in unbinder; the view fields are read only after
        // this call.
        unbinder= ButterKnife.bind(this);
        titletv.setText(R.string.account_number_and_security);
        presenter=new AccountAndSecurityPreseneter(this,this,this);
        imageback.setOnClickListener(this);
        BgmAccountInfo info  = (BgmAccountInfo) ObjectCache.readObject(AppCache.keyPrefix+"BgmAccountInfo");
        // With no cached record the phone view keeps whatever text the layout gives it; otherwise
        // the stored number is shown as AppCache.formatPhone formats it.
        if(info!=null){
            phonenumber.setText(AppCache.formatPhone(info.getPhoneNumber()));
        }
        accountnumberandsecurity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i=v.getId();
        if(i==R.id.image_back){
            finish();
        }else if(i==R.id.account_number_and_security){
           presenter.openOldPhone();
        }
    }


}
