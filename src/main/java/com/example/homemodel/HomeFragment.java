/*
 * Home screen fragment. It routes clicks from its buttons and four news cards to
 * HomeFragmentPreseneter, fills a three-image auto-playing banner, animates the test button and
 * asks the presenter for the news list. showNews fills the four cards from the first four entries
 * of a list and keeps them in newsList, so that a card tap can open that entry's id; hideNews
 * hides all four cards. Each card opens at most once until onResume re-arms its flag, which stops
 * repeated taps from opening the same news several times.
 */
package com.example.homemodel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.example.homemodel.FragmentPreneneter.HomeFragmentPreseneter;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.fragment.BaseFragment;
import com.miviza.basiclib.tool.BannerImageLoader;
import com.miviza.basiclib.tool.LogUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * View clicks arrive in onClick and banner taps in OnBannerClick.
 */
public class HomeFragment extends BaseFragment implements OnBannerListener {
    @BindView(R.id.meil)
    Button meil;
    @BindView(R.id.start_test)Button start_test;
    @BindView(R.id.diet)LinearLayout diet;
    @BindView(R.id.sport)LinearLayout sport;
    @BindView(R.id.gotogludata)ImageView gotogludata;
        @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.title1)TextView title1;
    @BindView(R.id.title2)TextView title2;
    @BindView(R.id.title3)TextView title3;
    @BindView(R.id.title4)TextView title4;
    @BindView(R.id.author1)TextView author1;
    @BindView(R.id.author2)TextView author2;
    @BindView(R.id.author3)TextView author3;
    @BindView(R.id.author4)TextView author4;
    @BindView(R.id.news1)LinearLayout news1;
    @BindView(R.id.news2)LinearLayout news2;
    @BindView(R.id.news3)LinearLayout news3;
    @BindView(R.id.news4)LinearLayout news4;

    private Unbinder unbinder;
    private HomeFragmentPreseneter presenter;
    /**
     * Filled only by showNews; onClick reads indices 0 to 3 from it.
     */
    private List<MyNews> newsList=new ArrayList<>();
    /**
     * One flag per card: a tap clears it before opening, and only onResume sets it back to true.
     */
    private boolean news1Clickable=true,news2Clickable=true,news3Clickable=true,news4Clickable=true;
    /**
     * Static, so the banner data is shared by every instance and replaced on each initViews call.
     */
    public static List<?> bannerImages = new ArrayList<>();
    public static List<String> bannerUrls = new ArrayList<String>();

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms all four cards whenever the fragment resumes.
        news1Clickable=true;news2Clickable=true;news3Clickable=true;news4Clickable=true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.homefragment;
    }

    @Override
    protected void initViews() {
        // Read once and shared by the presenter and the animation loader.
        Context context=getContext();
        FragmentActivity activity=getActivity();
        unbinder= ButterKnife.bind(activity);
        presenter=new HomeFragmentPreseneter(this,activity,context);
        //——————————————————————————————————————————点击事件监听——————————————————————————————————————————————————————————————————
        meil.setOnClickListener(this);//消息
        diet.setOnClickListener(this);//饮食
        sport.setOnClickListener(this);//运动
        start_test.setOnClickListener(this);//立即测评
        gotogludata.setOnClickListener(this);//每日血糖监测记录
        news1.setOnClickListener(this);
        news2.setOnClickListener(this);
        news3.setOnClickListener(this);
        news4.setOnClickListener(this);

        //--------------------------------这里是轮播图的数据添加-------------------------------------------------
        List<String> list = Arrays.asList(
                        "http://cn.bing.com/az/hprichbg/rb/Dongdaemun_ZH-CN10736487148_1920x1080.jpg",
                "http://bpic.588ku.com/element_origin_min_pic/00/00/05/115732f1c83c228.jpg",
                "http://bpic.588ku.com/element_origin_min_pic/00/00/05/115732f21927f8d.jpg"
                );
        // Both lists are copies of the same three URLs, so each slide's title is its own image
        // URL.
        bannerImages = new ArrayList(list);
        bannerUrls = new ArrayList(list);
        // The banner is looked up through the activity's view tree, not through this fragment's
        // own view.
        Banner banner = (Banner)getActivity().findViewById(R.id.banner1);
        //配置轮播图并开始展示
        banner.setBannerStyle(4);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(bannerImages);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setBannerTitles(bannerUrls);
        // Each slide stays 3000 ms before the next one.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(this);
        // start comes last, so the banner begins with all the settings above in place.
        banner.start();

        //加载动画
        Animation animation= AnimationUtils.loadAnimation(context,R.anim.view_anim);
        // The animation from R.anim.view_anim plays on the start-test button.
        start_test.startAnimation(animation);
        //加载一个列表
        presenter.loadBgmPage();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.meil) {
            // Message taps are logged through LogUtil before opening.
            LogUtil.log("信息");
            presenter.openMessage();
        } else if (id == R.id.diet) {
            presenter.openAddDiet();
        } else if (id == R.id.sport) {
            presenter.openAddSport();
        } else if (id == R.id.start_test) {
            presenter.openIntelligentInput();
        } else if (id == R.id.gotogludata) {
            presenter.openIntelligenceList();
        } else if (id == R.id.news1) {
            // The flag drops before opening, so a second tap is ignored until onResume; the card's
            // position (index 0 to 3 in newsList) picks the news id.
            if(news1Clickable){
                news1Clickable=false;
                presenter.openNews(newsList.get(0).getId());
            }
        } else if (id == R.id.news2) {
            if(news2Clickable){
                news2Clickable=false;
                presenter.openNews(newsList.get(1).getId());
            }
        } else if (id == R.id.news3) {
            if(news3Clickable) {
                news3Clickable = false;
                presenter.openNews(newsList.get(2).getId());
            }
        } else if (id == R.id.news4) {
            if(news4Clickable) {
                news4Clickable = false;
                presenter.openNews(newsList.get(3).getId());
            }
        }
    }

    public void showNews(List<MyNews> news){
        // Only lists with at least four entries are used; shorter ones leave the cards as they
        // are. Entries are appended to newsList.
        if(news.size()>3){
            newsList.addAll(news);
            // A null entry hides its card instead of filling it. Example: with five entries and
            // index 2 null, cards 1, 2 and 4 are shown, card 3 is hidden and the fifth entry is
            // never displayed.
            if(news.get(0)!=null){
                news1.setVisibility(View.VISIBLE);
                title1.setText(news.get(0).getTitle());
                author1.setText(news.get(0).getAuthor());
                // Glide loads the entry's image into the card's image view.
                Glide.with(getContext()).load(news.get(0).getImg()).into(image1);
            }else {
                news1.setVisibility(View.GONE);
            }
            if(news.get(1)!=null){
                news2.setVisibility(View.VISIBLE);
                title2.setText(news.get(1).getTitle());
                author2.setText(news.get(1).getAuthor());
                Glide.with(getContext()).load(news.get(1).getImg()).into(image2);
            }else {
                news2.setVisibility(View.GONE);
            }
            if(news.get(2)!=null){
                news3.setVisibility(View.VISIBLE);
                title3.setText(news.get(2).getTitle());
                author3.setText(news.get(2).getAuthor());
                Glide.with(getContext()).load(news.get(2).getImg()).into(image3);
            }else {
                news3.setVisibility(View.GONE);
            }
            if(news.get(3)!=null){
                news4.setVisibility(View.VISIBLE);
                title4.setText(news.get(3).getTitle());
                author4.setText(news.get(3).getAuthor());
                Glide.with(getContext()).load(news.get(3).getImg()).into(image4);
            }else {
                news4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the cards without touching newsList or the click flags.
     */
    public void hideNews(){
        news1.setVisibility(View.GONE);
        news2.setVisibility(View.GONE);
        news3.setVisibility(View.GONE);
        news4.setVisibility(View.GONE);
    }

    @Override
    public void OnBannerClick(int position) {
    }

    @Override
    protected void initData() {

    }
}
