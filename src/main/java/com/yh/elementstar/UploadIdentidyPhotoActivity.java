/*
 * Lets the user fill three photo slots from the camera or the gallery, compresses each chosen
 * image, then uploads all three with the user id. A tap on a slot stores its ImageView and slot
 * number in mImage and index, and the bottom dialog then calls onCamera or onPhoto. Those launch
 * an activity whose result reaches onActivityResult, which hands a file to Luban. Luban's success
 * callback reads index at that moment to fill the matching file field. confirm() needs all three
 * files, encodes them off the main thread and passes them to AutonyPresenter, whose callbacks
 * close the progress dialog.
 */
package com.yh.elementstar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.bean.AuthenticationData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.presenter.AutonyPresenter;
import com.yh.elementstar.utils.BitmapTransform;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.AutonyView;
import com.yh.elementstar.widget.BottomChangeImgDialog;
import com.yh.elementstar.widget.ProgerssDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadIdentidyPhotoActivity extends BaseActivity implements AutonyView, BottomChangeImgDialog.OnGetPhotoListener {
    /**
     * Slot picked by getPicture (0, 1 or 2). It is read only when a compression finishes, so
     * tapping another slot before then sends the result to that slot.
     */
    private int index;

    /**
     * Gallery picks need storage read access and camera shots need camera access; each is checked
     * when its source is chosen.
     */
    private static final String[] mStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] mCameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Distinct request codes let onActivityResult tell a gallery pick from a camera shot.
     */
    private static final int PHOTO_PICK_CODE = 113;
    private static final int FROM_CAMERA = 112;
    /**
     * Remembers which source the user chose, so onPermissionsGrant can resume it after the
     * permission prompt.
     */
    private boolean isOpenCamera = false;

    /**
     * ImageView of the current slot, set together with index and filled with the compressed
     * bitmap.
     */
    ImageView mImage;
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.image_photo_one)
    ImageView mImgPhotoOne;
    @BindView(R.id.image_photo_two)
    ImageView mImgPhotoTwo;
    @BindView(R.id.image_photo_three)
    ImageView mImgPhotoThree;
    @BindView(R.id.btn_upload)
    ImageView mBtnUpload;
    @BindView(R.id.rela_one)
    RelativeLayout mRelaOne;
    @BindView(R.id.rela_two)
    RelativeLayout mRelaTwo;
    @BindView(R.id.rela_three)
    RelativeLayout mRelaThree;
    @BindView(R.id.tv_font)
    TextView mTvFont;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_hand)
    TextView mTvHand;

    AutonyPresenter mPresenter;
    private ProgerssDialog mDialog;
    private BottomChangeImgDialog mBottomDialog;

    /**
     * Content or file Uri handed to the camera as its output target.
     */
    private Uri fileUri;
    /**
     * Compressed file for each slot; all three must be non-null before confirm() uploads.
     */
    private File mImgFileOne, mImgFileTwo, mImgFileThree;

    /**
     * Used as both the extra key and its value in the result sent back after a successful upload.
     */
    public static final String LOAD_SUCCESS = "load_success";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_identidy_photo);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.identify_upload);

        // The presenter's lifecycle follows this activity: onCreate here and onDestory in
        // onDestroy.
        mPresenter = new AutonyPresenter(this);
        mPresenter.onCreate();
        mDialog = new ProgerssDialog(this);
        mBottomDialog = new BottomChangeImgDialog(this);
        // Registers this activity to receive onCamera and onPhoto from the bottom dialog.
        mBottomDialog.setOnChosePhotoListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }

    @OnClick({R.id.image_photo_one, R.id.image_photo_two, R.id.image_photo_three})
    public void getPicture(View view) {
        // The clicked view's id picks the target ImageView and the slot number that the later
        // compression callback uses.
        switch (view.getId()) {
            case R.id.image_photo_one:
                mImage = mImgPhotoOne;
                index = 0;
                break;
            case R.id.image_photo_two:
                mImage = mImgPhotoTwo;
                index = 1;
                break;
            case R.id.image_photo_three:
                mImage = mImgPhotoThree;
                index = 2;
                break;
        }
        mBottomDialog.show();
    }

    @Override
    public void onPermissionsGrant() {
        super.onPermissionsGrant();
        // Resumes the action chosen in the bottom dialog: isOpenCamera, set by onCamera or
        // onPhoto, decides between the camera and the gallery.
        if (isOpenCamera) {
            openCamera();
        } else {
            getPhoto();
        }
    }

    @OnClick(R.id.btn_upload)
    public void confirm() {
        // A slot's file is set only by a successful Luban compression, so passing this check means
        // all three pictures went through it.
        if (mImgFileOne == null || mImgFileTwo == null || mImgFileThree == null) {
            ToastUtils.showToast(this, "照片信息未填写完全");
            return;
        }
        // just("") only starts the chain; map ignores its value.
        Observable.just("")
                .map(new Func1<String, List<String>>() {
                    @Override
                    public List<String> call(String s) {
                        // Each file is downscaled by compressSize and encoded by BitmapTransform.
                        // The list keeps slot order 0, 1, 2, which matches the argument order
                        // passed to setUserAutonym.
                        String strOne = BitmapTransform.bitmapToString(compressSize(mImgFileOne));
                        String strTwo = BitmapTransform.bitmapToString(compressSize(mImgFileTwo));
                        String strThree = BitmapTransform.bitmapToString(compressSize(mImgFileThree));
                        List<String> strList = new ArrayList<>();
                        strList.add(strOne);
                        strList.add(strTwo);
                        strList.add(strThree);
                        return strList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mDialog.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        // observeOn delivers here on the main thread, so the presenter is called
                        // from the UI thread; the dialog stays open until an upload callback
                        // dismisses it.
                        mPresenter.setUserAutonym(SharePreferenceUtils.getUserId(UploadIdentidyPhotoActivity.this),
                                strings.get(0), strings.get(1), strings.get(2));
                    }
                });

    }

    private void openCamera() {
        // The camera writes the full image to fileUri through EXTRA_OUTPUT, so onActivityResult
        // reads that file rather than the returned Intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fileUri = getUriForFile(this, getOutPutFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, FROM_CAMERA);
    }

    /**
     * Throws on null input. From Android N on it returns a FileProvider content Uri, whose
     * authority string must match a provider the app declares; on older versions it returns a
     * plain file Uri.
     */
    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.yh.elementstar.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private File getOutPutFile() {
        // The name is fixed inside the external cache, so each camera shot overwrites the previous
        // one.
        return new File(getExternalCacheDir(), "picture.png");
    }

    private String getTargetPath() {
        // Luban's output directory under the external cache, created on first use.
        File targetFile = new File(getExternalCacheDir().getAbsolutePath() + "/compress/image/");
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        return targetFile.getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result needs no data Intent, since the image is already in the output file.
        if (requestCode == FROM_CAMERA && resultCode == Activity.RESULT_OK) {
            LogUtils.d("Compress", "Come In");
            compressImage();
        } else if (requestCode == PHOTO_PICK_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Uri photo_uri = data.getData();
            String photoPath = getImagePath(photo_uri);
            if (photoPath != null)
                compressImage(photoPath);
        }
    }

    /**
     * Resolves a picked Uri to a file path. A Uri with no scheme or with the file scheme gives its
     * path, and a content Uri is queried for the media DATA column. Any other scheme, a null
     * cursor, an empty cursor or a missing column gives null.
     */
    public String getImagePath(Uri uri) {
        String path = null;
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Decodes a file at reduced size. A bounds-only first pass reads the dimensions, then a second
     * pass decodes with a sample size that brings the longer side near 320 wide or 400 high.
     * Returns null if the file cannot be opened or its bounds cannot be read.
     */
    private Bitmap compressSize(File file) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; the
            // stream is consumed, so it is reopened below.
            options.inJustDecodeBounds = true;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;

            // Dimensions of -1 mean the bounds pass could not decode the file.
            if (originalWidth == -1 || originalHeight == -1)
                return null;

            float hh = 400f;
            float ww = 320f;

            int be = 1;//be=1表示不缩放
            // Example: 4000x3000 takes the width branch, be = (int)(4000 / 320) = 12; 3000x4000
            // takes the height branch, be = (int)(4000 / 400) = 10. A square image matches neither
            // branch and keeps be = 1.
            if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
                be = (int) (originalWidth / ww);
            } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
                be = (int) (originalHeight / hh);
            }
            // Keeps the sample size at least 1.
            if (be <= 0)
                be = 1;

            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inSampleSize = be;
            newOpts.inDither = true;
            // ARGB_4444 uses two bytes per pixel instead of the four used by ARGB_8888.
            newOpts.inPreferredConfig = Bitmap.Config.ARGB_4444;

            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, newOpts);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Compresses a picked image with Luban into getTargetPath(); ignoreBy(100) leaves images under
     * 100 KB uncompressed. On success the result is shown in mImage and stored in the file field
     * for the current index, and that slot's background and hint view are cleared. Failures are
     * only logged and leave the slot empty.
     */
    private void compressImage(String path) {
        final File file = new File(path);
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(getTargetPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.d("Path", "path: " + file.getPath());
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        mImage.setImageBitmap(bitmap);
                        switch (index) {
                            case 0:
                                mImgFileOne = file;
                                mRelaOne.setBackgroundResource(0);
                                mTvFont.setVisibility(View.GONE);
                                break;
                            case 1:
                                mImgFileTwo = file;
                                mRelaTwo.setBackgroundResource(0);
                                mTvBack.setVisibility(View.GONE);
                                break;
                            case 2:
                                mImgFileThree = file;
                                mRelaThree.setBackgroundResource(0);
                                mTvHand.setVisibility(View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("Path", "error: " + e.getMessage());
                    }
                }).launch();
    }

    /**
     * Same steps as compressImage(String), but for the camera output file; a failure leaves the
     * slot unchanged.
     */
    private void compressImage() {
        Luban.with(this)
                .load(getOutPutFile())
                .ignoreBy(100)
                .setTargetDir(getTargetPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        mImage.setImageBitmap(bitmap);
                        switch (index) {
                            case 0:
                                mImgFileOne = file;
                                mRelaOne.setBackgroundResource(0);
                                mTvFont.setVisibility(View.GONE);
                                break;
                            case 1:
                                mImgFileTwo = file;
                                mRelaTwo.setBackgroundResource(0);
                                mTvBack.setVisibility(View.GONE);
                                break;
                            case 2:
                                mImgFileThree = file;
                                mRelaThree.setBackgroundResource(0);
                                mTvHand.setVisibility(View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("Path", "error: " + e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        mDialog.dismiss();
        ToastUtils.showToast(this, responeThrowable);
    }

    @Override
    public void onGetAutonySuccess(AuthenticationData data) {

    }

    @Override
    public void onGetAutonyFail(int code, String msg) {

    }

    @Override
    public void onUploadSuccess(Result result) {
        mDialog.dismiss();
        ToastUtils.showToast(this, "上传完成");
        Intent intent = new Intent();
        intent.putExtra(LOAD_SUCCESS, LOAD_SUCCESS);
        setResult(100, intent);
        finish();
    }

    @Override
    public void onUploadFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onCamera() {
        isOpenCamera = true;
        if (checkPermissions(mCameraPermissions)) {
            openCamera();
        }
    }

    @Override
    public void onPhoto() {
        isOpenCamera = false;
        if (checkPermissions(mStoragePermissions)) {
            getPhoto();
        }
    }

    private void getPhoto() {
        // ACTION_PICK with an image type; the chosen Uri comes back to onActivityResult under
        // PHOTO_PICK_CODE.
        Intent getImage = new Intent(Intent.ACTION_PICK);
        getImage.setType("image/*");
        startActivityForResult(getImage, PHOTO_PICK_CODE);
    }
}
