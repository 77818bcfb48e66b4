/*
 * Shows a slowly rotating wheel of ten numbered slots and fills it with the avatars of nearby
 * users for a chosen race. Once the fine-location permission is granted, a single AMap location
 * fix is saved to shared preferences, reported to the server when a user id is stored, and
 * followed by a race-list request. The first race's id and the saved coordinates then drive the
 * nearby-user request, whose answer rebuilds the wheel bitmaps and briefly shows a popup with the
 * race name and head count. The four race images switch the selected race and ask again. Touching
 * the wheel pauses the rotation, and tapping a filled slot opens the add-friend screen for that
 * user.
 */
package com.yh.elementstar.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.elementstar.AddFriendActivity;
import com.yh.elementstar.R;
import com.yh.elementstar.bean.Location;
import com.yh.elementstar.bean.NearByUserData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.presenter.UserRelationShipPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.GlideUtils;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.UserRelationShipView;
import com.yh.elementstar.widget.PermissionDialog;
import com.yh.elementstar.widget.PopupRaceInfoView;
import com.yh.elementstar.widget.ProgerssDialog;
import com.yh.elementstar.widget.circlemenu.BitView;
import com.yh.elementstar.widget.circlemenu.BitWheelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the presenter's results as its view, the wheel's touch callbacks, and clicks on the
 * four race images.
 */
