package com.example.minemodel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.BackendTest;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.ObjectCache;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Mine-area tests: a logged-in account as login and MyHome leave it cached, and screen helpers. */
public abstract class MineTest extends BackendTest {
    /**
     * The base address for direct backend reads that check what the screens saved.
     */
    protected static final String A = "http://203.0.113.10:8080/bgm-api/";

    /** Logs a new phone in and caches its account and account info, as Login and MyHome do, and binds a meter. */
    protected static BgmAccountInfo loggedIn() {
        // The login result is cached first, then the account info, then the meter is bound, the
        // same order as Login and MyHome.
        BgmAccountDto dto = login();
        ObjectCache.save(dto);
        ObjectCache.save(account(dto.getAccid()));
        scanMeter("GLUCO-" + dto.getAccid());
        return AppCache.getAccountInfo();
    }

    /**
     * Starts the activity through create, start and resume.
     */
    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the activity started last, which must be of the given class. */
    protected static Intent started(Activity from, Class<?> cls) {
        // This consumes the started intent, so a second call sees the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The fragment added to a plain FragmentActivity, as MyHome adds its tabs. */
    protected static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow builds the fragment's view before this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The texts of one TextView id in every row of a list. */
    @SuppressWarnings("unchecked")
    protected static List<String> texts(RecyclerView list, int id) {
        // Binds every position into a new holder instead of reading laid-out children, so rows off
        // screen count too. A null or empty adapter gives an empty list.
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
