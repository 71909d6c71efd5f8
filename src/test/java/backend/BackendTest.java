package backend;

import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.UpLogin;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.zxing.CaptureActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base class for tests that reach the backend: runs the stand-in server (stubs/java/backend) in this
 * JVM and points HttpClient at it. HTTP answers come back on the main looper, so wait for them with
 * await(...) or call(...).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * This counter is static, so phone numbers stay unique across all tests in the run.
     */
    private static final AtomicInteger phones = new AtomicInteger();
    protected String server;

    @Before
    public void startBackend() {
        // The server starts before every test. server holds the base URL that
        // HttpClient.SERVER_PROPERTY can be set back to.
        server = BackendServer.startLocal();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the backend within 10 s");
            }
            // idle() runs the queued main-looper tasks where HttpCallback answers land. The short
            // sleep gives the server's threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sends a request through HttpClient and waits: the result (code 20000 or not), or null on a transport error. */
    protected static ReponesResult call(RequestBuilder request) {
        // One-element arrays let the anonymous callback write results that the enclosing method
        // reads back.
        Object[] answer = new Object[1];
        boolean[] done = new boolean[1];
        HttpClient.getInstance().execute(request).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                answer[0] = result;
                done[0] = true;
            }

            @Override
            public void onFail(ReponesResult result) {
                answer[0] = result;
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return (ReponesResult) answer[0];
    }

    /** A phone number no other test in this run has used (codes are limited to one a minute per phone). */
    protected static String newPhone() {
        // For example, the third call gives 13900000003: "139" plus eight digits.
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Logs a new phone in by its code through UpLogin, the app's login, and returns the account. */
    protected static BgmAccountDto login() {
        String phone = newPhone();
        // The code is requested first so the server holds one for codeFor. The answer is not
        // checked.
        call(RequestBuilder.create("http://203.0.113.1:8080/bgm-api/").getVerifyCode(phone));
        Object[] answer = new Object[1];
        // The callback always sets a result, so waiting for non-null waits for success or failure.
        new UpLogin().upLogin(phone, "phone", codeFor(phone), null, result -> answer[0] = result);
        await(() -> answer[0] != null);
        // This cast assumes the login succeeded and its data is a BgmAccountDto.
        return (BgmAccountDto) ((ReponesResult) answer[0]).getData();
    }

    /** The account as the server keeps it. */
    protected static BgmAccountInfo account(long accid) {
        return (BgmAccountInfo) call(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/acc-info/").getAccountInfo(accid)).getData();
    }

    /** Binds the cached account to a meter as the app does: CaptureActivity reads the meter's code. */
    protected static void scanMeter(String code) {
        // setup() runs the activity through its lifecycle. The frame is then fed in directly
        // rather than through a live preview.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        scanner.onPreviewFrame(frame(code), camera());
        // The activity finishes on every path of the bind chain, so this waits for all of its
        // requests.
        await(scanner::isFinishing);
    }

    public static final int FRAME = 200;

    /** A camera preview frame (YUV, FRAME x FRAME) showing a QR code of the text, or nothing for null. */
    public static byte[] frame(String text) {
        // The buffer is sized like NV21: 200 × 200 = 40,000 luminance bytes plus 20,000 chroma
        // bytes, left at 0 because decode reads only luminance.
        byte[] frame = new byte[FRAME * FRAME * 3 / 2];
        try {
            // An empty BitMatrix is all false, which gives an all-white frame with no code.
            BitMatrix code = text == null ? new BitMatrix(FRAME) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, FRAME, FRAME);
            for (int y = 0; y < FRAME; y++) {
                for (int x = 0; x < FRAME; x++) {
                    // Dark modules become 0 (black) and the rest 255 (white), row by row like the
                    // Y plane.
                    frame[y * FRAME + x] = (byte) (code.get(x, y) ? 0 : 255);
                }
            }
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
        return frame;
    }

    /** The camera, giving preview frames of FRAME x FRAME. */
    public static Camera camera() {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match frame(), since onPreviewFrame takes the size from the
        // camera's parameters.
        parameters.setPreviewSize(FRAME, FRAME);
        camera.setParameters(parameters);
        return camera;
    }

    /** The verification code the server made for this phone, as the phone would receive it. */
    protected static String codeFor(String phone) {
        return BackendServer.codeFor(phone);
    }
}
