package f.g.d;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for AndroidX ContextCompat (obfuscated f.g.d.a): only checkSelfPermission.
 */
public class a {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
