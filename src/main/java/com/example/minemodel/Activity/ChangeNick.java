/*
 * Edits the user's nickname. The input field starts with the cached account's nickname. A tap on
 * changename checks the text in order: not empty, then 4 to 15 characters, then no special
 * characters. Only text that passes all three checks goes to ChangeNickPreseneter.updateNick; the
 * first failing check shows a toast and stops. The back arrow finishes the activity.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.ChangeNickPreseneter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeNick extends BaseActivity implements  View.OnClickListener {
    private static Context appContext;
    private  Unbinder unbinder;
    private ChangeNickPreseneter presenter ;
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.changename)
    Button changename;
    @BindView(R.id.input_code)
    EditText input_code;

    @Override
    public int getLayoutId() {
        return R.layout.changenick;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        appContext=this;
        unbinder = ButterKnife.bind(this);
        titletv.setText(R.string.changenick);
        presenter = new ChangeNickPreseneter(this, this, this);
        // With no cached account, the input starts empty.
        BgmAccountInfo accountInfo = (BgmAccountInfo) ObjectCache.read(AppCache.keyPrefix+"BgmAccountInfo");
        if (accountInfo != null) {
            input_code.setText(accountInfo.getNickName());
        }
        imageback.setOnClickListener(this);
        changename.setOnClickListener(this);
    }

    public void onNickSaved() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.changename:
                // Empty text is checked first, so the length check below never sees a zero length.
                if(TextUtils.isEmpty(input_code.getText())){
                    ToastUtil.showToast(getString(R.string.nick_not_empty));
                }else {
                    // Length is counted in chars of the current text. For example, "abc" (3) and a
                    // 16-char name are rejected, while "abcd" (4) passes. return exits onClick
                    // without reaching updateNick.
                    if(input_code.length()<4|| input_code.length()>15){
                        ToastUtil.showToast("不在要求昵称的长度范围");
                        return;
                    }
                    // A character class of ASCII and full-width punctuation. Letters, digits and
                    // characters not listed, such as the underscore, pass.
                    Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                    // Each character is matched alone, so find() means that one character is in
                    // the class. For "ab@cd" the check fails at index 2 and no request is made.
                    for (int i=0;i<input_code.getText().length();i++){
                        Matcher m = p.matcher(String.valueOf(input_code.getText().charAt(i)));
                        if(m.find()){
                            ToastUtil.showToast("昵称包含特殊字符");
                            return;
                        }
                    }
                    // Reached only after all three checks pass; the text is passed as a String.
                    presenter.updateNick(input_code.getText().toString());
                }
                break;

            case R.id.image_back:
                finish();
                break;
        }
    }
}
