package com.miviza.basiclib.tool.zxing;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CaptureActivityTest extends BackendTest {

    @Test
    public void aScannedMeterCodeKeepsTheUsersInfoAndReturnsTheCode() throws Exception {
        BgmAccountInfo account = (BgmAccountInfo) call(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/acc-info/").getAccountInfo(login().getAccid())).getData();
        ObjectCache.save(account);
        int size = 200;
        BitMatrix code = new QRCodeWriter().encode("GLUCO-0001", BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(size, size);
        camera.setParameters(parameters);

        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        scanner.onPreviewFrame(new byte[size * size * 3 / 2], camera);
        assertFalse(scanner.isFinishing());
        scanner.onPreviewFrame(frame, camera);
        await(scanner::isFinishing);
        assertEquals(account.getUserInfoId(), ((UserInfo) ObjectCache.read(UserInfo.class)).getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("GLUCO-0001", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }
}
