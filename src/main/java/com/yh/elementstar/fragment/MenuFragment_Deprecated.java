/*
 * Runs a location-then-nearby-users screen. Once fine location permission is held, it takes one
 * location fix, stores it, reports it to the server, then loads the race list and the nearby users
 * for a race. Control enters through initView, which is reached from onCreateView,
 * onPermissionsGrant or onResume after a settings visit. It then runs from locationListener to
 * getRace, to onGetRaceSuccess, to getNearByUser, and ends in onGetNearByUserDataSuccess. The
 * presenter answers through the UserRelationShipView callbacks, and the shared progress dialog
 * mDialog is shown before a request and dismissed in those callbacks. Coordinates pass between
 * steps only through SharePreferenceUtils, saved as strings and parsed back with
 * Double.parseDouble.
 */
package com.yh.elementstar.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yh.elementstar.R;
import com.yh.elementstar.adapter.RankListAdapter;
import com.yh.elementstar.adapter.TopRaceAdapter;
import com.yh.elementstar.adapter.helper.LeftSnapHelper;
import com.yh.elementstar.bean.Location;
import com.yh.elementstar.bean.NearByUserData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.presenter.UserRelationShipPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.UserRelationShipView;
import com.yh.elementstar.widget.PermissionDialog;
import com.yh.elementstar.widget.ProgerssDialog;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment_Deprecated extends BaseFragment implements UserRelationShipView {

    /**
     * The only permission this screen checks, both at creation and again on return from the
     * settings screen.
     */
    private static final String[] requestPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    @BindView(R.id.image_nearby)
    ImageView mImgNearby;
    @BindView(R.id.image_nearby_icon)
    ImageView mImgNearbyIcon;
    @BindView(R.id.recyle)
    RecyclerView mRecylerView;

    @BindView(R.id.recyle_view)
    RecyclerView mTopRecyleView;

    Unbinder unbinder;

    /**
     * Set only by the go-to-settings button and cleared by the next onResume, so an ordinary
     * resume does not restart location.
     */
    private boolean isGoSetting;

    private PermissionDialog mRationalDialog;
    private PermissionDialog mOPenSettingDialog;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private UserRelationShipPresenter mRelationShipPresenter;

    /**
     * Races from the latest non-empty getRace response; the top horizontal list is built from this
     * list.
     */
    private List<RaceData.RaceInfo> mRaceList;

    /**
     * Progress dialog shown by initView and onStartLoading; a success or failure callback from the
     * presenter closes it.
     */
    private ProgerssDialog mDialog;

    private RankListAdapter mRankAdapter;
    private TopRaceAdapter mTopAdapter;


    @Override
    public boolean onBackPress() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter and the dialog are created before the permission check because initView
        // shows mDialog and the location listener calls the presenter.
        View view = inflater.inflate(R.layout.fragment_menu_deprecated, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRelationShipPresenter = new UserRelationShipPresenter(this);
        mDialog = new ProgerssDialog(mActivity);
        mRelationShipPresenter.onCreate();
        isGoSetting = false;
        // Without the permission, initView is deferred until onPermissionsGrant or a later
        // onResume after a settings visit.
        if (checkPermissions(requestPermissions)) {
            initView();
        }
        return view;
    }

    @Override
    public void onPermissionsGrant() {
        super.onPermissionsGrant();
        initView();
    }

    @OnClick({R.id.image_nearby, R.id.image_nearby_icon})
    public void getNearByUser() {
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
                            // Declining the rationale closes the host activity instead of leaving
                            // the screen without location.
                            mActivity.finish();
                        }
                    })
                    .setConfirmListener(new PermissionDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view) {
                            MenuFragment_Deprecated.this.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_PERMISSION);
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
        String title = getString(R.string.location_str);
        if (mOPenSettingDialog == null) {
            mOPenSettingDialog = new PermissionDialog(mActivity);
            mOPenSettingDialog.createDialog(PermissionDialog.ONLY_CONFIRM_STYLE)
                    .setConfirmText(getString(R.string.go_setting))
                    .setCancelable(false)
                    .setConfirmColor(getResources().getColor(R.color.question_tv_color_unpre))
                    .setConfirmListener(new PermissionDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view) {
                            // Set before leaving so the onResume that follows the settings screen
                            // knows to recheck the permission.
                            MenuFragment_Deprecated.this.isGoSetting = true;
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // Opens this app's own details page in system settings, where the user
                            // can grant the permission by hand.
                            localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                            MenuFragment_Deprecated.this.startActivity(localIntent);
                        }
                    });
        }
        mOPenSettingDialog.setTitle(getString(R.string.open_permission_title, title));
        mOPenSettingDialog.show();
    }

    private void initView() {
        // The dialog shown here stays up through the location fix and the race request until a
        // presenter callback dismisses it.
        mDialog.show();
        initLocation();
    }

    private void initLocation() {
        // Uses the application context, so the client does not hold the activity. A client from
        // an earlier run is released before it is replaced.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(mActivity.getApplicationContext());
        locationOption = getLocationOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //停止之前的定位
        locationClient.stopLocation();
        //开始定位
        locationClient.startLocation();
    }

    /**
     * Builds a single-fix, high-accuracy request that also asks for a street address. Because
     * setOnceLocation is true, the 2000 ms interval does not produce repeated updates, and network
     * requests time out after 30000 ms.
     */
    private AMapLocationClientOption getLocationOption() {
        //初始化定位参数
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否GPS优先
        mOption.setGpsFirst(false);
        //设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        //设置发送定位请求的时间间隔
        mOption.setInterval(2000);
        //设置是否返回地址信息
        mOption.setNeedAddress(true);
        //设置是否只定位一次
        mOption.setOnceLocation(true);
        //设置是否获取最近精度最高的一次定位结果
        mOption.setOnceLocationLatest(true);
        // This setter is static, so the protocol choice applies to every location client in the
        // process, not only to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器
        mOption.setSensorEnable(false);
        //设置是否开启wifi主动扫描
        mOption.setWifiScan(true);
        //设置定位缓存机制
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * 定位回调接口
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    double longitude = location.getLongitude();
                    double latitude = location.getLatitude();
                    String adress = location.getAddress();
                    LogUtils.d("MenuFragment", "定位成功信息：" +
                            "longitude: " + longitude + "\n" +
                            " latitude: " + latitude + "\n" +
                            " adress: " + adress);
                    // Coordinates are stored as text, for example 116.4 becomes "116.4", and
                    // onGetRaceSuccess and onItemClick parse them back.
                    SharePreferenceUtils.saveLocation(mActivity, String.valueOf(longitude), String.valueOf(latitude), adress);
                    // The last-location update is skipped when no user id is stored, though the
                    // location itself is still saved.
                    if (SharePreferenceUtils.isUserId(mActivity)) {
                        int userId = SharePreferenceUtils.getUserId(mActivity);
                        mRelationShipPresenter.updateUserLastLocation(userId, longitude, latitude, adress);
                    }
                } else {
                    //定位失败
                    sb.append("定位失败\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    LogUtils.d("MenuFragment", sb.toString());
                    ToastUtils.showToast(mActivity, "定位失败");
                }
            } else {
                ToastUtils.showToast(mActivity, "定位失败");
            }
            // Reached for a null, failed or successful fix alike.
            mRelationShipPresenter.getRace();
        }
    };

    public static MenuFragment_Deprecated newInstance(String tag) {
        // The tag is stored in the arguments under the key "TAG".
        Bundle args = new Bundle();
        args.putString("TAG", tag);
        MenuFragment_Deprecated fragment = new MenuFragment_Deprecated();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mRelationShipPresenter.onDestory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    private void destroyLocation() {
        // Does nothing when no client was started; otherwise it also drops the option and the
        // listener field.
        if (locationClient != null) {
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

    private void initFriendList(NearByUserData nearByUserData) {
        // Each response gets a new layout manager and adapter, which replace the list shown
        // before; add-friend taps go to onAddFriend.
        List<NearByUserData.UserInfo> mNearByData = nearByUserData.getInfo();

        if (mNearByData != null && mNearByData.size() >= 0) {
            mRecylerView.setLayoutManager(new LinearLayoutManager(mActivity,
                    LinearLayoutManager.VERTICAL, false));
            mRankAdapter = new RankListAdapter(mActivity, mNearByData);
            mRankAdapter.setOnAddFriend(onAddFriend);
            mRecylerView.setAdapter(mRankAdapter);
        }
    }

    /**
     * Sends the stored user id and the tapped user's id; onAddFriendSuccess or onAddFriendFail
     * closes the dialog.
     */
    RankListAdapter.OnAddFriend onAddFriend = new RankListAdapter.OnAddFriend() {
        @Override
        public void onAddFriendClick(NearByUserData.UserInfo userInfo) {
            mRelationShipPresenter.addFriend(SharePreferenceUtils.getUserId(mActivity), userInfo.getUserId());
        }
    };

    @Override
    public void onGetNearByUserDataFail(int code, String msg) {
        mDialog.dismiss();
        LogUtils.d("MenuFragment", "获取用户失败" + "code: " + code + " msg: " + msg);
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onUpdateLocationSuccess(Result result) {
        LogUtils.d("MenuFragment", "更新位置成功");
    }

    @Override
    public void onUpdateLoactionFail(int code, String msg) {
        LogUtils.d("MenuFragment", "更新位置失败" + "code: " + code + " msg: " + msg);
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
        LogUtils.d("MenuFragment", "添加好友申请失败 code: " + code + " msg: " + msg);
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void onGetRaceSuccess(RaceData raceData) {
        List<RaceData.RaceInfo> mList = raceData.getRaceInfos();
        if (mList != null && mList.size() > 0) {
            mRaceList = mList;
            int raceId = mList.get(0).getId();
            Location locationCofig = SharePreferenceUtils.getLocation(mActivity);
            int userId = SharePreferenceUtils.getUserId(mActivity);
            if (!TextUtils.isEmpty(locationCofig.getLongitude()) && !TextUtils.isEmpty(locationCofig.getLatitude()) && !TextUtils.isEmpty(locationCofig.getAdress())) {
                mRelationShipPresenter.getNearByUser(userId, Double.parseDouble(locationCofig.getLongitude()),
                        Double.parseDouble(locationCofig.getLatitude()), raceId);
                if (mRaceList != null && mRaceList.size() > 0) {
                    mTopRecyleView.setLayoutManager(new LinearLayoutManager(mActivity,
                            LinearLayoutManager.HORIZONTAL, false));
                    // Snaps the horizontal race strip so that an item aligns at its left edge
                    // after scrolling.
                    LeftSnapHelper snapHelper = new LeftSnapHelper();
                    snapHelper.attachToRecyclerView(mTopRecyleView);
                    mTopAdapter = new TopRaceAdapter(mActivity, mRaceList);
                    mTopAdapter.setOnItemClick(onItemClick);
                    mTopRecyleView.setAdapter(mTopAdapter);
                }
            } else {
                mDialog.dismiss();
                ToastUtils.showToast(mActivity, getString(R.string.nearby_people_fail));
            }
        } else {
            mDialog.dismiss();
            ToastUtils.showToast(mActivity, getString(R.string.nearby_people_fail));
        }
    }

    /**
     * Passes the strip's first and last visible positions to the adapter before asking for nearby
     * users of the tapped race. The cast is valid because the strip got a LinearLayoutManager
     * before its adapter, and therefore its clicks, existed.
     */
    TopRaceAdapter.OnItemClick onItemClick = new TopRaceAdapter.OnItemClick() {
        @Override
        public void onItemClick(RaceData.RaceInfo raceInfo) {
            int mFirstVisibleItemPosition =
                    ((LinearLayoutManager) mTopRecyleView.getLayoutManager()).findFirstVisibleItemPosition();
            int mLastVisibleItemPosition = ((LinearLayoutManager) mTopRecyleView.getLayoutManager()).findLastVisibleItemPosition();
            mTopAdapter.setmFirstVisibleItemPosition(mFirstVisibleItemPosition);
            mTopAdapter.setmLastVisibleItemPosition(mLastVisibleItemPosition);
            Location locationCofig = SharePreferenceUtils.getLocation(mActivity);
            int userId = SharePreferenceUtils.getUserId(mActivity);
            if (!TextUtils.isEmpty(locationCofig.getLongitude())
                    && !TextUtils.isEmpty(locationCofig.getLatitude())
                    && !TextUtils.isEmpty(locationCofig.getAdress())) {
                mRelationShipPresenter.getNearByUser(userId, Double.parseDouble(locationCofig.getLongitude()),
                        Double.parseDouble(locationCofig.getLatitude()), raceInfo.getId());
            } else {
                ToastUtils.showToast(mActivity, getString(R.string.nearby_people_fail));
            }
        }
    };

    @Override
    public void onGetRaceFail(int code, String msg) {
        mDialog.dismiss();
        LogUtils.d("MenuFragment", "获取种族失败" + "code: " + code + " msg: " + msg);
        ToastUtils.showToast(mActivity, msg);
    }
}
