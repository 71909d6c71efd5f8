/*
 * Exercises the news tab and the news search against the test backend. The tab first shows five
 * items, and switching to type 2 shows two known titles. Tapping a row opens News_WebView with
 * that article's id, and a type tab still loads after the first requests failed. Search warns on
 * empty input, finds a single match, and shows an empty list when nothing matches.
 */
package com.example.friendmoments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.friendmoments.Activity.ActivitySearchNews;
import com.example.minemodel.MineTest;
import com.miviza.basiclib.bean.BgmPage;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.http.RequestBuilder;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.tool.SearchView.SearchView;
import com.miviza.basiclib.ui.News_WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FriendMomentsTest extends MineTest {

    @Test
    @SuppressWarnings("unchecked")
    public void tabShowsServerNewsSwitchesTypeAndOpensAnItem() {
        FriendmomentsFragment tab = host(new FriendmomentsFragment());
        RecyclerView list = tab.getView().findViewById(R.id.iRecyclerView);
        // Five items are expected from the first load before anything is clicked.
        await(() -> list.getAdapter().getItemCount() == 5);

        tab.getView().findViewById(R.id.news_type2).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        // The titles are compared in order, so the order returned by the server is part of what is
        // checked.
        assertEquals(Arrays.asList("餐后散步有助于平稳血糖", "糖尿病患者的运动禁忌"), texts(list, R.id.news_title));

        // Creates and binds row 0 directly, so its click handler can be fired without the list
        // being laid out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent open = started(tab.getActivity(), News_WebView.class);
        // Asks the server for the walking article to learn its id, because the opened screen
        // receives it as the "id" extra.
        BgmPage<MyNews> walk = (BgmPage<MyNews>) call(RequestBuilder.create(A).searchNews("餐后散步", 0, 1)).getData();
        assertEquals(walk.getList().get(0).getId(), open.getLongExtra("id", 0));
    }

    @Test
    public void aTypeTabLoadsAfterTheFirstLoadFailed() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so every request to that port fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/bgm-api/");  // server not reached
        FriendmomentsFragment tab = host(new FriendmomentsFragment());
        // Two HttpClient log entries mean both requests made when the tab opened have failed.
        await(() -> ShadowLog.getLogsForTag("HttpClient").size() == 2);  // both first requests have failed
        // Points HttpClient back at the working server before switching type, so only the type
        // click can bring the two items.
        System.setProperty(HttpClient.SERVER_PROPERTY, server);
        RecyclerView list = tab.getView().findViewById(R.id.iRecyclerView);
        tab.getView().findViewById(R.id.news_type2).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void searchFindsNewsByTitleWordAndNoMatchShowsAnEmptyList() {
        ActivitySearchNews screen = start(ActivitySearchNews.class);
        EditText query = ((SearchView) screen.findViewById(R.id.search_view)).getet_search();
        RecyclerView list = screen.findViewById(R.id.iRecyclerView);

        // An empty query must not search; it only shows the prompt toast.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入需要搜索的内容", ShadowToast.getTextOfLatestToast());

        query.setText("胰岛素");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for both visibility and count makes sure the search result has arrived, not just
        // the list.
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("胰岛素注射部位的轮换"), texts(list, R.id.news_title));

        query.setText("火星");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no match the list still becomes visible, and the next line checks that it holds
        // zero items.
        await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
