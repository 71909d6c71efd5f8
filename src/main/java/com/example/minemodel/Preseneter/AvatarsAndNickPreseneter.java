/*
 * Lets the user replace the avatar by taking a photo or picking one from the gallery, cropping it
 * to a 200 by 200 square, uploading it and showing it in the view. showAvatarPicker opens a bottom
 * popup whose buttons start the camera or the gallery. Results reach onActivityResult by request
 * code: 3 (gallery pick) leads to crop 2, 1 (camera shot) leads to crop 4, and 2 or 4 leads to the
 * upload. The steps share cameraUri, cropUri and fixed file names in the external cache directory,
 * so they must run in that order on one presenter instance.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.example.minemodel.Activity.AvatarsAndNick;
import com.example.minemodel.Activity.ChangeNick;
import com.example.minemodel.R;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.base.DoubleClickListener;
import com.miviza.basiclib.bean.ReponesBean.AvatarsURLinfo;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.RequestBean.Avatars2Param;
import com.miviza.basiclib.bean.RequestBean.AvatarsParam;
import com.miviza.basiclib.http.HttpCallback;
import com.miviza.basiclib.http.HttpClient;
import com.miviza.basiclib.http.RequestBuilder;
import com.miviza.basiclib.tool.CustomPopupWindow;
import com.miviza.basiclib.tool.FileUtil;
import com.miviza.basiclib.tool.LogUtil;
import com.miviza.basiclib.tool.ObjectCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AvatarsAndNickPreseneter extends BasePreseneter {


    private AvatarsAndNick view;
    private Activity activity;
    private Context context;


    public AvatarsAndNickPreseneter(AvatarsAndNick view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
        // Screen size is read once here; screenWidth later sets the popup width in showHeadPicker.
        DisplayMetrics displayMetrics=context.getResources().getDisplayMetrics();
        screenWidth=displayMetrics.widthPixels;
        screenHeight=displayMetrics.heightPixels;
    }


    /**
     * Set only by captureImage and read only by cropCapturedImage, where it is the crop input.
     */
    private  Uri cameraUri;//相机拍照图片uri
    /**
     * Output target of the latest crop request. Each crop method points it at its own file.
     */
    private  Uri cropUri;//裁剪后uri

     /**
      * Package-private and replaced on each showHeadPicker call. The cancel button dismisses
      * whichever window is held at the moment it is clicked.
      */
     CustomPopupWindow popupWindow;
    private int screenWidth;
    private int screenHeight;


    public void pickImageFromGallery() {
        //选择图片
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Request code 3 routes the picked image to cropImage in onActivityResult.
        view.launchGallery(intent, 3);
    }


    public  void captureImage() {
         // The camera writes into this file, so any stale copy is deleted and an empty one
         // created. A creation failure is only printed, and the intent is still sent.
         File file = new File(context.getExternalCacheDir(),"output_image.jpg");
        try {
            if(file.exists()){
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

         cameraUri = Uri.fromFile(file);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Request code 1 sends the shot on to cropCapturedImage.
        view.launchCamera(takePhotoIntent, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled step ends the chain at once: no crop or upload runs, and earlier files stay
        // as they are.
        if (resultCode == Activity.RESULT_CANCELED) {
            LogUtil.log("取消");
            return;
        }
        switch (requestCode){
            case 1:
                cropCapturedImage();
                break;
            case 2:
                handleGalleryCropResult();
                break;
            case 3:
                // data is the gallery reply; its uri is the picked image, which becomes the crop
                // input.
                Uri uri=data.getData();
                cropImage(uri);
                break;
            case 4:
                handleCameraCropResult();
                break;
        }
    }
    private void cropImage(Uri uri) {
        //创建具备读写功能的文件
        File file = new File(context.getExternalCacheDir(),"output_image.jpg");
        if(file.exists()){
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The grants let the crop activity read the picked image and write into cropUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // A 1:1 aspect with 200 by 200 output gives a square image. Because return-data is false,
        // the result is read from the file behind cropUri rather than from the returned intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        try {
            // Request code 2 leads to handleGalleryCropResult. Any exception from launching is
            // only printed, and no result step follows.
            view.launchGalleryCrop(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGalleryCropResult() {
        // The old crop_image.jpg is removed so the rename below has a free target.
        File oldCropFile = new File(context.getExternalCacheDir(),"crop_image.jpg");
        if (oldCropFile.exists()) {
            oldCropFile.delete();
        }
        File file = new File(context.getExternalCacheDir(),"output_image.jpg");
        boolean renamed = false;
        if(file.exists()){
            renamed = file.renameTo(new File(context.getExternalCacheDir(), "crop_image.jpg"));
        }
        // The upload happens only when the rename succeeded. If output_image.jpg is missing,
        // nothing is uploaded and the view's image is not changed.
        if (renamed) {
            File cropFile = new File(context.getExternalCacheDir(), "crop_image.jpg");
            if (cropFile.exists()) {
                uploadAvatar(Uri.fromFile(cropFile));
            }
        }
    }

    private void handleCameraCropResult() {
        File oldCropFile = new File(context.getExternalCacheDir(),"crop_image.jpg");
        if (oldCropFile.exists()) {
            oldCropFile.delete();
        }
        // Camera crops land in out_image.jpg, set in cropCapturedImage, while gallery crops land
        // in output_image.jpg.
        File file = new File(context.getExternalCacheDir(),"out_image.jpg");
        boolean renamed = false;
        if(file.exists()){
            renamed = file.renameTo(new File(context.getExternalCacheDir(), "crop_image.jpg"));
        }
        if (renamed) {
            File cropFile = new File(context.getExternalCacheDir(), "crop_image.jpg");
            if (cropFile.exists()) {
                uploadAvatar(Uri.fromFile(cropFile));
            }
        }

        // The raw camera shot is removed only after uploadAvatar has already read its bytes and
        // bitmap from crop_image.jpg within that call.
        File cameraFile = new File(context.getExternalCacheDir(),"output_image.jpg");
        if(cameraFile.exists()){
            cameraFile.delete();
        }
    }

    public void uploadAvatar(Uri mCutUri) {
        // Stays null if the stream cannot be opened or decoded, in which case setHeadBitmap below
        // receives null.
        Bitmap bitmap=null;
        ContentResolver resolver=context.getContentResolver();
        try (InputStream in = resolver.openInputStream(mCutUri)) {
            bitmap= BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // strip the "file://" scheme to get the local path
        byte[] bytes = FileUtil.readBytes(mCutUri.toString().substring(7));
        // The account id comes from the cached BgmAccountDto. Without it no request is sent, but
        // the new bitmap is still shown locally.
        BgmAccountDto accountDto=(BgmAccountDto) ObjectCache.load(AppCache.CACHE_PATH + "BgmAccountDto");

        if(accountDto!=null){
            AvatarsParam avatarsParam=new AvatarsParam();
            avatarsParam.setId(accountDto.getAccid());
            avatarsParam.setResource(bytes);
            avatarsParam.setFileName("crop_image.jpg");
            // The first request sends the file bytes under the name crop_image.jpg. Only a reply
            // whose code is 20000 is treated as carrying an AvatarsURLinfo, whose path is used
            // next.
            HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/").uploadAvatar(avatarsParam)).setCallback(new HttpCallback() {
                @Override
                public void onSuccess(ReponesResult result) {
                    super.onSuccess(result);
                    if(result!=null){
                        if(result.getCode()==20000){
                            AvatarsURLinfo avatarsURLinfo=(AvatarsURLinfo)result.getData();
                            Avatars2Param avatars2Param=new Avatars2Param();
                            avatars2Param.setId(accountDto.getAccid());
                            avatars2Param.setAvatar(avatarsURLinfo.getPath());

                            // The path is written into the cached account info before the second
                            // request runs.
                            BgmAccountInfo accountInfo= AppCache.getAccountInfo();
                            accountInfo.setAvatar(avatarsURLinfo.getPath());
                            ObjectCache.save(accountInfo);


                            // The second request links the uploaded path to the account id taken
                            // from the same BgmAccountDto.
                            HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/acc-info/").updateAvatar(avatars2Param)).setCallback(new HttpCallback() {
                                @Override
                                public void onSuccess(ReponesResult result) {
                                    super.onSuccess(result);
                                    if(result!=null){
                                        if(result.getCode()==20000){
                                        }
                                    }
                                }
                            });

                        }
                    }
                }
            });

        }
        // Runs on the direct call path, outside the request callbacks, so the view shows the new
        // image whatever the server replies.
        view.setHeadBitmap(bitmap);
    }

    public  void cropCapturedImage() {
        // Camera crops write to out_image.jpg so that output_image.jpg, the input behind
        // cameraUri, is not overwritten while it is being read.
        File file = new File(context.getExternalCacheDir(),"out_image.jpg");
        try {
            if(file.exists()){
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Uses the cameraUri from captureImage. Unlike cropImage, no read or write grant flags are
        // added here.
        intent.setDataAndType(cameraUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        try {
            // Request code 4 leads to handleCameraCropResult.
            view.launchCameraCrop(intent, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the popup first, then calls the view's showProgress.
     */
    public void showAvatarPicker(){
        showHeadPicker();
        view.showProgress();
    }

    public void modifyPassword(){
        view.onPasswordChanged();
    }

    /**
     * Opens ChangeNick, then calls closePage on this view.
     */
    public void openChangeNick() {
        navigateTo(activity, ChangeNick.class, context);
        view.closePage();
    }


        void showHeadPicker(){
            // Builds a new popup on each call from the headcamera layout, full screen width and
            // 400 pixels high, with a background alpha of 0.6. The callback wires the camera,
            // gallery and cancel buttons to captureImage, pickImageFromGallery and dismiss.
            popupWindow = new CustomPopupWindow.Builder(context)
                    .setLayout(R.layout.headcamera)
                    .setSize(screenWidth, 400)
                    .setBackgroundAlpha(0.6f)
                    .setViewCallback(new CustomPopupWindow.ViewCallback() {
                        @Override
                        public void onViewCreated(View view, int layoutResId) {
                            //view即为布局里面的组件
                            //所有找组件id 直接view.findviewByID
                            Button cameraButton= view.findViewById(R.id.select_head_camera);
                            Button localButton= view.findViewById(R.id.select_head_local);
                            Button cancelButton= view.findViewById(R.id.select_head_cancel);
                            // Only single clicks act; the double-click handlers on all three
                            // buttons have empty bodies.
                            cameraButton.setOnClickListener(new DoubleClickListener() {

                                @Override
                                protected void onSingleClick(View v) {//没有双击事件
                                    captureImage();

                                }

                                @Override
                                protected void onDoubleClick(View v) {//双击事件

                                }
                            });
                            localButton.setOnClickListener(new DoubleClickListener() {

                                @Override
                                protected void onSingleClick(View v) {//没有双击事件

                                    pickImageFromGallery();
                                }

                                @Override
                                protected void onDoubleClick(View v) {//双击事件

                                }
                            });
                            cancelButton.setOnClickListener(new DoubleClickListener() {

                                @Override
                                protected void onSingleClick(View v) {//没有双击事件

                                    popupWindow.dismiss();
                                }

                                @Override
                                protected void onDoubleClick(View v) {//双击事件

                                }
                            });
                        }
                    })
                    .setOutsideTouchable(true)
                    .build();//必须调用此方法才会创建popupwindow

            // Anchored to a freshly inflated avatars_and_nick layout rather than a view already on
            // screen, and shown at the bottom with no offset.
            popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.avatars_and_nick, null),
                    Gravity.BOTTOM, 0, 0);
        }





}
