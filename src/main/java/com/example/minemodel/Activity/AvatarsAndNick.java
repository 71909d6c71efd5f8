/*
 * Shows the cached account's avatar, nickname and an id in the phone row, and sends the row taps
 * to AvatarsAndNickPreseneter. Account data comes from the ObjectCache entry keyed by
 * AppCache.keyPrefix plus "BgmAccountInfo". initViews reads it once and onResume reads it again.
 * The four launch methods each call startActivityForResult, and every result goes through
 * onActivityResult to the presenter unchanged. setHeadBitmap and closePage let callers update the
 * avatar or close the screen.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.AvatarsAndNickPreseneter;
import com.example.minemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.tool.ObjectCache;

import java.io.File;
import java.io.FileNotFoundException;

public class AvatarsAndNick extends BaseActivity implements View.OnClickListener {
    private static Context appContext;
    private  Unbinder unbinder;
    private AvatarsAndNickPreseneter presenter ;
    @BindView(R.id.image_back)
    ImageView imageback;
    @BindView(R.id.title_tv)
    TextView titletv;
    @BindView(R.id.head1)
    RelativeLayout head1;
    @BindView(R.id.head_image)
    ImageView head_image;
    @BindView(R.id.nickname)
    RelativeLayout nickname;
    @BindView(R.id.nicknamevalue)
    TextView nicknamevalue;
    @BindView(R.id.phoneedit)
    RelativeLayout phoneedit;
    @BindView(R.id.phonenumber)
    TextView phonenumber;
    @BindView(R.id.modifypwd)
    RelativeLayout modifypwd;




    @Override
    public int getLayoutId() {
        return R.layout.avatars_and_nick;
    }

    @Override
    public void initViews() {
        appContext=this;
        // Binding must come before any use of the @BindView fields below, which are null until
        // ButterKnife fills them from AvatarsAndNick_ViewBinding.
        unbinder = ButterKnife.bind(this);
        titletv.setText(R.string.avatarsandnick);
        // Created after binding, so the presenter can use the bound views; this activity is passed
        // for all three constructor arguments.
        presenter = new AvatarsAndNickPreseneter(this, this, this);
        // read returns null when no account is cached; then the text and image keep their layout
        // values, but the listeners below are still attached.
        BgmAccountInfo accountInfo = (BgmAccountInfo) ObjectCache.read(AppCache.keyPrefix+"BgmAccountInfo");
        if (accountInfo != null) {
            nicknamevalue.setText(accountInfo.getNickName());
            // toString() throws NullPointerException if getUserInfoId() is null.
            phonenumber.setText(accountInfo.getUserInfoId().toString());
            // If AppCache reports no cropped avatar, the avatar URL from the account is loaded
            // into head_image through HttpClient. Otherwise the crop file in the external cache
            // directory is used.
            if (!AppCache.isAvatarCropped(this)){
                String avatar = accountInfo.getAvatar();
                HttpClient.getInstance().loadImage(avatar, head_image,this,this);
            }else {
                // Show the locally cropped avatar, or the default one if it is missing
                File outFile = new File(this.getExternalCacheDir(), "crop_image.jpg");
                if (outFile.exists()) {
                    Uri uri = Uri.fromFile(outFile);
                    Bitmap bitmap = null;
                    try {
                        // decodeStream returns null if the file can't be decoded, and a
                        // FileNotFoundException is only printed. In both cases the null bitmap is
                        // then ignored by setHeadBitmap.
                        bitmap = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(uri));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    this.setHeadBitmap(bitmap);
                }else {
                    head_image.setImageResource(R.drawable.myheadimg);
                }
            }
        }
        head1.setOnClickListener(this);
        nickname.setOnClickListener(this);
        // phoneedit gets a listener, but onClick has no case for its id, so a tap on it does
        // nothing.
        phoneedit.setOnClickListener(this);
        modifypwd.setOnClickListener(this);
        imageback.setOnClickListener(this);
    }





    @Override
    public void onClick(View v) {
        // No default branch: ids not listed are ignored. image_back is last, so it needs no break.
        switch (v.getId()){
            case R.id.head1:
                presenter.showAvatarPicker();
                break;
            case R.id.nickname:
                presenter.openChangeNick();
                break;
            case R.id.modifypwd:
                presenter.modifyPassword();
                break;
            case R.id.image_back:
                finish();
        }
    }
    /**
     * This and the three methods below have identical bodies; the requestCode given here comes
     * back in onActivityResult for the presenter to tell the sources apart.
     */
    public void launchCamera(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void launchGalleryCrop(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
    public void launchCameraCrop(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void launchGallery(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
    /**
     * A null bitmap is ignored, so head_image keeps its current image instead of being cleared.
     */
    public void setHeadBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            head_image.setImageBitmap(bitmap);
        }
    }

    public void onPasswordChanged() {


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; the presenter then gets the same code, result and data.
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the cache so changes saved on other screens show on return. This fills the phone
        // row from getId(), while initViews uses getUserInfoId().
        BgmAccountInfo accountInfo = (BgmAccountInfo) ObjectCache.read(AppCache.keyPrefix+"BgmAccountInfo");
        if (accountInfo != null) {
            nicknamevalue.setText(accountInfo.getNickName());
            phonenumber.setText(accountInfo.getId().toString());
        }
    }

    /**
     * Same effect as the back arrow, for callers outside this class.
     */
    public void closePage() {
        finish();
    }

    public void showProgress() {

    }

    public void hideProgress() {

    }

}
