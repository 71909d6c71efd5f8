/*
 * Shows one article. initViews checks whether its id is in the cached favorites, loads a local
 * HTML page into the WebView and requests the article detail from the server. The page load and
 * the network reply can finish in either order, so each sets its own flag and checks the other's.
 * Whichever finishes second pushes content, title and formatted time into the page through three
 * javascript: calls. The help button adds the article to, or removes it from, the FavoriteNews
 * list kept by ObjectCache, saving after each change.
 */
package com.miviza.basiclib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miviza.basiclib.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.bean.ReponesBean.FavoriteNews;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.TimeUtils;

public class News_WebView extends BaseActivity implements View.OnClickListener {
    private Unbinder unbinder;
    /**
     * Static; set in initViews to the current activity and used as the Toast context when a
     * favorite is saved.
     */
    private static Context activityContext;
    @BindView(R.id.image_back)
    ImageView imageback;//返回按钮
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.title_tv)
    TextView title_tv;

    private FavoriteNews favorites;
    /**
     * articleId comes from the launching intent; newsId and createTime come from the server reply
     * and are what a favorite entry stores.
     */
    long articleId, newsId, createTime;

    @BindView(R.id.mywebview)
    WebView mywebview;

    /**
     * The defaults stay if no successful reply arrives; the default content goes into a favorite
     * collected before the reply, but it never reaches the page, which is filled only after
     * dataLoaded.
     */
    String content = "网络连接失败", title = "", createTimeText = "", author = "", imgUrl = "";
    long readNum = 0;

    Handler handler = null;

    /**
     * Each callback sets its own flag and then checks the other's, so the page is filled by
     * whichever side finishes second.
     */
    boolean dataLoaded = false, pageFinished = false;
    boolean collected = false;

    @Override
    public int getLayoutId() {
        return R.layout.news_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        activityContext = News_WebView.this;
        unbinder = ButterKnife.bind(this);
        help.setVisibility(View.VISIBLE);
        help.setText(R.string.collection);
        title_tv.setText(R.string.information);
        imageback.setOnClickListener(this);
        title_tv.setOnClickListener(this);
        help.setOnClickListener(this);
        // Null when nothing has been saved yet, for example after logging out; the article then
        // starts as not collected.
        favorites = (FavoriteNews) ObjectCache.loadByKey(AppCache.beanPackage+ "FavoriteNews");

        Intent intent = getIntent();
        intent.getExtras();
        articleId = intent.getLongExtra("id", 0);
        if (null != favorites) {
            // Stops at the first entry with the same id and switches the button text to cancel.
            for (int i = 0; i < favorites.getMynewslist().size(); i++) {
                if (favorites.getMynewslist().get(i).getId() == articleId) {
                    collected = true;
                    help.setText(R.string.cancelcollection);
                    break;
                }
            }
        }


        try {
            mywebview.loadUrl("file:///android_asset/article.html");
            // JavaScript must stay enabled, or the javascript: calls that fill the page would not
            // run.
            mywebview.getSettings().setJavaScriptEnabled(true);
            mywebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mywebview.getSettings().setLoadWithOverviewMode(true);
        } catch (Exception e) {
            System.out.print(e);
        }

        mywebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress 100 marks the page as ready; content goes in here only if the reply
                // already arrived, otherwise onSuccess pushes it.
                if (progress == 100) {//页面加载完成
                    pageFinished = true;
                    if (dataLoaded) {
                        // Each string goes inside single quotes after escaping; a null from
                        // escapeJs is concatenated as the literal text null.
                        mywebview.loadUrl("javascript:javacalljswithargs('" + escapeJs(content) + "')");
                        mywebview.loadUrl("javascript:javacalljswithargs1('" + escapeJs(title) + "')");
                        mywebview.loadUrl("javascript:javacalljswithargs2('" + escapeJs(createTimeText) + "')");
                    }

                }
            }
        });
        HttpClient.getInstance().request(RequestBuilder.create("http://203.0.113.1:8080/bgm-api/").getNewsDetail(articleId)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult data) {
                super.onSuccess(data);
                // Only code 20000 counts; any other reply leaves the defaults and dataLoaded
                // false, so the page stays empty.
                if (data != null && data.getCode() == 20000) {
                    MyNews news = (MyNews) data.getData();
                    newsId = news.getId();
                    imgUrl = news.getImg();
                    author = news.getAuthor();
                    content = news.getContent();
                    title = news.getTitle();
                    createTimeText = TimeUtils.formatTime(news.getCreateTime());
                    // The raw timestamp is kept for the favorite entry, while the formatted text
                    // goes to the page.
                    createTime = news.getCreateTime();
                    // getReadNum may be null, and unboxing it directly would throw, so a missing
                    // count becomes 0.
                    if (null != news.getReadNum()) {
                        readNum = news.getReadNum();
                    } else {
                        readNum = 0;
                    }
                    dataLoaded = true;
                    if (pageFinished) {
                        mywebview.loadUrl("javascript:javacalljswithargs('" + escapeJs(content) + "')");
                        mywebview.loadUrl("javascript:javacalljswithargs1('" + escapeJs(title) + "')");
                        mywebview.loadUrl("javascript:javacalljswithargs2('" + escapeJs(createTimeText) + "')");
                    }
                }

            }
        });

    }

    // 转义后再拼进 javascript: 调用，避免内容中的引号、反斜杠或换行改变脚本
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; for example a'b becomes a\'b.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                if (null != mywebview) {
                    mywebview.destroy();
                }
                finish();
                break;
            case R.id.help:
                // Matches on newsId from the reply, not articleId; if no entry matches, nothing is
                // saved and collected stays true.
                if (collected) {//"取消收藏"
                    for (int i = 0; i < favorites.getMynewslist().size(); i++) {
                        if (favorites.getMynewslist().get(i).getId() == newsId) {
                            favorites.getMynewslist().remove(i);
                            ObjectCache.save(favorites);
                            collected = false;
                            help.setText(R.string.collection);
                            return;
                        }
                    }
                } else {//"收藏"
                    // Rereads the list from the cache instead of reusing the copy read in
                    // initViews; a null result starts an empty FavoriteNews.
                    favorites = (FavoriteNews) ObjectCache.loadByKey(AppCache.beanPackage+ "FavoriteNews");
                    if (null == favorites) {//还没有收藏（如注销后）
                        favorites = new FavoriteNews();
                    }
                    // The entry copies every detail field, including the full content, so a saved
                    // favorite holds the whole article.
                    MyNews tempNews = new MyNews();
                    tempNews.setId(newsId);
                    tempNews.setTitle(title);
                    tempNews.setCreateTime(createTime);
                    tempNews.setAuthor(author);
                    tempNews.setImg(imgUrl);
                    tempNews.setContent(content);
                    tempNews.setReadNum(readNum);
                    if (!collected) {
                        favorites.getMynewslist().add(tempNews);
                        ObjectCache.save(favorites);
                        Toast.makeText(activityContext, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    collected = true;
                    help.setText(R.string.cancelcollection);

                }
                break;
            default:
                break;
        }

    }


}
