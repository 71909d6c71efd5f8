/*
 * Checks, under Robolectric, that calling Beta's upgrade listener directly with an UpgradeInfo
 * built from a hand-filled B starts UpgradeActivity, by reading the activity start recorded on the
 * application's shadow.
 */
package com.telbeno.miviza.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.proguard.B;
import com.tencent.bugly.proguard.x;
import com.tencent.bugly.proguard.y;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void newVersionOpensTheUpgradePage() {
        B strategy = new B(); // Bugly's upgrade strategy, as its server would send one
        strategy.j = new y();
        strategy.k = new x();
        strategy.o = new x();
        strategy.q = new java.util.HashMap<>();
        Beta.upgradeListener.onUpgrade(0, new UpgradeInfo(strategy), false, false);
        // Robolectric gives null here when no activity start was recorded, so a listener that
        // starts nothing makes the next line throw instead of reaching the assertion.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
    }
}
