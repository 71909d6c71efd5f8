/*
 * Drives the login screens under Robolectric against the backend from BackendTest, the way a user
 * would: it types into views, clicks buttons, waits for the activity that the click starts, then
 * builds that activity from the started intent. This chains Login or WechatBindPhone into
 * Verification and then MyHome. Each test checks where the flow ends, which toast text was shown
 * last and what AppCache holds as the account afterwards.
 */
package com.telbeno.miviza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.tool.ObjectCache;
import com.telbeno.miviza.base.MyHome;
import com.telbeno.miviza.base.ServicePrivacy;
import com.telbeno.miviza.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends BackendTest {

    /**
     * Casts the view to TextView, so the id must name a TextView or a subclass such as an
     * EditText.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Waits for the screen the activity opens and returns its intent. */
    private static Intent opened(Activity from, Class<? extends Activity> screen) {
        // A one-slot array holds the intent because the lambda may only capture effectively final
        // locals.
        Intent[] started = new Intent[1];
        // Polls until the activity has started something, which also takes that intent off the
        // shadow's queue, so a later call sees only newer starts.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Builds the next screen from the very intent that was started, so any extras it carries
        // reach the new activity.
        return Robolectric.buildActivity(screen, opened(from, screen)).setup().get();
    }

    /**
     * Starts from a fresh Login screen, asks for a code for the phone, and returns the
     * Verification screen that the request opens.
     */
    private static Verification requestCode(String phone) {
        Login login = Robolectric.setupActivity(Login.class);
        type(login, R.id.code_login_input_phone, phone);
        login.findViewById(R.id.get_code_bt).performClick();
        return next(login, Verification.class);
    }

    private static void enterCode(Verification verification, String code) {
        type(verification, R.id.input_code, code);
        verification.findViewById(R.id.login).performClick();
    }

    @Test
    public void phoneCodeLoginEndsOnMyHomeWithTheAccountCached() {
        String phone = newPhone();
        Verification verification = requestCode(phone);
        // The Verification screen must show the phone in AppCache's display format, not as it was
        // typed.
        assertEquals(AppCache.formatPhone(phone), ((TextView) verification.findViewById(R.id.login_AGRD_Agreed3)).getText().toString());
        enterCode(verification, codeFor(phone));
        opened(verification, MyHome.class);
        assertEquals(phone, AppCache.getAccount().getIdentifier());
    }

    @Test
    public void codeLoginOverAnEarlierPhoneAccountWithoutTokenEndsOnMyHome() {
        // Caches an earlier phone account that has an identifier but no access token, so the new
        // login must replace it.
        ObjectCache.save(new Gson().fromJson("{\"identityType\":\"phone\",\"identifier\":\"13800000000\"}", BgmAccountDto.class));
        String phone = newPhone();
        Verification verification = requestCode(phone);
        enterCode(verification, codeFor(phone));
        opened(verification, MyHome.class);
        assertEquals(phone, AppCache.getAccount().getIdentifier());
    }

    @Test
    public void wrongCodeStaysOnVerification() {
        String phone = newPhone();
        Verification verification = requestCode(phone);
        // Picks a code that surely differs from the right one: if codeFor gives "000000", then
        // "111111" is entered instead.
        enterCode(verification, codeFor(phone).equals("000000") ? "111111" : "000000");
        // Waits for the error toast, since the code check only answers after the backend call.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast, no new screen was started and no account was cached.
        assertNull(shadowOf(verification).getNextStartedActivity());
        assertNull(AppCache.getAccount());
    }

    @Test
    public void emptyOrMalformedPhoneOnlyShowsItsToast() {
        Login login = Robolectric.setupActivity(Login.class);
        // With no phone typed, the click only raises the empty-phone toast.
        login.findViewById(R.id.get_code_bt).performClick();
        assertEquals(login.getString(R.string.phone_not_empty), ShadowToast.getTextOfLatestToast());
        // Seven digits are too short to be a phone number, so the format toast follows.
        type(login, R.id.code_login_input_phone, "1234567");
        login.findViewById(R.id.get_code_bt).performClick();
        assertEquals(login.getString(R.string.phone_not_format), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        // Sets the flag first, so the assertion below shows that following the link clears it.
        AppCache.showServiceAgreement = true;
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.loginAGRDAgreed3).performClick();
        opened(login, ServicePrivacy.class);
        assertFalse(AppCache.showServiceAgreement);
    }

    @Test
    public void loginClosesOnlyOnceAnAccountIsLoggedIn() {
        // An account object with no fields set does not count as logged in, so Login stays open;
        // the account from login() makes it finish at once.
        ObjectCache.save(new BgmAccountDto());
        assertFalse(Robolectric.setupActivity(Login.class).isFinishing());
        ObjectCache.save(login());
        assertTrue(Robolectric.setupActivity(Login.class).isFinishing());
    }

    @Test
    public void passwordLoginTakesOnlyTheTestAccounts() {
        Login_Password screen = Robolectric.setupActivity(Login_Password.class);
        // Both tries use the same password: test004 is refused with the error toast, while test002
        // is let through to MyHome.
        type(screen, R.id.login_account, "test004");
        type(screen, R.id.login_password, "<password>");
        screen.findViewById(R.id.login_app).performClick();
        assertEquals("账号或者密码错误", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.login_account, "test002");
        screen.findViewById(R.id.login_app).performClick();
        opened(screen, MyHome.class);
        assertEquals("test002", AppCache.getAccount().getIdentifier());
    }

    @Test
    public void wechatLoginBindsAPhoneAndEndsOnMyHome() {
        Login login = Robolectric.setupActivity(Login.class);
        // Robolectric has no WeChat client installed, so the button only shows its toast; the
        // response is then injected directly.
        login.findViewById(R.id.wechat).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // Only create() is run, and that is enough for the entry activity to handle the response
        // and start WechatBindPhone.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat("wechat-auth-code")).create().get();
        WechatBindPhone bind = next(entry, WechatBindPhone.class);
        // Before a phone is bound, the cached account is already the WeChat one.
        BgmAccountDto wechatAccount = AppCache.getAccount();
        assertEquals("wechat", wechatAccount.getIdentityType());

        String phone = newPhone();
        type(bind, R.id.code_login_input_phone, phone);
        bind.findViewById(R.id.get_code_bt).performClick();
        Verification verification = next(bind, Verification.class);
        enterCode(verification, codeFor(phone));
        opened(verification, MyHome.class);
        // After binding, the phone shows up in the account info rather than in the account's
        // identifier.
        assertEquals(phone, AppCache.getAccountInfo().getPhoneNumber());
    }

    /** WeChat's answer to the SendAuth.Req after its user confirms: the intent that starts WXEntryActivity. */
    static Intent fromWechat(String code) {
        // Builds a successful SendAuth response that carries the given code, then writes it into
        // the intent extras, where the SDK's entry point reads it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // Content, SDK version and package go in both as plain extras and as the inputs to the
        // checksum extra, so all of them must match.
        String content = "weixin://sendresp", wechat = "com.tencent.mm";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, wechat));
    }
}
