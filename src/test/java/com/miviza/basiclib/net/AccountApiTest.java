/*
 * Calls the account endpoints of the test backend through the app's own request builders,
 * HttpClient, UpLogin and HttpPhone. It covers phone, password and WeChat login, verify-code
 * throttling, transport failure, nick and avatar changes, device binding, user info, feedback and
 * phone change. Callback-based helpers are turned into blocking calls by polling a flag with
 * await. codeFor reads the code the server issued for a phone, so a test can log in or bind
 * without a real message. RequestBuilder classes from three packages are used, and the ones
 * outside this package are named in full.
 */
package com.miviza.basiclib.net;

import com.miviza.basiclib.bean.ReponesBean.AvatarsURLinfo;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.bean.ReponesBean.UserNick;
import com.miviza.basiclib.bean.RequestBean.AccountUpdateParam;
import com.miviza.basiclib.bean.RequestBean.Avatars2Param;
import com.miviza.basiclib.bean.RequestBean.AvatarsParam;
import com.miviza.basiclib.bean.RequestBean.BgmInfoOpinionDto;
import com.miviza.basiclib.bean.RequestBean.BindParam;
import com.miviza.basiclib.bean.RequestHttp.HttpPhone;
import com.miviza.basiclib.bean.UpLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.URL;

