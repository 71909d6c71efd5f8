/*
 * Runs the app's start under Robolectric: the splash screen, the privacy screen's agree and
 * disagree buttons, the permission screen, and the path a later start takes with consent and a
 * cached account. Started activities are read from the application's or the screen's shadow and
 * checked by class name or action. The splash screen starts its next screen on a timer, so next()
 * polls instead of reading once.
 */
package com.telbeno.miviza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.PrefUtil;
import com.miviza.basiclib.tool.SpUtils;
import com.telbeno.miviza.MainActivity;
import com.telbeno.miviza.R;
import com.telbeno.miviza.power.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: splash, privacy consent, and where a later start goes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The next activity the app starts, waiting up to 3 s for the splash timer. */
    private static Intent next() throws InterruptedException {
        // Polls 30 times at 100 ms, about 3 s, before failing.
        for (int i = 0; i < 30; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(100);
        }
        throw new AssertionError("no activity started");
    }

    @Test
    public void firstRunShowsPrivacyAndAgreeOpensLogin() throws Exception {
        // A first run with no consent stored leads to the privacy screen.
        Robolectric.buildActivity(Welcome_first.class).setup();
        Intent privacy = next();
        assertEquals(ServicePrivacy.class.getName(), privacy.getComponent().getClassName());

        ServicePrivacy screen = Robolectric.buildActivity(ServicePrivacy.class, privacy).setup().get();
        screen.findViewById(R.id.agreement).performClick();
        assertEquals("com.telbeno.miviza.Login", next().getComponent().getClassName());
        // Agreeing stores the consent flag, and the privacy screen closes itself.
        assertTrue(PrefUtil.getBoolean("isAgree"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void disagreeLeavesTheApp() {
        ServicePrivacy screen = Robolectric.buildActivity(ServicePrivacy.class).setup().get();
        screen.findViewById(R.id.no_use).performClick();
        assertTrue(screen.isFinishing());
        // Disagreeing stores no consent and starts no other activity.
        assertFalse(PrefUtil.getBoolean("isAgree"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void permissionScreenOpensMainActivityOnceAllAreGrantedElseOffersTheSettings() {
        PermissionManager screen = Robolectric.setupActivity(PermissionManager.class);
        // Answers with the exact permissions the screen asked for.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every permission counts as
        // granted.
        screen.onRequestPermissionsResult(0x183, asked, new int[asked.length]); // all granted
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        int[] denied = new int[asked.length];
        // Denying only the first permission is enough to make the screen offer the settings
        // dialog.
        denied[0] = PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(0x183, asked, denied);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 去设置
        // Runs the main looper so that the button's click handler starts the settings activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is the app's own details page, addressed by its package URI.
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
    }

    @Test
    public void cachedAccountWithTokenGoesToMyHome() throws Exception {
        // Consent is already given and the cached account has a token, so the splash goes straight
        // to MyHome without the privacy screen or Login.
        SpUtils.putBoolean("isAgree", true);
        ObjectCache.save(new Gson().fromJson("{\"accessToken\":\"t1\",\"accid\":7}", BgmAccountDto.class));
        Robolectric.buildActivity(Welcome_first.class).setup();
        assertEquals(MyHome.class.getName(), next().getComponent().getClassName());
    }
}
