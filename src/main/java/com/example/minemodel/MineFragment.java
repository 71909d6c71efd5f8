/*
 * Shows the profile page: a logged-in or logged-out header, the account name, id and avatar, and
 * entries that open other screens. initView chooses the header by checking the cached account's
 * access token and then registers this fragment as the click listener. onClick hands most entries
 * to MineFragmentPreseneter and shows a toast for the rest. loadAccountInfo reads the cached
 * account info during setup for logged-in users and again on every onResume, so changes made on
 * other screens appear when the user comes back.
 */
package com.example.minemodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.minemodel.FragmentPreseneter.MineFragmentPreseneter;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.fragment.BaseFragment;
import com.miviza.basiclib.http.HttpClient;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.StringUtil;
import com.miviza.basiclib.tool.ToastUtil;

import java.io.File;

public class MineFragment extends BaseFragment {

    /**
     * Filled by isLoggedIn from the object cache; it is null when nothing is cached.
     */
    BgmAccountDto accountDto;
    private MineFragmentPreseneter presenter;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.setting)
    ImageView setting;

    @BindView(R.id.logininfo)
    LinearLayout logininfo;//用户信息
    @BindView(R.id.head_portrait)
    ImageView head_portrait;
    @BindView(R.id.username)
    TextView username;//用户名
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.vipimg)
    ImageView vipimg;

    @BindView(R.id.mycollection)
    LinearLayout mycollection;//我的收藏
    @BindView(R.id.mycollectiontext)
    TextView mycollectiontext;
    @BindView(R.id.myinfo)
    LinearLayout myinfo;//我的记录
    @BindView(R.id.login_info)
    LinearLayout login_info;
    @BindView(R.id.unlogin_info)
    LinearLayout unlogin_info;

    @BindView(R.id.myequipment)
    LinearLayout myequipment;//我的设备
    @BindView(R.id.myequipmenttext)
    TextView myequipmenttext;//设备的数量
    @BindView(R.id.browserecord)
    LinearLayout browserecord;//浏览记录
    @BindView(R.id.browserecordtext)
    TextView browserecordtext;


    @Override
    protected int getLayoutId() {
        return R.layout.minefragment;
    }

    @Override
    protected void initView() {
        presenter = new MineFragmentPreseneter(this, getActivity(), context);
        // isLoggedIn returns true only when a cached account exists and its access token is not
        // empty.
        if (isLoggedIn()) {
            head_portrait.setImageResource(R.drawable.myheadimg);
            login_info.setVisibility(View.VISIBLE);
            unlogin_info.setVisibility(View.GONE);
            loadAccountInfo();
        } else {
            head_portrait.setImageResource(R.drawable.head_group);
            login_info.setVisibility(View.GONE);
            unlogin_info.setVisibility(View.VISIBLE);
        }
        logininfo.setOnClickListener(this);//跳转到用户的头像昵称页面
        mycollection.setOnClickListener(this);//跳转到我的收藏页面
        setting.setOnClickListener(this);//跳转到设置
        // The message icon is hidden but still gets a click listener, so its toast appears only if
        // the icon is made visible again.
        message.setVisibility(View.GONE);
        message.setOnClickListener(this);//跳转到消息页面
        myequipment.setOnClickListener(this);//跳转到我的设备
        browserecord.setOnClickListener(this);//跳转到浏览记录
        myinfo.setOnClickListener(this);//跳转到我的记录
    }
    private boolean isLoggedIn() {
        try {
            // The class is resolved by name under AppCache.beanPackage before reading; a failed
            // lookup is printed and counts as logged out.
            accountDto = (BgmAccountDto) ObjectCache.read(Class.forName(AppCache.beanPackage + "BgmAccountDto"));
            if (accountDto != null && !StringUtil.isEmpty(accountDto.getAccessToken())) {
                return true;
            }
        } catch(
                ClassNotFoundException e
                )

        {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs for logged-out users too; when the cached info is null, the name, id and avatar
        // views are left as they are.
        loadAccountInfo();
    }


    /*
     * 功能：控件点击事件监听
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.logininfo) {
            presenter.openAvatarsAndNick();
        } else if (id == R.id.mycollection) {
            presenter.openMyCollection();
        } else if (id == R.id.setting) {
            presenter.openSetting();
        } else if (id == R.id.message) {
            ToastUtil.show("信息");
        } else if (id == R.id.myequipment) {
            presenter.openMyDevice();
        } else if (id == R.id.browserecord) {
            presenter.openBrowsingHistory();
        } else if (id == R.id.pendingpayment) {
            ToastUtil.show("待付款");
        } else if (id == R.id.pendingreceived) {
            ToastUtil.show("待收货");
        } else if (id == R.id.pendingevaluated) {
            ToastUtil.show("待评价");
        } else if (id == R.id.refundoraftersale) {
            ToastUtil.show("退换/售后");
        } else if (id == R.id.myorder) {
            presenter.openMyOrder();
        } else if (id == R.id.myinfo) {
            presenter.openMyInfo();
        }
    }
    public void loadAccountInfo(){
        try {
            BgmAccountInfo accountInfo = (BgmAccountInfo) ObjectCache.read(Class.forName(AppCache.beanPackage+ "BgmAccountInfo"));
            if(accountInfo!=null)
            {
                username.setText(accountInfo.getNickName());
                // The id is shown with an ID: prefix; for example, id 42 displays as ID:42.
                userid.setText("ID:" + accountInfo.getId());
                // A locally cropped avatar takes precedence: the account's avatar URL is loaded
                // over the network only when AppCache reports no cropped avatar.
                if(!AppCache.hasCroppedAvatar(context)){
                    String avatar = accountInfo.getAvatar();
                    HttpClient.getInstance().loadImage(avatar, head_portrait,getActivity(),getContext());
                }else{
                    // The cropped image is read from crop_image.jpg in the external cache
                    // directory; if that file is missing, the default head image is shown instead
                    // of the remote avatar.
                    File photoFile = new File(context.getExternalCacheDir(),
                            "crop_image.jpg");
                    if (photoFile.exists()) {
                        Uri photoUri = Uri.fromFile(photoFile);
                        // decodeStream returns null when the data cannot be decoded, which leaves
                        // the avatar view with no image.
                        Bitmap bitmap = BitmapFactory
                                .decodeStream(context
                                        .getContentResolver()
                                        .openInputStream(photoUri));
                        head_portrait.setImageBitmap(bitmap);
                    } else {
                        head_portrait.setImageResource(R.drawable.myheadimg);
                    }
                }
            }
        }catch (Exception e){
            System.out.println(e.toString()+"异常报错");
        }

    }
}