import backend.BackendTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountApiTest extends BackendTest {
    /**
     * Base URLs for the requests below. Each call appends a service path such as "acc-info/" or
     * "set/".
     */
    private static final String A = "http://203.0.113.10:8080/bgm-api/";
    private static final String B = "http://203.0.113.1:8080/bgm-api/";

    /**
     * Runs UpLogin's callback-based login and blocks until the callback fires. The one-element
     * arrays let the lambda hand its result out. A failed login comes back as null, as the
     * wrong-code and wrong-password cases below assert.
     */
    private ReponesResult upLogin(String identifier, String type, String credential) {
        Object[] answer = new Object[1];
        boolean[] done = new boolean[1];
        new UpLogin().upLogin(identifier, type, credential, null, result -> {
            answer[0] = result;
            done[0] = true;
        });
        await(() -> done[0]);
        return (ReponesResult) answer[0];
    }

    /**
     * Asks HttpPhone for a verify code and waits for its callback, so that the server has issued a
     * code that codeFor can read.
     */
    private void phoneCode(String phone) {
        boolean[] sent = new boolean[1];
        HttpPhone.getInstance().getPhoneCode(phone, RuntimeEnvironment.getApplication(), code -> sent[0] = true);
        await(() -> sent[0]);
    }

    @Test
    public void phoneLoginTakesOnlyTheCodeTheServerSent() {
        String phone = newPhone();
        phoneCode(phone);
        String code = codeFor(phone);
        // The wrong code is chosen so it can never equal the real one: if the server sent 123456,
        // 654321 is tried, otherwise 123456. The login must then give null.
        assertNull(upLogin(phone, "phone", code.equals("123456") ? "654321" : "123456"));

        BgmAccountDto account = (BgmAccountDto) upLogin(phone, "phone", code).getData();
        assertNotEquals(0, account.getAccid().longValue());
        assertTrue(account.getAccessToken().length() > 0);
        BgmAccountInfo info = (BgmAccountInfo) call(com.miviza.basiclib.d.RequestBuilder.create(A + "acc-info/")
                .getAccountInfo(account.getAccid())).getData();
        assertEquals(phone, info.getPhoneNumber());
        assertEquals(0, info.getUserInfoId().longValue()); // no user info until a meter is bound
    }

    /**
     * The same phone asks for a code twice. The first request must succeed, and the second must
     * reach onFail with result code 100001. Each request is awaited before the next starts, so
     * their order is fixed. n copies i so the callback can capture it.
     */
    @Test
    public void secondCodeWithinAMinuteReachesOnFailWith100001() {
        String phone = newPhone();
        Object[] seen = new Object[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            HttpClient.getInstance().withContext(null).request(RequestBuilder.create(B).getVerifyCode(phone)).subscribe(new HttpCallback() {
                @Override
                public void onSuccess(ReponesResult result) {
                    seen[n] = "success";
                }

                @Override
                public void onFail(ReponesResult result) {
                    seen[n] = result;
                }
            });
            await(() -> seen[n] != null);
        }
        assertEquals("success", seen[0]);
        assertEquals(100001, ((ReponesResult) seen[1]).getCode().intValue());
    }

    @Test
    public void transportFailureReachesOnFailWithNull() throws Exception {
        int port;
        // Binding a ServerSocket to port 0 gets a free port. Closing it leaves nothing listening
        // there, so a request sent to the address set in the property below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/bgm-api/");
        Object[] seen = new Object[1];
        HttpClient.getInstance().with(null).request(RequestBuilder.create(A).getNewsPage(0, 4, -1L)).execute(new HttpCallback() {
            @Override
            public void onFail(ReponesResult result) {
                // onFail must be called with a null result. The string "null" is stored as a
                // marker because a null slot would look the same as "not called yet".
                seen[0] = result == null ? "null" : result;
            }
        });
        await(() -> seen[0] != null);
        assertEquals("null", seen[0]);
    }

    @Test
    public void passwordAndWechatLoginsThenWechatBindsAPhone() {
        // Password login must give a nonzero accid for the existing account and null for a wrong
        // password.
        assertNotEquals(0, ((BgmAccountDto) upLogin("test001", "password", "<password>").getData()).getAccid().longValue());
        assertNull(upLogin("test001", "password", "wrong"));

        // A WeChat login returns a DTO whose accid is 0. The id, identifier and identity type are
        // copied from it into the bind request with a fresh phone and its code, and the account
        // info returned must then carry that phone.
        BgmAccountDto wechat = (BgmAccountDto) upLogin(null, "wechat", "auth-code").getData();
        assertEquals(0, wechat.getAccid().longValue());
        String phone = newPhone();
        phoneCode(phone);
        BindParam bind = new BindParam();
        bind.setId(wechat.getId());
        bind.setIdentifier(wechat.getIdentifier());
        bind.setIdentityType(wechat.getIdentityType());
        bind.setPhoneNumber(phone);
        bind.setCode(codeFor(phone));
        BgmAccountInfo info = (BgmAccountInfo) call(com.miviza.basiclib.http.RequestBuilder.create(A + "account/").bind(bind)).getData();
        assertEquals(phone, info.getPhoneNumber());
    }

    @Test
    public void nickAvatarUserInfoAndFeedbackAreKept() throws Exception {
        // The nick change must answer with code 20000, which these tests treat as success.
        long accid = login().getAccid();
        UserNick nick = new UserNick();
        nick.setId(accid);
        nick.setNickName("小明");
        assertEquals(20000, call(com.miviza.basiclib.http.RequestBuilder.create(A + "acc-info/").body(nick)).getCode().intValue());

        // A seven-byte body is uploaded as the avatar, then fetched from the returned path and
        // compared byte for byte. The server must therefore store and serve it unchanged.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        AvatarsParam upload = new AvatarsParam();
        upload.setId(accid);
        upload.setResource(jpeg);
        upload.setFileName("crop_image.jpg");
        String path = ((AvatarsURLinfo) call(com.miviza.basiclib.http.RequestBuilder.create(A).uploadAvatar(upload)).getData()).getPath();
        try (InputStream in = new URL(path).openStream()) {
            byte[] served = new byte[jpeg.length];
            // A single read must return all seven bytes.
            assertEquals(jpeg.length, in.read(served));
            assertArrayEquals(jpeg, served);
        }
        Avatars2Param avatar = new Avatars2Param();
        avatar.setId(accid);
        avatar.setAvatar(path);
        call(com.miviza.basiclib.http.RequestBuilder.create(A + "acc-info/").updateAvatar(avatar));
        BgmAccountInfo info = (BgmAccountInfo) call(com.miviza.basiclib.d.RequestBuilder.create(A + "acc-info/").getAccountInfo(accid)).getData();
        assertEquals("小明", info.getNickName());
        assertEquals(path, info.getAvatar());

        // Binding a device code must return account info whose userInfoId equals accid, and that
        // is the id the user-info calls below use.
        assertEquals(accid, ((BgmAccountInfo) call(RequestBuilder.create(A + "acc-info/").bindDevice(accid, "GLUCO-" + accid)).getData()).getUserInfoId().longValue());
        UserInfo user = (UserInfo) call(com.miviza.basiclib.d.RequestBuilder.create(A).getUserInfo(accid)).getData();
        user.setUserHeight(new BigDecimal("172"));
        user.setUserGender(1);
        // The birthday is 86,400,000 ms, one day after the epoch. The height of 172 must come back
        // as the double 172.0 with zero tolerance.
        user.setUserBirthday(86_400_000L);
        call(com.miviza.basiclib.http.RequestBuilder.create(A).body(user));
        user = (UserInfo) call(com.miviza.basiclib.d.RequestBuilder.create(A).getUserInfo(accid)).getData();
        assertEquals(172.0, user.getUserHeight(), 0);
        assertEquals(86_400_000L, user.getUserBirthday());

        BgmInfoOpinionDto opinion = new BgmInfoOpinionDto();
        opinion.setAccId(accid);
        opinion.setName("小明");
        opinion.setContent("很好用");
        // Feedback goes to the "set/" service and must also answer 20000.
        assertEquals(20000, call(com.miviza.basiclib.http.RequestBuilder.create(A + "set/").body(opinion)).getCode().intValue());
    }

    @Test
    public void phoneChangeNeedsTheNewPhonesCode() {
        BgmAccountDto account = login();
        String phone = newPhone();
        AccountUpdateParam param = new AccountUpdateParam();
        param.setId(account.getId());
        param.setUpdateValue(phone);
        // getNewPhoneCode issues a code for the new number held in updateValue. That code goes
        // into updateValue1 before updatePhone runs, and the server's account info must then show
        // the new phone. done[0] and done[1] keep the two callbacks' flags apart.
        boolean[] done = new boolean[2];
        HttpPhone.getInstance().getNewPhoneCode(param, null, code -> done[0] = true);
        await(() -> done[0]);
        param.setUpdateValue1(codeFor(phone));
        HttpPhone.getInstance().updatePhone(param, null, code -> done[1] = true);
        await(() -> done[1]);
        BgmAccountInfo info = (BgmAccountInfo) call(com.miviza.basiclib.d.RequestBuilder.create(A + "acc-info/")
                .getAccountInfo(account.getAccid())).getData();
        assertEquals(phone, info.getPhoneNumber());
    }
}
