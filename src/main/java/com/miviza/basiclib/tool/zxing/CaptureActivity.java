package com.miviza.basiclib.tool.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;

/**
 * Scans a meter's code with the camera: each preview frame is decoded with ZXing until one holds a
 * code. Then the meter is bound: the code is sent to the server as this account's meter, the account
 * is read again (it now names the user info) and kept, the user info is kept, the code is returned
 * as the "result" extra and the screen closes.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Frames keep arriving until the surface goes away, so this flag makes the first decoded code
     * the only one bound.
     */
    private boolean scanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame reaches a
            // released camera. Setting the field to null makes a second call harmless.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (scanned) {
            return;
        }
        // The size is read from the camera on every frame. decode needs at least width × height
        // luminance bytes at the start of data.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            // This is set before bind, so frames arriving while the requests run are ignored.
            scanned = true;
            bind(text);
        }
    }

    private void bind(final String code) {
        final BgmAccountInfo account = AppCache.getAccountInfo();
        // With no cached account, the code is returned unbound.
        if (account == null) {
            finishWith(code);
            return;
        }
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/acc-info/")
                .bindDevice(account.getId(), code)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                keepBound(account.getId(), code);
            }

            @Override
            public void onFail(ReponesResult result) {
                // A failed bind still returns the code with RESULT_OK, so the caller cannot tell
                // from the result whether the meter was bound.
                finishWith(code);
            }
        });
    }

    /** Reads the bound account and its user info again and keeps them, then returns the code. */
    private void keepBound(long accid, final String code) {
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/acc-info/")
                .getAccountInfo(accid)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                // This cast assumes getAccountInfo's data is a BgmAccountInfo.
                BgmAccountInfo bound = (BgmAccountInfo) result.getData();
                // The account is saved before the user info is fetched, so a failed fetch still
                // leaves the re-read account cached.
                ObjectCache.save(bound);
                // This call uses com.miviza.basiclib.d.RequestBuilder, not the imported one. The
                // user info id comes from the freshly read account.
                HttpClient.getInstance().execute(com.miviza.basiclib.d.RequestBuilder.create("http://203.0.113.10:8080/bgm-api/")
                        .getUserInfo(bound.getUserInfoId())).subscribe(new HttpCallback() {
                    @Override
                    public void onSuccess(ReponesResult info) {
                        ObjectCache.save(info.getData());
                        finishWith(code);
                    }

                    @Override
                    public void onFail(ReponesResult info) {
                        finishWith(code);
                    }
                });
            }

            @Override
            public void onFail(ReponesResult result) {
                finishWith(code);
            }
        });
    }

    private void finishWith(String code) {
        // Every path ends here with RESULT_OK and the scanned code, whatever the server answered.
        setResult(RESULT_OK, new Intent().putExtra("result", code));
        finish();
    }

    /** The text of the code in a YUV frame, or null when the frame holds none. */
    String decode(byte[] yuv, int width, int height) {
        // Only the luminance plane is read: the whole frame, uncropped and not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            // The reader is shared across frames, so it is reset after every attempt to keep one
            // frame's state out of the next.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
