/*
 * Screen that lets a user start device binding or manual entry, and shows popups for the binding
 * state. initViews binds the views, creates the presenter and reads the cached account. onClick
 * routes the back, bind and manual-entry buttons. When the account's user info id is null or zero,
 * the bind button hands off to the presenter's scanner and sets waitingForBind. The next onResume
 * then re-reads the cached account and shows the success popup once the id is non-zero. Both
 * popups are held in one shared static field and shown centred.
 */
package com.example.homemodel.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.homemodel.Preseneter.IntelligentInputLayoutPreneter;
import com.example.homemodel.R;
import com.example.homemodel.R2;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.CustomPopupWindow;

public class IntelligentInputLayout extends BaseActivity implements View.OnClickListener{

    /**
     * Static so the popup builder and its click listeners can reach it; it is set in initViews,
     * which must run before any popup is shown because both popups inflate their anchor view from
     * it.
     */
    private  static Context appContext;
    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView titletv;
    @BindView(R2.id.binding_device)
    Button binding_device;
    @BindView(R2.id.manual_input)
    TextView manual_input;

    private IntelligentInputLayoutPreneter presenter;
    private  static  CustomPopupWindow popupWindow;
    private Unbinder unbinder;

    BgmAccountInfo accountInfo;
    private Activity activity;
    /**
     * True only between starting a scan in onClick and the first onResume that finds a non-zero
     * user info id.
     */
    private Boolean waitingForBind = false;

    @Override
    protected void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
    }
    @Override
    public int getLayoutId() {
        return R.layout.lntelligent_input_layout;
    }

    /**
     * ButterKnife.bind must run before the bound fields below are used, or they would still be
     * null.
     */
    @Override
    public void initViews() {
        appContext = this;
        activity = this;
        unbinder = ButterKnife.bind(this);
        presenter = new IntelligentInputLayoutPreneter(this,this,this);
        titletv.setText(R.string.intelligent_input);

        imageback.setOnClickListener(this);
        binding_device.setOnClickListener(this);
        manual_input.setOnClickListener(this);

        // onClick decides bound versus unbound from this copy; it is refreshed only in onResume
        // while a bind is pending.
        accountInfo = AppCache.getAccountInfo();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
             finish();
        } else if (id == R.id.binding_device) {
             // With no cached account the bind button does nothing.
             if (accountInfo != null){
                 // A null id and an id of 0 both count as unbound; for example, id 0 starts the
                 // scanner, while id 5 shows the already-bound notice.
                 if ((accountInfo.getUserInfoId()!=null)&&accountInfo.getUserInfoId()!=0){
                     showAlreadyBoundDialog();
                 }else{
                     // Not bound yet: start binding and check the result in onResume
                     presenter.openScanner();
                     // Set after the hand-off so the next onResume polls the cache for the new id.
                     waitingForBind= true;
                 }
             }

        } else if (id == R.id.manual_input) {
            presenter.openManualInput();
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        if (waitingForBind){
            // Reload the account to see whether binding has succeeded
            accountInfo = AppCache.getAccountInfo();
            // If the id is still null or zero, the flag stays set and every later resume checks
            // again.
            if ((accountInfo!= null )&& accountInfo.getUserInfoId()!= null && accountInfo.getUserInfoId()!= 0){
                showBindingSuccess();
                waitingForBind = false;
            }
        }
    }

    public void showBindingSuccess(){

        // Both list buttons open the same GluIntelligenceList screen, and outside touches are not
        // enabled for this popup.
        popupWindow = new CustomPopupWindow.Builder(appContext)
                .setLayoutRes(R.layout.binding_success)
                .setBackgroundAlpha(0.6f).setChildViewListener(new CustomPopupWindow.ChildViewListener() {
                    @Override
                    public void onChildViewCreated(View view, int layoutResId) {
                        view.findViewById(R.id.recent_data).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity,GluIntelligenceList.class);
                                appContext.startActivity(intent);
                            }
                        });
                        view.findViewById(R.id.history_record).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity,GluIntelligenceList.class);
                                appContext.startActivity(intent);
                            }
                        });
                    }
                })
                .setOutsideTouchable(false)
                .build();
        // A newly inflated copy of the screen layout is passed as the anchor for centring, not the
        // view already on screen.
        popupWindow.showAtLocation(LayoutInflater.from(appContext).inflate(R.layout.lntelligent_input_layout, null),Gravity.CENTER, 0, 0);
    }

    /**
     * Reuses the confirmation layout with its cancel button hidden, so the confirm button is its
     * only button; that button dismisses through the shared static field.
     */
    private void showAlreadyBoundDialog(){
        popupWindow = new CustomPopupWindow.Builder(this)
                .setLayoutRes(R.layout.amend_pop)
                .setBackgroundAlpha(0.6f)
                .setChildViewListener(new CustomPopupWindow.ChildViewListener() {
                    @Override
                    public void onChildViewCreated(View view, int layoutResId) {
                        (view.findViewById(R.id.amend_cacle)).setVisibility(View.GONE);
                        (view.findViewById(R.id.amend_sure)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        TextView textView = (TextView) view.findViewById(R.id.amend_des);
                        textView.setText(R.string.youaarebound);
                    }
                })
                .setOutsideTouchable(false)
                .build();
        popupWindow.showAtLocation(LayoutInflater.from(appContext).inflate(R.layout.lntelligent_input_layout, null),Gravity.CENTER, 0, 0);

    }


}
