/*
 * Asks for a fixed set of runtime permissions when an activity is attached, then passes a stored
 * name type to the view. The permission outcome comes back later as a map through
 * onPermissionResult. If the request code matches and any permission was denied, a non-cancelable
 * dialog offers either to close or to open the app's system settings page. attach must run first,
 * because the settings button uses the activity it stores.
 */
package com.telbeno.miviza;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.base.MvpContract;
import com.miviza.basiclib.tool.PreferenceStore;
import com.telbeno.miviza.power.PermissionRequester;

import java.util.Map;

public class MvpPreseneter extends BasePreseneter {

    private Activity activity;
    /**
     * Sent with the permission request. onPermissionResult reacts only when the returned code
     * equals this same value, 0x183.
     */
    private final int requestCode = 0x183;
    private final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CHANGE_NETWORK_STATE,
    };
    /**
     * Receives the name type. It is supplied at construction, and attach calls it without a null
     * check.
     */
    private MvpContract.MvpView callback;

    public MvpPreseneter(MvpContract.MvpView callback) {
        this.callback = callback;
    }

    /**
     * The activity is stored before requesting because both the request and the later settings
     * intent use it. The name type goes to the view right away, without waiting for the permission
     * result.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        requestPermissions();
        callback.setNameType(getNameType());

    }

    private void requestPermissions() {
        PermissionRequester.request(activity,
                permissions, requestCode);
    }

    /**
     * Expects the request code, permission names and grant results under key1, key2 and key3. A
     * missing key1 makes the int unboxing throw a NullPointerException.
     */
    public void onPermissionResult(Map<String, Object> map) {

        int requestCode = (int) map.get("key1");
        String[] permissions = (String[]) map.get("key2");
        int[] grantResults = (int[]) map.get("key3");

        switch (requestCode) {
            case 0x183:
                // 任一权限被拒绝时提示去设置
                for (int i = 0; i < grantResults.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDialog();
                        return;
                    }
                }

                break;
            default:
                break;
        }
    }

    private void showPermissionDialog() {
        // setCanceledOnTouchOutside(false) on the shown dialog stops taps outside from closing it.
        // The user must choose cancel, which finishes, or settings.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("请在设置中开启所需权限，以正常使用功能")
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MvpPreseneter.this.finish();
                    }
                })
                .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The package scheme plus this app's package name makes the settings
                        // screen open on this app's details page.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                }).show().setCanceledOnTouchOutside(false);
    }

    /**
     * 获取姓名
     */
    private String getNameType() {
        // The empty string is returned only if reading the preference throws. Otherwise the value
        // comes from PreferenceStore with the given default.
        String result = "";
        try {
            result = PreferenceStore.getString("name_type", "渣渣");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