public class MenuFragment extends BaseFragment implements UserRelationShipView, BitView.OnWheelCheckListener, View.OnClickListener {
    private static final String TAG = "MenuFragment";
    @BindView(R.id.bitview)
    BitView mBitview;
    /**
     * Set when the views are bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.image_nearby)
    ImageView mImgNearby;
    @BindView(R.id.image_nearby_icon)
    ImageView mImgNearbyIcon;
    @BindView(R.id.img_race_one)
    ImageView mImgRaceOne;
    @BindView(R.id.img_race_two)
    ImageView mImgRaceTwo;
    @BindView(R.id.img_race_three)
    ImageView mImgRaceThree;
    @BindView(R.id.img_race_four)
    ImageView mImgRaceFour;
    private ObjectAnimator objectAnimator;
    /**
     * The length of this array fixes the number of wheel slots, and slot i is labelled "No." +
     * mStrs[i].
     */
    private String[] mStrs = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Holds one bitmap entry per slot, in the same order as mStrs. It is cleared and refilled in
     * place by updateBitWheelInfos and patched one slot at a time when an avatar finishes loading.
     */
    private List<BitWheelInfo> infos = new ArrayList<>();
    private UserRelationShipPresenter mRelationShipPresenter;
    /**
     * The handler ignores the message code, so any message sent to it closes the popup.
     */
    private static final int SHOW_POP_WIN = 0;
    /**
     * Every message closes the race popup. initFriendList queues one 1200 ms after showing the
     * popup.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            popupRaceInfoView.dismiss();
        }
    };
    public static final String USER_INFO = "user_info";
    /**
     * Holds the latest nearby-user list, where index i matches wheel slot i. Its object identity
     * is also used to tell a current avatar callback from a stale one.
     */
    private List<NearByUserData.UserInfo> userInfos;
    private PopupRaceInfoView popupRaceInfoView;
    /**
     * This is the race image the popup is anchored to, which is also the image drawn at 1.5x
     * scale.
     */
    private ImageView mCliclImage;
    /**
     * Stays null until a non-empty race list arrives, and no popup is shown while it is null.
     */
    private String mRaceName;
    private ProgerssDialog mDialog;
    /**
     * Holds the last non-empty race list. Entries 0 to 3 map to race images one to four.
     */
    private List<RaceData.RaceInfo> mRaceList;
    private PermissionDialog mRationalDialog;
    private PermissionDialog mOPenSettingDialog;
    /**
     * Set when the user is sent to the system settings page, so that the next onResume checks the
     * permission again exactly once.
     */
    private boolean isGoSetting;
    private static final String[] requestPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * On a successful fix, the listener saves longitude, latitude and address and, if a user id is
     * stored, reports them to the server. On failure or a null fix it only shows a toast. The race
     * request still follows in every case, so the nearby lookup then relies on whatever location
     * was saved earlier.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                // The buffer is only filled in the failure branch.
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    double longitude = location.getLongitude();
                    double latitude = location.getLatitude();
                    String adress = location.getAddress();
                    LogUtils.d(TAG,"定位成功信息："+"longitude: "+longitude+"\n latitude: "+latitude+"\n adress: "+adress);
                    // The coordinates are stored as strings and are parsed back with
                    // Double.parseDouble in onGetRaceSuccess and onClick.
                    SharePreferenceUtils.saveLocation(mActivity,String.valueOf(longitude),String.valueOf(latitude),adress);
                    if(SharePreferenceUtils.isUserId(mActivity)){
                        int userId = SharePreferenceUtils.getUserId(mActivity);
                        mRelationShipPresenter.updateUserLastLocation(userId,longitude,latitude,adress);
                    }
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    LogUtils.d(TAG,sb.toString());
                    ToastUtils.showToast(mActivity,"定位失败");
                }
            } else {
                ToastUtils.showToast(mActivity,"定位失败");
            }
            // This call is reached after success, failure and a null location alike.
            mRelationShipPresenter.getRace();
        }
    };

    /**
     * The order of steps matters here. Views are bound before listeners are set, and the
     * placeholder slots exist before they are handed to the wheel. The presenter and the progress
     * dialog are created before initView, because initView shows the dialog and the location
     * listener calls the presenter. If the permission check fails at this point, location starts
     * later from onPermissionsGrant or onResume.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        mImgRaceOne.setOnClickListener(this);
        mImgRaceTwo.setOnClickListener(this);
        mImgRaceThree.setOnClickListener(this);
        mImgRaceFour.setOnClickListener(this);
        getBitWheelInfos();
        mBitview.setBitInfos(infos);
        createAnimation(mBitview);
        startAnimation();
        popupRaceInfoView = new PopupRaceInfoView(mActivity);
        // Race one is preselected, which matches onGetRaceSuccess picking index 0.
        mCliclImage = mImgRaceOne;
        scaleView(mImgRaceOne,1.5f);
        mRelationShipPresenter = new UserRelationShipPresenter(this);
        mDialog = new ProgerssDialog(mActivity);
        mRelationShipPresenter.onCreate();
        isGoSetting = false;
        if (checkPermissions(requestPermissions)) {
            initView();
        }
        return view;
    }

    /**
     * This starts the same location chain that onCreateView starts when the permission is already
     * held.
     */
    @Override
    public void onPermissionsGrant() {
        super.onPermissionsGrant();
        initView();
    }


    /**
     * Both axes are scaled: 1.5 marks the selected race image and 1.0 resets the others.
     */
    private void scaleView(ImageView imageView,float scaleNum) {
        imageView.setScaleX(scaleNum);
        imageView.setScaleY(scaleNum);
    }

    /**
     * Despite its name, this method requests the race list. The nearby-user request follows from
     * onGetRaceSuccess with the first race, so the highlight is reset to race one to match. The
     * progress dialog is closed by whichever success or failure callback ends the chain.
     */
    @OnClick({R.id.image_nearby, R.id.image_nearby_icon})
    public void getNearByUser() {
        mRelationShipPresenter.getRace();
        mDialog.show();
        mCliclImage = mImgRaceOne;
        scaleView(mImgRaceOne,1.5f);
        scaleView(mImgRaceTwo,1.0f);
        scaleView(mImgRaceThree,1.0f);
        scaleView(mImgRaceFour,1.0f);
    }

    @Override
    public void showRationaleDialog(final ArrayList<String> permissionsList) {
        super.showRationaleDialog(permissionsList);
        if (mRationalDialog == null) {
            mRationalDialog = new PermissionDialog(mActivity);
            mRationalDialog.createDialog(PermissionDialog.CHOSE_STYLE)
                    .setCancleText(getString(R.string.cancle))
                    .setConfirmText(getString(R.string.permission_confirm))
                    .setConfirmColor(getResources().getColor(R.color.question_tv_color_unpre))
                    .setCancleListener(new PermissionDialog.OnCancleListener() {
                        @Override
                        public void onCancle(View view) {
                            mActivity.finish();
                        }
                    })
                    .setConfirmListener(new PermissionDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view) {
                            // Asks again for the same permissions under REQUEST_CODE_PERMISSION.
                            requestPermissions(permissionsList.toArray(new String[permissionsList
                                    .size()]), REQUEST_CODE_PERMISSION);
                        }
                    });
            mRationalDialog.setTitle(getString(R.string.permission_title));
        }
        mRationalDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGoSetting) {
            isGoSetting = false;
            if (checkPermissions(requestPermissions)) {
                initView();
            }
        }
    }

    @Override
    public void showOpenSettingDialog(final ArrayList<String> permissionsList) {
        super.showOpenSettingDialog(permissionsList);
        String title = this.getString(R.string.location_str);
        if (mOPenSettingDialog == null) {
            mOPenSettingDialog = new PermissionDialog(mActivity);
            mOPenSettingDialog.createDialog(PermissionDialog.ONLY_CONFIRM_STYLE)
                    .setConfirmText(getString(R.string.go_setting))
                    .setCancelable(false)
                    .setConfirmColor(getResources().getColor(R.color.question_tv_color_unpre))
                    .setConfirmListener(new PermissionDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view) {
                            // Setting this flag before leaving lets onResume know that the
                            // permission should be checked again.
                            isGoSetting = true;
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The joined action string equals the platform's application-details
                            // settings action.
                            localIntent.setAction("android.settings"
                                    + ".APPLICATION_DETAILS_SETTINGS");
                            // The package URI points the settings page at this app.
                            localIntent.setData(Uri.fromParts("package", mActivity
                                    .getPackageName(), null));
                            startActivity(localIntent);
                        }
                    });
        }
        mOPenSettingDialog.setTitle(getString(R.string.open_permission_title, title));
        mOPenSettingDialog.show();
    }


    /**
     * The progress dialog stays up through the location, race and nearby-user steps until one of
     * the result callbacks dismisses it.
     */
    private void initView() {
        mDialog.show();
        initLocation();
    }

    /**
     * This can run more than once, from onCreateView, onPermissionsGrant or onResume, so each run
     * builds a new client.
     */
    private void initLocation() {
        // A client from an earlier run is released before it is replaced.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // The client gets the application context rather than the activity.
        locationClient = new AMapLocationClient(mActivity.getApplicationContext());
        locationOption = getLocationOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    /**
     * The options ask for a single high-accuracy fix that includes the address. The address
     * matters because onGetRaceSuccess only requests nearby users when a non-empty address has
     * been saved.
     */
    private AMapLocationClientOption getLocationOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先
        mOption.setGpsFirst(false);
        //可选，设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        //可选，设置定位间隔
        mOption.setInterval(2000);
        //可选，设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位
        mOption.setOnceLocation(true);
        //可选，设置是否等待wifi刷新
        mOption.setOnceLocationLatest(true);
        //可选， 设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器
        mOption.setSensorEnable(false);
        //可选，设置是否开启wifi扫描
        mOption.setWifiScan(true);
        //可选，设置是否使用缓存定位
        mOption.setLocationCacheEnable(true);
        return mOption;
    }


    /**
     * The animation rotates the given view from 0 to 360 degrees and repeats forever. The start,
     * resume, pause and stop methods do nothing until this has run, because they skip a null
     * animator.
     */
    public void createAnimation(View view) {
        //属性动画
        objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        // At 10000 ms per 360° turn with a linear interpolator, the wheel turns a steady 36° per
        // second.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(10000);
    }

    /**
     * Starts the animation only if it has not started yet, so repeated calls do not restart the
     * rotation from 0.
     */
    public void startAnimation() {
        if (objectAnimator != null && !objectAnimator.isStarted())
            objectAnimator.start();
    }

    /**
     * Paired with pauseAnimation: onDown pauses the rotation, and onCheck and onMove resume it.
     */
    public void resumeAnimation() {
        if (objectAnimator != null && objectAnimator.isPaused())
            objectAnimator.resume();
    }

    public void pauseAnimation() {
        if (objectAnimator != null && !objectAnimator.isPaused())
            objectAnimator.pause();
    }

    /**
     * Cancels a running rotation. Because startAnimation only starts an animator that is not
     * started, the rotation can begin again afterwards.
     */
    public void stopAnimation() {
        if (objectAnimator != null && objectAnimator.isStarted())
            objectAnimator.cancel();
    }


    /**
     * Appends ten placeholder slots without clearing the list first, so infos must be empty
     * beforehand. onCreateView is the only caller.
     */
    private void getBitWheelInfos() {
        DisplayMetrics metric = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        for (int i = 0; i < mStrs.length; i++) {
            // The view is inflated without a parent and has zero size until layoutView runs.
            // Bitmap.createBitmap throws for a zero width or height.
            View view = View.inflate(mActivity, R.layout.circle_item_view, null);
            ImageView imageUser = view.findViewById(R.id.image_user);
            TextView textView = view.findViewById(R.id.tv_num);
            textView.setText("No." + mStrs[i]);
            textView.setTextColor(getResources().getColor(R.color.mine_item_color));
            layoutView(view, width, height);
            infos.add(new BitWheelInfo(mStrs[i], loadBitmapFromView(view)));
        }
    }


    /**
     * Rebuilds all ten slots from scratch. The first min(10, size) slots get the accent-coloured
     * label and an avatar that loads asynchronously, and the rest stay as placeholders. For
     * example, with 3 users, slots 0 to 2 load avatars and slots 3 to 9 keep the default look.
     * Users beyond the tenth never appear on the wheel.
     */
    private void updateBitWheelInfos(List<NearByUserData.UserInfo> userInfos) {
        infos.clear();
        DisplayMetrics metric = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        for (int i = 0; i < mStrs.length; i++) {
            if (i < userInfos.size()) {
                View view = View.inflate(mActivity, R.layout.circle_item_view, null);
                ImageView imageView = view.findViewById(R.id.image_user);
                // The loop variable changes on every pass, so the inner callback needs this fixed
                // copy.
                int finalI = i;
                TextView textView = view.findViewById(R.id.tv_num);
                textView.setText("No." + mStrs[i]);
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
                layoutView(view, width, height);
                infos.add(new BitWheelInfo(mStrs[i], loadBitmapFromView(view)));
                GlideUtils.loadRoundImgUserWithListener(mActivity, userInfos.get(i).getFaceImageUrl(),
                        R.mipmap.change_info_default_img_user, DiskCacheStrategy.DATA, true, imageView, new GlideUtils.OnImageLoadListener() {
                            @Override
                            public void onImageLoad() {
                                // A later answer rebuilt the wheel, so this avatar belongs to the old one.
                                if (userInfos != MenuFragment.this.userInfos) {
                                    return;
                                }
                                // Removing and then inserting at the same index keeps every other
                                // slot in place. The slot's view now holds the loaded avatar, so
                                // it is laid out and drawn again to make a fresh bitmap.
                                infos.remove(finalI);
                                layoutView(view, width, height);
                                infos.add(finalI, new BitWheelInfo(mStrs[finalI], loadBitmapFromView(view)));
                                // Asks the wheel to lay out and redraw with the new slot bitmap.
                                mBitview.requestLayout();
                                mBitview.invalidate();
                            }
                        });
            } else {
                View view = View.inflate(mActivity, R.layout.circle_item_view, null);
                ImageView imageUser = view.findViewById(R.id.image_user);
                TextView textView = view.findViewById(R.id.tv_num);
                textView.setText("No." + mStrs[i]);
                textView.setTextColor(getResources().getColor(R.color.mine_item_color));
                layoutView(view, width, height);
                infos.add(new BitWheelInfo(mStrs[i], loadBitmapFromView(view)));
            }
        }
    }

    /*
     * 加载View为Bitmap
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        /** 如果不设置canvas画布为透明,则生成的Bitmap背景默认为黑色 */
        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }

    /**
     * 测量并布局View
     */
    private void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * Builds a MenuFragment whose arguments carry the given tag under the key "TAG", and returns
     * it typed as BaseFragment.
     */
    public static BaseFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("TAG", tag);
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mRelationShipPresenter.onDestory();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation(){
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
            locationListener = null;

        }
    }

    @Override
    public void onStartLoading() {
        mDialog.show();
    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        mDialog.dismiss();
        ToastUtils.showToast(mActivity, responeThrowable);
    }

    @Override
    public void onGetNearByUserDataSuccess(NearByUserData nearByUserData) {
        mDialog.dismiss();
        initFriendList(nearByUserData);
    }

    /**
     * Rebuilds the wheel for the new list. After onCreateView, infos holds ten entries, so the
     * rebuild runs. The wheel's check listener is attached here, so taps on the wheel do nothing
     * before the first answer. The head count comes from the first user's peopleSum and is 0 for
     * an empty list.
     */
    private void initFriendList(NearByUserData nearByUserData) {
        int peopleNum = 0;
        userInfos = nearByUserData.getInfo();
        // An answer without a list means no users: the wheel is rebuilt with empty slots.
        if (userInfos == null) {
            userInfos = new ArrayList<>();
        }
        if (infos != null && infos.size() > 0) {
            updateBitWheelInfos(userInfos);
            mBitview.setBitInfos(infos);
            mBitview.requestLayout();
            mBitview.invalidate();
            mBitview.setOnWheelCheckListener(this);
        }
        LogUtils.d("MainActivity", "people info: " + userInfos.toString());
        if (userInfos != null && userInfos.size() > 0){
            peopleNum = userInfos.get(0).getPeopleSum();
            LogUtils.d("MainActivity", "people info: " + userInfos.toString());
        }
        // The popup appears only once a race name is known, anchored to the highlighted race
        // image.
        if(mRaceName != null){
            popupRaceInfoView.setRaceInfo(mRaceName,peopleNum);
            if (popupRaceInfoView.isShowing())
                popupRaceInfoView.dismiss();
            popupRaceInfoView.show(mCliclImage);
            // An earlier pending dismiss is removed first so that it cannot close the new popup
            // early, giving the new popup its full 1200 ms.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(SHOW_POP_WIN, 1200);
        }
    }

    @Override
    public void onGetNearByUserDataFail(int code, String msg) {
        mDialog.dismiss();
        LogUtils.d(TAG, "获取用户失败" + "code: " + code + " msg: " + msg);
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onUpdateLocationSuccess(Result result) {
        LogUtils.d(TAG,"更新位置成功");
    }

    @Override
    public void onUpdateLoactionFail(int code, String msg) {
        LogUtils.d(TAG,"更新位置失败" + "code: " + code + " msg: " + msg);
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onAddFriendSuccess(Result result) {
        mDialog.dismiss();
        ToastUtils.showToast(mActivity, "添加好友申请成功");
    }

    @Override
    public void onAddFriendFail(int code, String msg) {
        mDialog.dismiss();
        LogUtils.d(TAG, "添加好友申请失败" + " code: " + code + " msg: " + msg);
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onGetRaceSuccess(RaceData raceData) {
        List<RaceData.RaceInfo> mList = raceData.getRaceInfos();
        LogUtils.d(TAG, "Race Data: " + mList);
        if(mList != null && mList.size() > 0){
            mRaceList = mList;
            int raceId = mList.get(0).getId();
            mRaceName = mList.get(0).getRaceName();
            Location locationCofig = SharePreferenceUtils.getLocation(mActivity);
            int userId = SharePreferenceUtils.getUserId(mActivity);
            if (!TextUtils.isEmpty(locationCofig.getLongitude()) && !TextUtils.isEmpty(locationCofig.getLatitude()) && !TextUtils.isEmpty(locationCofig.getAdress())) {
                // The stored strings came from String.valueOf on doubles, so parsing them gives
                // back the same values.
                mRelationShipPresenter.getNearByUser(userId, Double.parseDouble(locationCofig.getLongitude()), Double.parseDouble(locationCofig.getLatitude()),raceId);
            }else{
                mDialog.dismiss();
                ToastUtils.showToast(mActivity,getString(R.string.nearby_people_fail));
            }
        }else{
            mDialog.dismiss();
            ToastUtils.showToast(mActivity,getString(R.string.nearby_people_fail));
        }

    }

    @Override
    public void onGetRaceFail(int code, String msg) {
        mDialog.dismiss();
        LogUtils.d(TAG, "获取种族失败" + "code: " + code + " msg: " + msg);
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onCheck(int position) {
        resumeAnimation();
        if (userInfos != null && userInfos.size() > 0) {
            if (position < userInfos.size()) {
                NearByUserData.UserInfo userInfo = userInfos.get(position);
                Intent intent = new Intent(mActivity, AddFriendActivity.class);
                intent.putExtra(USER_INFO, userInfo);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDown(int checkPosition) {
        pauseAnimation();
    }

    @Override
    public void onMove() {
        resumeAnimation();
    }

    @Override
    public void onClick(View view) {
        if(mRaceList != null && mRaceList.size() > 0){
            Location location = SharePreferenceUtils.getLocation(mActivity);
            RaceData.RaceInfo raceInfo = null;
            int size = mRaceList.size();
            switch (view.getId()){
                case R.id.img_race_four:
                    if(size > 3){
                        raceInfo = mRaceList.get(3);
                        mCliclImage = mImgRaceFour;
                        scaleView(mImgRaceOne,1.0f);
                        scaleView(mImgRaceTwo,1.0f);
                        scaleView(mImgRaceThree,1.0f);
                        scaleView(mImgRaceFour,1.5f);
                    }

                    break;
                case R.id.img_race_one:
                    if(size > 0){
                        raceInfo = mRaceList.get(0);
                        mCliclImage = mImgRaceOne;
                        scaleView(mImgRaceOne,1.5f);
                        scaleView(mImgRaceTwo,1.0f);
                        scaleView(mImgRaceThree,1.0f);
                        scaleView(mImgRaceFour,1.0f);
                    }
                    break;
                case R.id.img_race_three:
                    if(size > 2){
                        raceInfo = mRaceList.get(2);
                        mCliclImage = mImgRaceThree;
                        scaleView(mImgRaceOne,1.0f);
                        scaleView(mImgRaceTwo,1.0f);
                        scaleView(mImgRaceThree,1.5f);
                        scaleView(mImgRaceFour,1.0f);
                    }
                    break;
                case R.id.img_race_two:
                    if(size > 1){
                        raceInfo = mRaceList.get(1);
                        mCliclImage = mImgRaceTwo;
                        scaleView(mImgRaceOne,1.0f);
                        scaleView(mImgRaceTwo,1.5f);
                        scaleView(mImgRaceThree,1.0f);
                        scaleView(mImgRaceFour,1.0f);
                    }
                    break;
                default:
                    break;
            }
            // 没有保存的位置时无法请求附近的人
            if(raceInfo != null && !TextUtils.isEmpty(location.getLongitude()) && !TextUtils.isEmpty(location.getLatitude())){
                mRaceName = raceInfo.getRaceName();
                mRelationShipPresenter.getNearByUser(SharePreferenceUtils.getUserId(mActivity), Double.parseDouble(location.getLongitude()), Double.parseDouble(location.getLatitude()),raceInfo.getId());
            }
        }
    }
}
