/*
 * Shows the signed-in user's profile and lets each part be edited: nickname, avatar, real name, ID
 * number, car info and identity photo. Starting values come from intent extras, while the audit
 * status is fetched through AutonyPresenter and held in status, which decides which editors may
 * open. Most editors are child activities, and their results come back through onActivityResult
 * keyed by request code. The avatar flows from the bottom dialog to the camera or gallery, then
 * through Crop, compression on an IO thread and ChangerUserInfoPresenter. A later
 * UserInfoPresenter refetch reloads the picture. All three presenters are started in onCreate and
 * stopped in onDestroy.
 */
package com.yh.elementstar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soundcloud.android.crop.Crop;
import com.yh.elementstar.bean.AuthenticationData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.bean.UserInfo;
import com.yh.elementstar.presenter.AutonyPresenter;
import com.yh.elementstar.presenter.ChangerUserInfoPresenter;
import com.yh.elementstar.presenter.UserInfoPresenter;
import com.yh.elementstar.utils.BitmapTransform;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.GlideUtils;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.AutonyView;
import com.yh.elementstar.view.ChangeUserInfoView;
import com.yh.elementstar.view.UserInfoView;
import com.yh.elementstar.widget.BottomChangeImgDialog;
import com.yh.elementstar.widget.ProgerssDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The presenters report back through the three view interfaces, and BottomChangeImgDialog calls
 * onCamera or onPhoto when the user picks an avatar source.
 */
