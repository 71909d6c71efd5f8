/*
 * Screen where a phone number is typed and a code is requested for it through HttpPhone. When
 * HttpPhone calls back, the number is saved under the "phone" preference and the Verification
 * screen opens, which reads that same preference.
 */
package com.telbeno.miviza;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.RequestHttp.HttpPhone;
import com.miviza.basiclib.tool.PreferenceStore;

public class WechatBindPhone extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.code_login_input_phone)
    EditText code_login_input_phone;
    @BindView(R.id.get_code_bt)
    Button get_code_bt;

    @Override
    public int getLayoutId() {
        return R.layout.wechat_bind_phone;
    }


    @Override
    public void initViews() {


        get_code_bt.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.get_code_bt:

                HttpPhone.getInstance().getPhoneCode(getPhone(), this, new HttpPhone.CallbackPhone() {
                    @Override
                    public void getCode(Object secret) {
                        // getPhone is read again here, so the saved number is whatever the field
                        // holds when the callback runs.
                        PreferenceStore.putString("phone", getPhone());
                        Intent intent = new Intent(AppCache.getInstance().getContext(), Verification.class);
                        startActivity(intent);
                    }
                });


                break;

        }

    }



    /**
     * Returns the raw field text, unchecked and untrimmed; empty text passes through as an empty
     * string.
     */
    public String getPhone() {
        return code_login_input_phone.getText().toString();
    }


}
