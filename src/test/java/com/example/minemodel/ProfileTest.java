/*
 * Exercises the profile screens of the Mine area against the backend. The tests change the
 * nickname and check it on the Mine tab, save personal info through MyInfo and read it back, open
 * the birthday picker with no profile, and get refused before a meter is bound. Others upload a
 * picked and cropped avatar and change the phone number after two verification codes. Most tests
 * start from loggedIn, which caches the account and its info and binds a meter; the rest start
 * with less cached on purpose. pickGlucose and submitNewPhone drive the shared dialog steps, and
 * results are checked both in AppCache and on the server.
 */
package com.example.minemodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.minemodel.Activity.AmendPhoneSucess;
import com.example.minemodel.Activity.AvatarsAndNick;
import com.example.minemodel.Activity.ChangeNick;
import com.example.minemodel.Activity.MyInfo;
import com.example.minemodel.Activity.NewPhone;
import com.example.minemodel.Activity.OldPhone;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.d.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MineTest {

    @Test
    public void nicknameChangedIsShownOnTheMineTab_anEmptyOneIsRefused() {
        BgmAccountInfo info = loggedIn();
        ChangeNick screen = start(ChangeNick.class);
        EditText nick = screen.findViewById(R.id.input_code);

        // An empty nickname is refused with a toast and nothing is saved.
        nick.setText("");
        screen.findViewById(R.id.changename).performClick();
        assertEquals(screen.getString(R.string.nick_not_empty), ShadowToast.getTextOfLatestToast());

        nick.setText("控糖小明");
        screen.findViewById(R.id.changename).performClick();
        // The new name must reach the cached account info and, as checked next, the server's copy.
        await(() -> "控糖小明".equals(AppCache.getAccountInfo().getNickName()));
        assertEquals("控糖小明", account(info.getId()).getNickName());

        // Hosting the Mine tab shows the signed-in header with the new name and the "ID:" label.
        MineFragment mine = host(new MineFragment());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.login_info).getVisibility());
        assertEquals("控糖小明", ((TextView) mine.getView().findViewById(R.id.username)).getText().toString());
        assertEquals("ID:" + info.getId(), ((TextView) mine.getView().findViewById(R.id.userid)).getText().toString());
    }

    @Test
    public void myInfoIsSavedAndReadBack() {
        BgmAccountInfo info = loggedIn();
        MyInfo screen = start(MyInfo.class);
        // Waits for the stored profile to load, seen in its height field.
        await(() -> "170.0cm".equals(((TextView) screen.findViewById(R.id.myheight)).getText().toString()));

        // This choice is the one the server later stores as gender 2.
        screen.findViewById(R.id.glu_type2_text_image).performClick();
        // Wheels set to 6 and 3 give a fasting glucose of 6.3.
        pickGlucose(screen, 6, 3);
        // R.id.help saves the form; the screen finishes once the save succeeds.
        screen.findViewById(R.id.help).performClick();
        await(screen::isFinishing);
        // Read back from the server, not the cache, to check what was stored.
        UserInfo saved = (UserInfo) call(RequestBuilder.create(A).getUserInfo(info.getUserInfoId())).getData();
        assertEquals(Integer.valueOf(2), saved.getUserGender());
        assertEquals(Double.valueOf(6.3), saved.getUserFpg());

        MyInfo again = start(MyInfo.class);
        ImageView female = again.findViewById(R.id.glu_type2_text_image);
        // On a fresh open, the chosen option's icon shows the saved gender.
        await(() -> shadowOf(female.getDrawable()).getCreatedFromResId() == R.drawable.cirtle_grey_big_chose);
        pickGlucose(again);                                             // the wheels as they open: the stored value
        assertEquals("6.3", ((TextView) again.findViewById(R.id.glu)).getText().toString());
    }

    @Test
    public void birthdayPickerOpensWhileNoProfileIsLoaded() {
        MyInfo screen = start(MyInfo.class);                            // signed out, as the Mine tab opens it
        screen.findViewById(R.id.birthday).performClick();
        // The birthday dialog must still open and show.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the fasting-glucose picker, turns its wheels (integer, tenth) to the values given and taps OK. */
    private static void pickGlucose(MyInfo screen, int... values) {
        // The picker's custom view holds one container whose children are the wheels, integer
        // first and tenth second.
        screen.findViewById(R.id.fastingblood).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            // A wheel's value is an index into its displayed strings, so the wanted number is
            // looked up there: 6 becomes the index of "6". With no values given, the wheels keep
            // the values they opened with.
            wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(String.valueOf(values[i])));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();                        // the dialog hands its click on through a message
    }

    @Test
    public void myInfoIsNotSavedBeforeAMeterIsBound() {
        // Account info is cached but no meter is scanned, so saving must be refused.
        ObjectCache.save(account(login().getAccid()));
        MyInfo screen = start(MyInfo.class);
        screen.findViewById(R.id.help).performClick();
        // The refusal toast appears and the screen stays open.
        assertEquals("未绑定设备暂时不能修改信息", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void avatarPickedAndCroppedIsUploadedAndShown() throws Exception {
        BgmAccountInfo info = loggedIn();
        AvatarsAndNick screen = start(AvatarsAndNick.class);
        // The first tap opens the avatar source dialog.
        screen.findViewById(R.id.head1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the clock starts near 0: not a double click
        // Choosing the local source starts a gallery pick for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_head_local).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image comes back as a content URI, which the screen sends on to cropping.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));

        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Writes a 200 × 200 JPEG, quality 90, where this flow expects the crop output:
        // output_image.jpg in the external cache directory.
        try (FileOutputStream out = new FileOutputStream(new File(screen.getExternalCacheDir(), "output_image.jpg"))) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop result carries no data; the image is the file written above.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);

        await(() -> AppCache.getAccountInfo().getAvatar() != null);
        // The uploaded avatar is served under the backend's "files/" path.
        assertTrue(AppCache.getAccountInfo().getAvatar().startsWith(server + "files/"));
        // The server's copy of the account must end up with the same avatar URL as the cache.
        await(() -> AppCache.getAccountInfo().getAvatar().equals(account(info.getId()).getAvatar()));
        assertTrue(((ImageView) screen.findViewById(R.id.head_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void phoneIsChangedAfterBothCodes_aWrongCodeIsRefused() {
        BgmAccountInfo info = loggedIn();
        BackendServer.allowNewCode(info.getPhoneNumber());
        OldPhone old = start(OldPhone.class);
        // Requests a code for the current number; submit only moves on once that code is in.
        old.findViewById(R.id.get_code_bt).performClick();
        // Submits again until a next screen is queued; peek leaves it in place so started() can
        // take and check it.
        await(() -> {
            old.findViewById(R.id.login).performClick();
            return shadowOf(old).peekNextStartedActivity() != null;
        });
        Intent next = started(old, NewPhone.class);

        String phone = newPhone();
        NewPhone screen = start(NewPhone.class, next);
        // With the right code the number changes, in the cache and on the server.
        submitNewPhone(screen, phone, true);
        started(screen, AmendPhoneSucess.class);
        assertEquals(phone, AppCache.getAccountInfo().getPhoneNumber());
        assertEquals(phone, account(info.getId()).getPhoneNumber());

        String other = newPhone();
        // A second attempt from the same intent with a wrong code starts no screen and leaves the
        // stored number as it was.
        NewPhone wrong = start(NewPhone.class, next);
        submitNewPhone(wrong, other, false);
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertEquals(phone, account(info.getId()).getPhoneNumber());
    }

    @Test
    public void phoneIsChangedWhileTheAccountInfoIsNotCached() {
        // Only the login result is cached, so the screen must manage without cached account info.
        ObjectCache.save(login());                                      // logged in; the account info not read yet
        NewPhone screen = start(NewPhone.class);
        submitNewPhone(screen, newPhone(), true);
        started(screen, AmendPhoneSucess.class);
    }

    /** Types the new number, asks for its code, types the code (or a wrong one) and submits once the code is sent. */
    private void submitNewPhone(NewPhone screen, String phone, boolean rightCode) {
        ((EditText) screen.findViewById(R.id.code_login_input_phone_new)).setText(phone);
        // Requests a code for the new number; codeFor yields it once the server has sent one.
        screen.findViewById(R.id.get_code_bt).performClick();
        await(() -> codeFor(phone) != null);
        String code = codeFor(phone);
        ((EditText) screen.findViewById(R.id.input_code)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        await(() -> {   // until the code's answer is in: before it, submitting only asks to get a code first
            // Clearing toasts first means a null latest toast shows that this click produced none.
            ShadowToast.reset();
            screen.findViewById(R.id.login).performClick();
            return ShadowToast.getLatestToast() == null;
        });
        // With the right code, waits for the success screen. With a wrong one, an account read
        // gives the refusal time to come back before the checks.
        if (rightCode) await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        else account(AppCache.getAccountInfo().getId()); // lets the refusal come back
    }
}
