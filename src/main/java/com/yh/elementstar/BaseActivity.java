/*
 * Base activity with a runtime-permission helper and a screen-sized bitmap decoder.
 * checkPermissions requests whichever of the given permissions are denied, under request code 100.
 * The system's answer comes back in onRequestPermissionsResult, which calls one of three empty
 * hooks that subclasses override. decodeBitmapFromRescource uses calculateInSampleSize to choose a
 * downscale factor from the resource's bounds and the display size before decoding the pixels.
 */
package com.yh.elementstar;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.yh.elementstar.utils.LogUtils;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_PERMISSION = 100;
    /**
     * Holds the denied permissions found by the latest checkPermissions call, rebuilt on every
     * call on API 23 and above.
     */
    ArrayList<String> mPermissions;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    /**
     * Returns true at once below API 23, where permissions are granted at install. Otherwise it
     * returns false when any permission is denied and starts an asynchronous request. The caller
     * must then wait for a hook rather than act on the return value.
     */
    public boolean checkPermissions(String[] neededPermissions) {
        boolean allGranted = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            mPermissions = new ArrayList<>();
            for (String permission : neededPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                    //有权限未开启
                    allGranted = false;
                    mPermissions.add(permission);
                }
            }
        }
        if (!allGranted && mPermissions.size() > 0) {  //有权限未开启，申请权限。
            requestPermissions(mPermissions.toArray(new String[mPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
        return allGranted;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION: {
                boolean result = true;
                ArrayList<String> permissionsList = new ArrayList<>();
                // An empty grantResults array means the request was interrupted: nothing runs.
                if (grantResults.length == 0) {
                    break;
                }
                // permissions and grantResults are parallel arrays, so index i names the
                // permission whose result is grantResults[i].
                for (int i=0;i<grantResults.length;i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        result = false;
                        permissionsList.add(permissions[i]);
                    }
                }
                if (result) {//未授权的权限为0，表示都开启了。
                    onPermissionsGrant();
                } else {
                    // If even one denied permission no longer allows a rationale, the settings
                    // dialog is shown for the whole list. An example is a user who chose not to be
                    // asked again.
                    boolean resultRational = true;
                    for (String permissionCheck : permissionsList){
                        if (!shouldShowRequestPermissionRationale(permissionCheck)){
                            resultRational = false;
                        }
                    }
                    if (resultRational){
                        showRationaleDialog(permissionsList);
                    }else {
                        showOpenSettingDialog(permissionsList);
                    }
                }
            }
        }
    }

    /**
     * The list passed to these hooks holds only the permissions denied in this answer.
     */
    public void showRationaleDialog(ArrayList<String> permissionsList) {

    }
    public void showOpenSettingDialog(ArrayList<String> permissionsList) {

    }

    /**
     * Called only when every permission in the answer was granted.
     */
    public void onPermissionsGrant() {

    }

    /**
     * Reads the resource's size with a bounds-only decode and compares it with the display size in
     * pixels. When either side is larger, it rounds the ratio on each axis and keeps the smaller
     * one. Example: a 3000x1000 image on a 1080x1920 screen gives a width ratio of 3 and a height
     * ratio of round(0.52)=1, so the result is 1. A ratio can round to 0, which BitmapFactory
     * treats as 1.
     */
    public int calculateInSampleSize(int rescourId) {
        // 获取屏幕的宽高
        int inSampleSize =1;
        WindowManager windowManager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int reqWidth = outMetrics.widthPixels;
        int reqHeight = outMetrics.heightPixels;


        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), rescourId, options);

        final int width = options.outWidth;
        final int height = options.outHeight;
        LogUtils.d("MainActivity","reqWitd: "+reqWidth+"\n"+" reqHeight: "+reqHeight+" \n "+" OutWidth: "+width+" \n OutHeight； "+height);
        if (height > reqHeight || width > reqWidth) {//与屏幕宽高进行对比

            final int heightRatio = Math.round((float) height/ (float) reqHeight);//计算图片和屏幕的比值
            final int widthRatio = Math.round((float) width/ (float) reqWidth);

            if (heightRatio < widthRatio) {
                inSampleSize = heightRatio;//以较小的值压缩
            } else {
                inSampleSize = widthRatio;
            }
        }
        LogUtils.d("MainActivity","InSampleSize: "+inSampleSize);
        return inSampleSize;
    }



    /**
     * Decodes the resource scaled down by the factor from calculateInSampleSize.
     */
    public Bitmap decodeBitmapFromRescource(int rescourId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(),rescourId, options);



        options.inSampleSize = calculateInSampleSize(rescourId);  //获取压缩的比例

        // The bounds flag must be cleared here; with it still set, the second decode would
        // allocate no pixels and return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), rescourId, options);
    }




}
