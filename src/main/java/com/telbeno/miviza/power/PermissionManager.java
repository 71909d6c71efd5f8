/*
 * Requests a fixed list of eight permissions as soon as the activity is created and routes on the
 * result. onCreate hands the list and the request code to PermissionRequester.
 * onRequestPermissionsResult then either shows a dialog that points to the app's settings page or
 * starts MainActivity. The requestCode field is what ties the request to its result.
 */
package com.telbeno.miviza.power;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.telbeno.miviza.MainActivity;

public class PermissionManager extends AppCompatActivity {
    /**
     * Compared with the code delivered to onRequestPermissionsResult so that this activity's own
     * request is recognised.
     */
    private final int requestCode = 0x183;
    private final String[] permissions =
            new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CHANGE_NETWORK_STATE
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions();
    }

    private void requestPermissions() {
        PermissionRequester.request(PermissionManager.this, permissions, requestCode);
    }

    private void showSettingsDialog() {
        // Touching outside does not close this dialog. The neutral button dismisses it and
        // finishes this activity, while the negative button opens the system settings and leaves
        // this activity running.
        new AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage("请在设置中开启所需权限，以正常使用功能")
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The package URI built from getPackageName opens the settings screen on
                        // this app's details page rather than on a general list.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .show()
                .setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grandResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grandResults);
        // For this request, one denied result opens the settings dialog; when all are granted
        // MainActivity starts.
        if (requestCode == this.requestCode) {
            // An empty results array, which the platform delivers when the request is interrupted,
            // skips the loop, so MainActivity starts.
            for (int grantResult : grandResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    showSettingsDialog();
                    return;
                }
            }
        }
        // Also reached for any other request code, so only a denial within this activity's own
        // request keeps MainActivity from starting; this activity itself is not finished here.
        startActivity(new Intent(this, MainActivity.class));
    }
}
