package com.example.homemodel;

import android.app.Dialog;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.ObjectCache;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendTest;

/** A logged-in user whose account info is cached (as MyHome caches it) and who has bound a meter by its code. */
public abstract class HomeBackendTest extends BackendTest {
    /**
     * The account info as the app's cache holds it once the meter is bound.
     */
    protected BgmAccountInfo account;

    @Before
    public void loggedIn() {
        long accid = login().getAccid();
        ObjectCache.save(account(accid));
        // The meter code is "GLUCO-" followed by the account id; for account 42 it is "GLUCO-42".
        scanMeter("GLUCO-" + accid);
        // Read after the scan, so the field reflects the cache with the meter bound.
        account = AppCache.getAccountInfo();
    }

    /** Taps "sure" in the confirmation popup on screen. */
    protected static void confirmPopup() {
        // The popup must be the latest dialog, so call this right after the tap that opens it.
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.amend_sure).performClick();
    }
}
