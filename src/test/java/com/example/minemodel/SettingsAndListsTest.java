/*
 * Drives the profile-area screens under Robolectric against the test backend and checks what each
 * leaves behind: feedback stored by the server, the cached account cleared on log-out, a drug
 * picked through the class and drug lists and saved as the user's drug line, and the collection
 * screen's news and goods tabs. Helpers such as loggedIn, start, started, host, await, call and
 * texts come from MineTest. Most tests log in first. Each test then reads its results back either
 * from ObjectCache and AppCache or straight from the server.
 */
package com.example.minemodel;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.minemodel.Activity.All_DrugsLine;
import com.example.minemodel.Activity.Drug_classify;
import com.example.minemodel.Activity.Feedback;
import com.example.minemodel.Activity.MyCollection;
import com.example.minemodel.Activity.Setting;
import com.example.minemodel.Activity.Use_drug_line;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.ReponesBean.FavoriteNews;
import com.miviza.basiclib.bean.ReponesBean.UserInfoParam;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SettingsAndListsTest extends MineTest {

    /**
     * The first click is made while the text box is still empty, so the refusal toast must appear
     * before anything is sent. The account id is then appended to the text so the await can pick
     * out this test's entry among all the feedback the server holds.
     */
    @Test
    public void feedbackReachesTheServer_emptyFeedbackIsRefused() {
        BgmAccountInfo info = loggedIn();
        Feedback screen = start(Feedback.class);
        EditText text = screen.findViewById(R.id.edt_order_note_text);
        screen.findViewById(R.id.login).performClick();
        assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());

        text.setText("希望增加夜间模式" + info.getId());
        screen.findViewById(R.id.login).performClick();
        // Sending is asynchronous, so this polls until the server's feedback list holds an entry
        // whose accId and content both match.
        await(() -> BackendServer.feedback().stream().anyMatch(f -> f.get("accId").getAsLong() == info.getId()
                && f.get("content").getAsString().equals(text.getText().toString())));
    }

    @Test
    public void logOutClearsTheCachedAccount() {
        loggedIn();
        start(Setting.class).findViewById(R.id.logout).performClick();
        // The log-out click must clear both the persisted account DTO and the in-memory account
        // info. A fresh MineFragment is then hosted so its views are built from the logged-out
        // state.
        assertNull(ObjectCache.read(BgmAccountDto.class));
        assertNull(AppCache.getAccountInfo());
        // Hosting a new fragment instead of reusing an old one means the visibility checks test
        // what the fragment decides when it is created.
        MineFragment mine = host(new MineFragment());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.unlogin_info).getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.login_info).getVisibility());
    }

    @Test
    public void aDrugClassOpensItsDrugsAndOneIsAddedToTheUsersDrugLine() {
        BgmAccountInfo info = loggedIn();
        // The drug catalogue and the user info are loaded into the caches before any drug screen
        // starts, because those screens read both from there.
        AppCache.getDrugManager().getHttpDrug(info.getId());                        // as MyHome does
        await(() -> !AppCache.getDrugList().isEmpty());
        ObjectCache.save(call(com.miviza.basiclib.d.RequestBuilder.create(A).getUserInfo(info.getUserInfoId())).getData()); // as MyInfo does

        Drug_classify classes = start(Drug_classify.class);
        // Clicking position 3 must launch All_DrugsLine with 3 as its "type" extra. started()
        // returns the intent that the activity launched.
        shadowOf((ListView) classes.findViewById(R.id.classifyLine)).performItemClick(3);
        Intent open = started(classes, All_DrugsLine.class);
        assertEquals(3, open.getIntExtra("type", -1));

        All_DrugsLine drugs = start(All_DrugsLine.class, open);
        ListView drugList = drugs.findViewById(R.id.classifyLine);
        // Class 3 is expected to hold two drugs in the catalogue the test server serves. The first
        // is kept to compare with the user's drug line.
        assertEquals(2, drugList.getAdapter().getCount());
        BgmDrugs insulin = (BgmDrugs) drugList.getAdapter().getItem(0);
        shadowOf(drugList).performItemClick(0);
        Use_drug_line line = start(Use_drug_line.class, started(drugs, Use_drug_line.class));
        ListView used = line.findViewById(R.id.mine_drug_line);
        // The drug line fills in asynchronously, so the test waits until its adapter exists and
        // holds exactly the one drug that was picked.
        await(() -> used.getAdapter() != null && used.getAdapter().getCount() == 1);
        assertEquals(insulin.getDrugName(), ((BgmDrugs) used.getAdapter().getItem(0)).getDrugName());

        await(() -> {   // saving waits for the user's drug line read from the server
            line.findViewById(R.id.drug_save).performClick();
            return line.isFinishing();
        });
        // The user info is read back from the server. The saved drug line must be a JSON array
        // holding only the chosen drug's id, so a drug with id 5 gives [{"id":5}].
        UserInfoParam saved = (UserInfoParam) call(RequestBuilder.create(A + "info/").getUserInfo(info.getUserInfoId())).getData();
        assertEquals("[{\"id\":" + insulin.getId() + "}]", saved.getUserUsedDurg());
    }

    @Test
    public void myCollectionShowsAnEmptyListThenACollectedNewsItem_theCommodityTabItsGoods() {
        // setup() takes the activity through create, start and resume. The pager adapter's pages
        // are then read directly: page 1 holds the news list and page 0 holds the goods.
        ActivityController<MyCollection> controller = Robolectric.buildActivity(MyCollection.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.myView);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(1, pager.getCurrentItem());                                  // opens on the shop tab
        RecyclerView list = pages.getItem(1).getView().findViewById(R.id.iRecyclerView);
        assertNotNull(list);
        // No favourites are cached yet, so the news list starts empty.
        assertEquals(0, list.getAdapter().getItemCount());

        MyNews news = new MyNews();                                                // as News_WebView collects it
        news.setId(7);
        news.setTitle("控糖饮食的五个要点");
        news.setAuthor("营养科");
        FavoriteNews favorites = new FavoriteNews();                               // none yet, as after a log-out
        favorites.getMynewslist().add(news);
        ObjectCache.save(favorites);
        // Pausing and resuming makes the screen show the favourites just saved to ObjectCache,
        // without restarting the activity.
        controller.pause().resume();
        assertEquals(Collections.singletonList("控糖饮食的五个要点"), texts(list, R.id.news_title));

        // Clicking promotion_first must leave the news list showing the same single item.
        controller.get().findViewById(R.id.promotion_first).performClick();
        assertEquals(Collections.singletonList("控糖饮食的五个要点"), texts(list, R.id.news_title));

        // Clicking commoditylayout must switch the pager to page 0, whose list shows the goods.
        // Only the first goods name is checked.
        controller.get().findViewById(R.id.commoditylayout).performClick();
        assertEquals(0, pager.getCurrentItem());
        RecyclerView goods = pages.getItem(0).getView().findViewById(R.id.iRecyclerView);
        assertEquals("康瑞无创血糖仪", texts(goods, R.id.history_name).get(0));
    }
}
