/*
 * Checks MyHome with a logged-in account cached. Clicking a tab must leave exactly one of the five
 * tagged fragments visible. Opening the screen must load the account info and the drug, sport and
 * diet lists from the backend.
 */
package com.telbeno.miviza.base;

import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.RequestHttp.HttpDiet;
import com.miviza.basiclib.bean.RequestHttp.HttpSport;
import com.miviza.basiclib.tool.ObjectCache;
import com.telbeno.miviza.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyHomeTest extends BackendTest {
    /**
     * All five tags must be present in the fragment manager, because the loop below dereferences
     * findFragmentByTag for each of them.
     */
    private static final String[] TAGS = {"HomeFragment", "MineFragment", "FriendmomentsFragment", "ShopFragment", "MedicalServicesFragment"};

    @Test
    public void eachTabShowsItsFragment() {
        ObjectCache.save(login());
        MyHome home = Robolectric.setupActivity(MyHome.class);
        FragmentManager fragments = home.getSupportFragmentManager();
        int[] tabs = {R.id.tab_mine, R.id.tab_friendmoments, R.id.tab_home_page};
        String[] shown = {"MineFragment", "FriendmomentsFragment", "HomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            // Runs the main looper so that the fragment transaction started by the click is
            // applied before the check.
            shadowOf(Looper.getMainLooper()).idle();
            for (String tag : TAGS) {
                assertEquals(tag + " after tab " + shown[i], !tag.equals(shown[i]), fragments.findFragmentByTag(tag).isHidden());
            }
        }
    }

    @Test
    public void accountCheckLoadsAccountInfoAndCatalogues() {
        BgmAccountDto account = login();
        ObjectCache.save(account);
        // The lists are cleared first, so the wait below can only pass if opening MyHome reloads
        // each one.
        AppCache.getDrugList().clear();
        HttpSport.getSportList().clear();
        HttpDiet.getdietList().clear();
        Robolectric.setupActivity(MyHome.class);
        await(() -> AppCache.getAccountInfo() != null && !AppCache.getDrugList().isEmpty()
                && !HttpSport.getSportList().isEmpty() && !HttpDiet.getdietList().isEmpty());
        assertEquals(account.getAccid(), AppCache.getAccountInfo().getId());
    }
}
