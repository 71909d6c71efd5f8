/*
 * Requests only the permissions that are not yet granted. When every listed permission is already
 * granted, no request is made and onRequestPermissionsResult is not called.
 */
package com.telbeno.miviza.power;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请尚未授予的权限，结果回到 activity 的 onRequestPermissionsResult
 */
public class PermissionRequester {

    public static void request(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Skipping the call when nothing is missing avoids a request that would only return
        // grants.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