public class ChangeInfoActivity extends BaseActivity implements BottomChangeImgDialog.OnGetPhotoListener, ChangeUserInfoView,
        UserInfoView, AutonyView {


    private BottomChangeImgDialog mDialog;
    private ChangerUserInfoPresenter mPresenter;
    private ProgerssDialog mPoressDialog;
    //实名信息
    private String realName="";
    /**
     * Both realName and identifyNum must be non-empty before the identity photo screen opens.
     * onCreate overwrites them with intent extras, so either can become null when the extra is
     * absent.
     */
    private String identifyNum="";
    //车辆信息
    private String mCarType="";
    private String mCarNum="";
    /**
     * Its reply lands in onGetAutonySuccess and sets status. Until then status stays -1: the
     * identity photo row then does nothing, while the real-name and ID rows still open their
     * editors.
     */
    private AutonyPresenter mAutonyPresenter;
   //审核状态
    private int status=-1;


    @BindView(R.id.img_user)
    ImageView mImgUser;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.tv_real_identify)
    TextView mTvRealIdentify;
    //身份状态
    @BindView(R.id.tv_identify_status)
    TextView mTvIdentifyStatus;
    @BindView(R.id.rela_car)
    RelativeLayout mRelaCar;
    @BindView(R.id.rela_change_img)
    RelativeLayout mRelaChangeImg;
    @BindView(R.id.rela_identidy_photo)
    RelativeLayout mRelaIdentidyPhoto;
    @BindView(R.id.rela_name)
    RelativeLayout mRelaName;
    @BindView(R.id.rela_real_identify)
    RelativeLayout mRelaRealIdentify;
    @BindView(R.id.rela_real_name)
    RelativeLayout mRelaRealName;

    private String mUserName;
    private String mImgUrl;
    private Bitmap mUserBitmap;
    private String mPhoneNum;
    /**
     * The request codes must all differ, because onActivityResult routes each result by
     * requestCode alone.
     */
    public static final int CHANGER_NAME_CODE=0X66;
    //返回后执行跟新操作
    public static final int UPLOAD_CODE=0X6C;
    /**
     * Passed to the inherited checkPermissions; once the grant arrives, onPermissionsGrant opens
     * the camera.
     */
    private static final String[] permissios = new String[]{Manifest.permission.CAMERA};
    private static final int FROM_CAMERA = 0X65;
    /**
     * The Bundle key under which fileUri survives recreation while the camera app is in front.
     */
    private static final String FILE_URI = "file_uri";
    /**
     * NICK_NAME, REAL_NAME and IDENTIFY_NUM are used both to send the current value to an editor
     * and to read the edited value back.
     */
    public static final String NICK_NAME="nick_name";
    private static final int CHANGE_REAL_NAME_CODE = 0X67;
    public  static final String REAL_NAME="real_name";
    private static final int CHANGE_REAL_IDENTIFY_COED = 0X68;
    public static final String IDENTIFY_NUM="identidy_num";
    private static final int CHANGE_CAR_CODE = 0X69;

    private UserInfoPresenter mUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        // This binds the @BindView fields, so it must run before any mTv or mImg field is touched,
        // including mTvRealCarInfo declared at the end of the class.
        ButterKnife.bind(this);
        mPresenter=new ChangerUserInfoPresenter(this);
        mUserInfoPresenter=new UserInfoPresenter(this);
        mAutonyPresenter=new AutonyPresenter(this);
        // Each presenter's onCreate runs before its first request; getUserAutonymInfo is the only
        // request sent at startup.
        mAutonyPresenter.onCreate();
        mUserInfoPresenter.onCreate();
        mPresenter.onCreate();
        mAutonyPresenter.getUserAutonymInfo(SharePreferenceUtils.getUserId(this));
        mUserName=getIntent().getStringExtra("user_name");
        mImgUrl=getIntent().getStringExtra("user_img_url");
        realName=getIntent().getStringExtra("real_name");
        identifyNum=getIntent().getStringExtra("identify_num");
        mCarType=getIntent().getStringExtra("car_type");
        mCarNum=getIntent().getStringExtra("car_num");
        mPhoneNum=getIntent().getStringExtra("phone_num");
        mTvTitle.setText(R.string.mine_info_title);
        mDialog=new BottomChangeImgDialog(this);
        mPoressDialog=new ProgerssDialog(this);
        mDialog.setOnChosePhotoListener(this);
        // fileUri is restored here because the camera result can reach a recreated instance whose
        // fileUri field would otherwise be null.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable(FILE_URI);
        }
        if (!TextUtils.isEmpty(mUserName)){
            mTvName.setText(mUserName);
        }
        if (!TextUtils.isEmpty(mImgUrl)){
            GlideUtils.loadCircleImgUser(this,mImgUrl,R.mipmap.change_info_default_img_user, DiskCacheStrategy.DATA,false,mImgUser);
        }
        if (!TextUtils.isEmpty(realName)){
           mTvRealName.setText(realName);
        }
        if (!TextUtils.isEmpty(identifyNum)){
            mTvRealIdentify.setText(identifyNum);
        }
        // Car info is shown only when both type and number are present; with only one of them the
        // view keeps its layout default.
        if (!TextUtils.isEmpty(mCarType)&&!TextUtils.isEmpty(mCarNum)){
            mTvRealCarInfo.setText(mCarType+" "+mCarNum);
        }
        if (!TextUtils.isEmpty(mPhoneNum)){
            mTvPhone.setText(mPhoneNum);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance: its output file is read back in onActivityResult.
        outState.putParcelable(FILE_URI, fileUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending upload from calling the presenter after the presenters are
        // destroyed below.
        if (mUploadSubscription != null) {
            mUploadSubscription.unsubscribe();
        }
        mPresenter.onDestory();
        mUserInfoPresenter.onDestory();
        mAutonyPresenter.onDestory();
        // This frees the last compressed avatar bitmap that uploadImage produced, if any.
        if (mUserBitmap!=null&&!mUserBitmap.isRecycled()){
            mUserBitmap.recycle();
            mUserBitmap=null;
        }
    }
    @OnClick(R.id.image_back)
    public void back(){
        finish();
    }
    /**
     * One handler serves all six rows and branches on the clicked view's id.
     */
    @OnClick({R.id.rela_real_name,R.id.rela_real_identify, R.id.rela_name,R.id.rela_car, R.id.rela_change_img,R.id.rela_identidy_photo})
    public void changeInfo(View view){
        switch (view.getId()){
            case R.id.rela_car:
                Intent intentCar=new Intent(this, CarInfoActivity.class);
                intentCar.putExtra("car_type",mCarType);
                intentCar.putExtra("car_num",mCarNum);
                startActivityForResult(intentCar,CHANGE_CAR_CODE);
                break;
            case R.id.rela_change_img:
                mDialog.show();
                break;
            case R.id.rela_identidy_photo:
                // Without both a real name and an ID number, a toast asks for the ID number
                // instead of opening the photo upload.
                if (TextUtils.isEmpty(identifyNum)||TextUtils.isEmpty(realName)){
                    ToastUtils.showToast(this,getString(R.string.input_identify_num));
                }else {
                    // Status 0 (no audit data) or 12 opens the upload screen; 11 and 10 show a
                    // toast; any other value, such as -1, 13 or 14, does nothing.
                    if (status==0|status==12){
                        Intent intentPhoto=new Intent(ChangeInfoActivity.this,UploadIdentidyPhotoActivity.class);
                        startActivityForResult(intentPhoto,UPLOAD_CODE);
                    }else if (status==11){
                        ToastUtils.showToast(this,getString(R.string.identidy_have_do));
                    }else if (status==10){
                        ToastUtils.showToast(this,getString(R.string.identify_autninh));
                    }
                }
              break;
            case R.id.rela_name:
                Intent intent=new Intent(this,ChangeNameActivity.class);
                intent.putExtra(NICK_NAME,mUserName);
                startActivityForResult(intent,CHANGER_NAME_CODE);
                break;
            /**实名认证**/
            case R.id.rela_real_identify:
                // Statuses 13 and 11 block editing and 10 shows the checking toast; every other
                // value, including -1, 0, 12 and 14, opens the editor.
                if (status==13|status==11){
                    ToastUtils.showToast(this,getString(R.string.identidy_have_do));
                }else if (status==10){
                    ToastUtils.showToast(this,getString(R.string.identify_checking));
                }else {
                    Intent intentIdentify=new Intent(this,ChangeIdentifyActivity.class);
                    intentIdentify.putExtra(IDENTIFY_NUM,identifyNum);
                    startActivityForResult(intentIdentify,CHANGE_REAL_IDENTIFY_COED);
                }
                break;
            case R.id.rela_real_name:
                if (status==13|status==11){
                    ToastUtils.showToast(this,getString(R.string.identidy_have_do));
                }else if (status==10){
                    ToastUtils.showToast(this,getString(R.string.identify_checking));
                }else {
                    Intent intentName=new Intent(this,ChangeRealNameActivity.class);
                    intentName.putExtra(REAL_NAME,realName);
                    startActivityForResult(intentName,CHANGE_REAL_NAME_CODE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns the picked image in data, which goes straight to cropping.
        if (requestCode== Crop.REQUEST_PICK&&resultCode== Activity.RESULT_OK){
            beginCrop(data.getData());
        }else if (requestCode==CHANGER_NAME_CODE&&resultCode==ChangeNameActivity.RESULT_CODE){
            String name=data.getStringExtra(NICK_NAME);
            if (!TextUtils.isEmpty(name)){
                mTvName.setText(name);
                mUserName=name;
            }
        }else if (requestCode==CHANGE_REAL_NAME_CODE&&resultCode==ChangeRealNameActivity.RESULT_CODE){
            String name=data.getStringExtra(REAL_NAME);
            if (!TextUtils.isEmpty(name)){
                mTvRealName.setText(name);
                realName=name;
            }
        }else if (requestCode==CHANGE_REAL_IDENTIFY_COED&&resultCode==ChangeIdentifyActivity.RESULT_CODE){
            String num=data.getStringExtra(IDENTIFY_NUM);
            if (!TextUtils.isEmpty(num)){
                mTvRealIdentify.setText(num);
                identifyNum=num;
            }
        }else if (requestCode==CHANGE_CAR_CODE&&resultCode==CarInfoActivity.RESULT_CODE){
            String carType=data.getStringExtra("car_type");
            String carNum=data.getStringExtra("car_num");
            if (!TextUtils.isEmpty(carType)&&!TextUtils.isEmpty(carNum)){
                mTvRealCarInfo.setText(carType+"  "+carNum);
                mCarType=carType;
                mCarNum=carNum;
            }
        }else if (requestCode==FROM_CAMERA&&resultCode==Activity.RESULT_OK){
           // The camera writes to the EXTRA_OUTPUT file, so the image is read from fileUri, not
           // from data. fileUri was set by openCamera, or restored in onCreate.
           beginCrop(fileUri);
        }else if (requestCode== Crop.REQUEST_CROP){
            // Every crop result comes here whatever its resultCode; handleCrop decides between
            // upload, error toast or nothing.
            handleCrop(resultCode, data);
        }else if(requestCode==UPLOAD_CODE&&resultCode==100){
            status=10;
            mTvIdentifyStatus.setText("待审核");
        }
    }


    /**
     * Builds the Uri handed to the camera app for EXTRA_OUTPUT; a null context or file throws
     * NullPointerException.
     */
    private  Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        // From API 24 (N) a content Uri from the app's FileProvider authority is used, and older
        // versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.yh.elementstar.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private File getOutPutFile(){
        // The name is fixed, so each capture overwrites the previous photo in the external cache.
        return new File(getExternalCacheDir(),"photo");
    }
    private void beginCrop(Uri source) {
        // Crops go to a fixed file in the internal cache with a 240:240, i.e. square, aspect.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).withAspect(240,240).start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        // Only a successful crop shows the progress dialog and uploads; a cancelled crop does
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            mPoressDialog.show();
         uploadImage(Crop.getOutput(result));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    private void uploadImage(Uri output) {
        // Decoding, compressing and converting to a string run on Schedulers.io(), while the
        // presenter call runs on the main thread.
        mUploadSubscription = Observable.just(output).map(new Func1<Uri, String>() {
            @Override
            public String call(Uri uri) {
                mUserBitmap=compressImage(uri);
                return BitmapTransform.bitmapToString(mUserBitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only the image string is passed; the five trailing null arguments leave the
                // other profile fields out of this request.
                mPresenter.changeUserInfo(SharePreferenceUtils.getUserId(ChangeInfoActivity.this),s,null,null,null,null,null);
            }
        });
    }
    /**
     * 按尺寸采样并压缩图片
     * @param uri 图片地址
     */
    private  Bitmap compressImage(Uri uri) {
        // The image is read twice: once for its size only, then again decoded with a sample size,
        // so a large photo is never fully loaded. Open or read errors are printed and null is
        // returned.
        Bitmap bitmap=null;
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            BitmapFactory.Options onlyBoundsOptions= new BitmapFactory.Options();
            onlyBoundsOptions.inJustDecodeBounds = true;
            onlyBoundsOptions.inDither = true;//optional
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
            // With inJustDecodeBounds no pixels are decoded and only outWidth and outHeight are
            // filled; the stream is consumed, so it is reopened below.
            BitmapFactory.decodeStream(is, null, onlyBoundsOptions);
            is.close();
            // A width or height of -1 means the data could not be decoded as an image.
            if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1)) {
                return null;
            }
            int sampleSize=0;
            float ww = 200f;//这里设置宽度为200f
            float hh = 200f;//这里设置高度为200f
            // The longer side is scaled toward 200 px. For example, 1000x800 gives (int)(1000/200)
            // = 5, and 150x100 falls to the else branch with 1.
            if (onlyBoundsOptions.outWidth >= onlyBoundsOptions.outHeight & onlyBoundsOptions.outWidth > ww) {
                sampleSize = (int) (onlyBoundsOptions.outWidth / ww);
            } else if (onlyBoundsOptions.outWidth < onlyBoundsOptions.outHeight & onlyBoundsOptions.outHeight > hh) {
                sampleSize = (int) (onlyBoundsOptions.outHeight / hh);
            } else {
                sampleSize=1;
            }

            // A non-positive sampleSize is forced up to 1 so that the decoder never gets a zero
            // value.
            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = sampleSize;
            bitmapOptions.inDither = true;//optional
            // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888, before the JPEG quality pass.
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;//optional
            is = getContentResolver().openInputStream(uri);
            Bitmap sampledBitmap=BitmapFactory.decodeStream(is, null, bitmapOptions);
            is.close();
            // The size-limited JPEG pass below is applied to the sampled bitmap.
            bitmap=compressImage(sampledBitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * 图片按比例大小压缩方法（根据Bitmap图片压缩）
     * 把图片压成100k以内
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {

        // Starts at JPEG quality 100 and re-encodes 10 points lower each pass until the output
        // fits.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;

        // The integer division lets up to 102,399 bytes pass, since 102,399 / 1024 = 99; 102,400
        // bytes gives 100, which is not above 100.
        while (baos.toByteArray().length / 1024 > 100) {  // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is decoded from the final JPEG bytes, so it carries their
        // compression loss.
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }
    /**
     * fileUri is set by openCamera and read back when FROM_CAMERA returns, because the camera
     * writes there instead of into data.
     */
    private  Uri fileUri;
    /**
     * Kept only so onDestroy can cancel an upload still in flight.
     */
    private Subscription mUploadSubscription;
    @Override
    public void onCamera() {
      // If checkPermissions returns false, the camera opens later from onPermissionsGrant instead.
      if (checkPermissions(permissios)){
          openCamera();
      }
    }

    @Override
    public void onPermissionsGrant() {
        super.onPermissionsGrant();//获取权限后打开相机
        openCamera();
    }

    private void openCamera(){
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The read grant lets the camera app access the FileProvider Uri passed as EXTRA_OUTPUT.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fileUri = getUriForFile(this, getOutPutFile());
        i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(i, FROM_CAMERA);
    }
    @Override
    public void onPhoto() {
        // Crop.pickImage starts the gallery with Crop.REQUEST_PICK, which onActivityResult
        // catches.
        Crop.pickImage(this);
    }

    @Override
    public void onUploadSuccess(Result result) {
         // This dismisses the dialog shown in handleCrop, then refetches the profile so the stored
         // avatar URL is reloaded.
         mPoressDialog.dismiss();
         ToastUtils.showToast(this,"上传完成");
          mUserInfoPresenter.getUserInfo(SharePreferenceUtils.getUserId(this));
    }

    @Override
    public void onUploadFail(int code, String msg) {
         mPoressDialog.dismiss();
         ToastUtils.showToast(this,msg);
    }

    @Override
    public void onStartLoading() {
          // Presenters call this at the start of a request, so the same dialog covers uploads,
          // profile fetches and status fetches.
          mPoressDialog.show();
    }
    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        mPoressDialog.dismiss();
        ToastUtils.showToast(this,responeThrowable);
    }


    //修改用户信息后GET新用户信息
    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        mPoressDialog.dismiss();
        // Only the avatar is refreshed from the fetched info; the text fields keep their current
        // values.
        UserInfo.Info info=userInfo.getInfos();
        if (info!=null){
            GlideUtils.loadCircleImgUser(this,info.getFaceImageUrl(),R.mipmap.change_info_default_img_user, DiskCacheStrategy.DATA,false,mImgUser);
        }
    }

    @Override
    public void onGetUserInfoFail(int code,String msg) {
        mPoressDialog.dismiss();
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void onGetAutonySuccess(AuthenticationData authenticationData) {
           mPoressDialog.dismiss();
           AuthenticationData.Data data=authenticationData.getmData();
        LogUtils.d("ChangeInfo","AuthenticationData: "+authenticationData.toString());
           if (data!=null){
               // Statuses 11 and 13 both show the same verified label; a status outside 10–14 is
               // stored but leaves the label untouched.
               status=data.getAuditStatus();
               //审核状态
               if (status==10){
                   mTvIdentifyStatus.setText("待审核");
               }else if (status==11){
                   mTvIdentifyStatus.setText("已实名");
               }else if (status==12){
                 mTvIdentifyStatus.setText("审核未通过");
               }else if (status==13){
                   mTvIdentifyStatus.setText("已实名");
               }else if (status==14){
                   mTvIdentifyStatus.setText("未实名");
               }
           }else {
               // No audit data sets status to 0, the value that lets the identity photo row open
               // the upload screen.
               status=0;
               mTvIdentifyStatus.setText("未实名");
           }
    }

    @Override
    public void onGetAutonyFail(int code, String msg) {
        mPoressDialog.dismiss();
        ToastUtils.showToast(this,msg);
    }

    /**
     * Bound along with the other views in onCreate, even though it is declared after the methods.
     */
    @BindView(R.id.tv_real_car_info)
    TextView mTvRealCarInfo;
}
