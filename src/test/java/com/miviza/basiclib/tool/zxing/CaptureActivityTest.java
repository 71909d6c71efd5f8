/*
 * Feeds preview frames to CaptureActivity. A frame without a code must leave the scanner open and
 * the account unbound. A frame carrying a code must bind the account on the server, update the
 * cached account and user info, and finish with RESULT_OK and the code as the "result" extra. The
 * frame, camera and account helpers come from BackendTest.
 */
package com.miviza.basiclib.tool.zxing;

import android.app.Activity;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.tool.ObjectCache;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class CaptureActivityTest extends BackendTest {
    @Test
    public void aScannedMeterCodeBindsTheAccount_aFrameWithoutACodeBindsNothing() {
        BgmAccountInfo account = account(login().getAccid());
        assertEquals(0, account.getUserInfoId().longValue());
        // The unbound account, with userInfoId 0, is put in ObjectCache before the scanner starts.
        ObjectCache.save(account);

        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        scanner.onPreviewFrame(frame(null), camera());
        assertFalse(scanner.isFinishing());
        assertEquals(0, account(account.getId()).getUserInfoId().longValue());

        scanner.onPreviewFrame(frame("GLUCO-0001"), camera());
        // Binding runs asynchronously, and the activity finishing marks it as done.
        await(scanner::isFinishing);
        BgmAccountInfo bound = AppCache.getAccountInfo();
        assertNotEquals(0, bound.getUserInfoId().longValue());
        assertEquals(bound.getUserInfoId(), account(account.getId()).getUserInfoId());
        assertEquals(bound.getUserInfoId(), ((UserInfo) ObjectCache.read(UserInfo.class)).getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("GLUCO-0001", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }
}
