/*
 * Opens News_WebView for an item from the server's first news page. It checks that the article
 * page loads, that the text reaches the page through a javascript: call once progress reaches 100,
 * and that the favourite button adds and removes the item in the FavoriteNews cache while its
 * label flips. The second test starts with no FavoriteNews cached at all.
 */
package com.miviza.basiclib.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.miviza.basiclib.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.BgmPage;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.bean.ReponesBean.FavoriteNews;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import backend.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsWebViewTest extends BackendTest {

    /**
     * Reads the cached favourites by the key formed from AppCache.beanPackage plus the class name.
     */
    private static FavoriteNews favorites() {
        return (FavoriteNews) ObjectCache.read(AppCache.beanPackage + "FavoriteNews");
    }

    @Test
    public void newsOpensWithItsTextAndTheFavouriteToggles() {
        MyNews news = ((BgmPage<MyNews>) call(RequestBuilder.create("http://203.0.113.1:8080/bgm-api/").getNewsPage(0, 4, -1L)).getData()).getList().get(1);
        FavoriteNews empty = new FavoriteNews();  // as MyHome leaves it
        empty.setMynewslist(new ArrayList<>());
        // An empty favourites list is saved first, so the first click adds to a list that already
        // exists.
        ObjectCache.save(empty);

        News_WebView screen = Robolectric.buildActivity(News_WebView.class,
                new Intent().putExtra("id", news.getId())).setup().get();
        WebView web = screen.findViewById(R.id.mywebview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/article.html", shadow.getLastLoadedUrl());
        // Progress 100 is reported to the page's chrome client. The await then waits for the
        // javascript: URL that carries the article into the page, after which content and title
        // must match the server's item.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        await(() -> shadow.getLastLoadedUrl().startsWith("javascript:javacalljswithargs2("));
        assertEquals(news.getContent(), screen.content);
        assertEquals(news.getTitle(), screen.title);

        TextView favourite = screen.findViewById(R.id.help);
        // The first click collects the item and shows the cancel label. The second click removes
        // it and restores the collect label.
        favourite.performClick();
        assertEquals(news.getId(), favorites().getMynewslist().get(0).getId());
        assertEquals(screen.getString(R.string.cancelcollection), favourite.getText().toString());
        favourite.performClick();
        assertTrue(favorites().getMynewslist().isEmpty());
        assertEquals(screen.getString(R.string.collection), favourite.getText().toString());
    }

    @Test
    public void collectingWithNoFavouritesCachedStartsTheList() {  // as Settings' log-out leaves it
        MyNews news = ((BgmPage<MyNews>) call(RequestBuilder.create("http://203.0.113.1:8080/bgm-api/").getNewsPage(0, 4, -1L)).getData()).getList().get(0);
        News_WebView screen = Robolectric.buildActivity(News_WebView.class,
                new Intent().putExtra("id", news.getId())).setup().get();
        // The favourite click is made only after the detail has loaded. It must then start a new
        // favourites list holding this item.
        await(() -> screen.dataLoaded);
        screen.findViewById(R.id.help).performClick();
        assertEquals(news.getId(), favorites().getMynewslist().get(0).getId());
    }
}
