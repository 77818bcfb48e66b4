/*
 * Shows the signed-in user's profile and acts as a launcher for the account screens. onCreateView
 * binds the views and creates a UserInfoPresenter with this fragment as its UserInfoView. onResume
 * asks the presenter for the user's info when logged in, and the presenter answers through
 * onStartLoading, onGetUserInfoSuccess, onGetUserInfoFail and onFailer, which show or dismiss one
 * progress dialog. A successful fetch goes through initUserView, which fills the header views and
 * caches the info in mUserInfo and mQrCode. The click handlers copy that cached info into Intent
 * extras, so most taps do nothing until a fetch has succeeded, and onFailer sets isNeedLoad so
 * that onHiddenChanged retries when the fragment is shown again.
 */
package com.yh.elementstar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.elementstar.AccountSettingActivity;
import com.yh.elementstar.AcncNumActivity;
import com.yh.elementstar.AcncWebViewActivity;
import com.yh.elementstar.ChangeInfoActivity;
import com.yh.elementstar.LevelActivity;
import com.yh.elementstar.MineFriendListActivity;
import com.yh.elementstar.PowerActivity;
import com.yh.elementstar.QrCodeActivity;
import com.yh.elementstar.R;
import com.yh.elementstar.bean.UserInfo;
import com.yh.elementstar.presenter.UserInfoPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.GlideUtils;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.UserInfoView;
import com.yh.elementstar.widget.ProgerssDialog;

import java.text.DecimalFormat;

public class MineFragment extends BaseFragment implements UserInfoView {
    /**
     * Intent extra keys written by the click handlers below; a receiving screen has to read values
     * under these same strings. ACNC_NUM carries getAmt and USER_LEVLE carries getXp, not a
     * separate level value.
     */
    public static final String MINE_NAME = "user_name";
    public static final String IMG_URL = "user_img_url";
    public static final String REAL_NAME = "real_name";
    public static final String IDENTIFY_NUM = "identify_num";
    public static final String CAR_TYPE = "car_type";
    public static final String CAR_NUM = "car_num";
    public static final String PHONE_NUM = "phone_num";
    public static final String ACNC_NUM = "user_amt";
    public static final String USER_LEVLE = "user_level";
    public static final String USER_POWER = "user_power";
    public static final String QR_CODE = "qr_code";


    /**
     * Filled by ButterKnife.bind in onCreateView and cleared by unbinder.unbind in onDestroyView,
     * so these views must not be touched outside that window.
     */
    @BindView(R.id.image_user)
    ImageView mImgUser;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_level_two)
    TextView mTvLevelTwo;
    @BindView(R.id.tv_level_num)
    TextView mTvLevelNum;
    @BindView(R.id.tv_honer)
    TextView mTvHoner;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_img_icon)
    TextView mTvImgIcon;
    @BindView(R.id.img_engine)
    ImageView mImgEngine;
    @BindView(R.id.tv_img_engine)
    TextView mTvImgEngine;
    @BindView(R.id.img_level)
    ImageView mImgLevel;
    @BindView(R.id.tv_img_level)
    TextView mTvImgLevel;
    @BindView(R.id.img_friend)
    ImageView mImgFriend;
    @BindView(R.id.tv_img_friend)
    TextView mTvImgFriend;
    @BindView(R.id.img_setting)
    ImageView mImgSetting;
    @BindView(R.id.tv_img_setting)
    TextView mTvImgSetting;
    @BindView(R.id.image_more)
    ImageView mImgMore;
    @BindView(R.id.img_qrcode)
    ImageView mImgQrcode;
    @BindView(R.id.tv_qrcode)
    TextView mTvQrcode;
    @BindView(R.id.tv_go_webview)
    ImageView mTvGoWebView;

    /**
     * Created in onCreateView and released through onDestory in onDestroyView, so there is one
     * presenter per view.
     */
    private UserInfoPresenter mPresenter;
    /**
     * Null until the first successful fetch that carries non-null info; every handler that passes
     * profile extras checks it first, and it keeps the last good value when a later fetch fails.
     */
    private UserInfo.Info mUserInfo;
    private ProgerssDialog mDialog;
    /**
     * Copied from the fetched info in initUserView and passed on only to QrCodeActivity.
     */
    private String mQrCode;

    private boolean isNeedLoad = false; //是否需要刷新数据，请求失败则等待界面显示自动获取

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding comes before the presenter is built so the views exist before any callback can
        // reach initUserView; the presenter's onCreate is called right after construction.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new UserInfoPresenter(this);
        mDialog = new ProgerssDialog(mActivity);
        mPresenter.onCreate();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        //切换fragment不会执行（hidden修改不会执行这个）,只有activity执行才会执行
        super.onResume();
        LogUtils.d("MineFragment", "OnResume");
        // Refetches on every resume while logged in, so data changed on another screen is reloaded
        // on return; when logged out no request is sent and the views keep what they last showed.
        if (SharePreferenceUtils.isLogin(getContext())) {
            mPresenter.getUserInfo(SharePreferenceUtils.getUserId(mActivity));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        //请求失败，则界面显示的时候重新获取用户信息
        if (isNeedLoad && !hidden) {
            isNeedLoad = false;
            mPresenter.getUserInfo(SharePreferenceUtils.getUserId(mActivity));
            LogUtils.d("MineFragment", "request");
        }

    }

    /**
     * onStart, onStop and onPause only log; no state depends on them.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("MineFragment", "onStart");

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("MineFragment", "stop");

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("MineFragment", "onPause");
    }


    /**
     * Opens ChangeInfoActivity from either the avatar or the arrow beside it, passing the seven
     * profile fields; before the first successful fetch the tap is ignored.
     */
    @OnClick({R.id.image_user, R.id.image_more})
    public void more() {
        if (mUserInfo != null) {
            Intent intent = new Intent(mActivity, ChangeInfoActivity.class);
            intent.putExtra(MINE_NAME, mUserInfo.getNickName());
            intent.putExtra(IMG_URL, mUserInfo.getFaceImageUrl());
            intent.putExtra(REAL_NAME, mUserInfo.getRealName());
            intent.putExtra(IDENTIFY_NUM, mUserInfo.getIdentity());
            intent.putExtra(CAR_TYPE, mUserInfo.getMotorcycleType());
            intent.putExtra(CAR_NUM, mUserInfo.getPlateNumber());
            intent.putExtra(PHONE_NUM, mUserInfo.getMobile());
            startActivity(intent);
        }
    }

    /**
     * One Intent is built and aimed with setClass in each case, and each icon shares a case with
     * its label. Only the friend list opens without loaded user info; the other entries are
     * ignored while mUserInfo is null.
     */
    @OnClick({R.id.img_engine, R.id.img_friend, R.id.img_icon, R.id.img_level, R.id.img_setting, R.id.img_qrcode, R.id.tv_img_engine, R.id.tv_img_friend, R.id.tv_img_icon, R.id.tv_img_level, R.id.tv_img_setting, R.id.tv_qrcode})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_engine:
            case R.id.tv_img_engine:
                if (mUserInfo != null) {
                    intent.putExtra(USER_POWER, mUserInfo.getPower());
                    intent.setClass(mActivity, PowerActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_friend:
            case R.id.tv_img_friend:
                intent.setClass(mActivity, MineFriendListActivity.class);
                startActivity(intent);
                break;
            case R.id.img_icon:
            case R.id.tv_img_icon:
                if (mUserInfo != null) {
                    intent.setClass(mActivity, AcncNumActivity.class);
                    intent.putExtra(ACNC_NUM, mUserInfo.getAmt());
                    intent.putExtra(MINE_NAME, mUserInfo.getNickName());
                    intent.putExtra(IMG_URL, mUserInfo.getFaceImageUrl());
                    intent.putExtra(REAL_NAME, mUserInfo.getRealName());
                    intent.putExtra(IDENTIFY_NUM, mUserInfo.getIdentity());
                    intent.putExtra(CAR_TYPE, mUserInfo.getMotorcycleType());
                    intent.putExtra(CAR_NUM, mUserInfo.getPlateNumber());
                    intent.putExtra(PHONE_NUM, mUserInfo.getMobile());
                    startActivity(intent);
                }
                break;
            case R.id.img_level:
            case R.id.tv_img_level:
                if (mUserInfo != null) {
                    intent.setClass(mActivity, LevelActivity.class);
                    intent.putExtra(USER_LEVLE, mUserInfo.getXp());
                    intent.putExtra(MINE_NAME, mUserInfo.getNickName());
                    intent.putExtra(IMG_URL, mUserInfo.getFaceImageUrl());
                    intent.putExtra(REAL_NAME, mUserInfo.getRealName());
                    intent.putExtra(IDENTIFY_NUM, mUserInfo.getIdentity());
                    intent.putExtra(CAR_TYPE, mUserInfo.getMotorcycleType());
                    intent.putExtra(CAR_NUM, mUserInfo.getPlateNumber());
                    intent.putExtra(PHONE_NUM, mUserInfo.getMobile());
                    startActivity(intent);
                }
                break;
            case R.id.img_setting:
            case R.id.tv_img_setting:
                if (mUserInfo != null) {
                    intent.setClass(mActivity, AccountSettingActivity.class);
                    intent.putExtra(MINE_NAME, mUserInfo.getNickName());
                    intent.putExtra(IMG_URL, mUserInfo.getFaceImageUrl());
                    intent.putExtra(REAL_NAME, mUserInfo.getRealName());
                    intent.putExtra(IDENTIFY_NUM, mUserInfo.getIdentity());
                    intent.putExtra(CAR_TYPE, mUserInfo.getMotorcycleType());
                    intent.putExtra(CAR_NUM, mUserInfo.getPlateNumber());
                    intent.putExtra(PHONE_NUM, mUserInfo.getMobile());
                    startActivity(intent);
                }
                break;
            case R.id.img_qrcode:
            case R.id.tv_qrcode:
                if (mUserInfo != null) {
                    intent.setClass(mActivity, QrCodeActivity.class);
                    intent.putExtra(MineFragment.IMG_URL, mUserInfo.getFaceImageUrl());
                    intent.putExtra(QR_CODE, mQrCode);
                    startActivity(intent);
                }
                break;
        }
    }

    public static MineFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // Stores the tag in the arguments under "TAG"; nothing in this class reads it back.
        args.putString("TAG", tag);
        MineFragment fragment = new MineFragment();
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
        // The presenter, the dialog and the bindings were all created in onCreateView, so all are
        // released with the view.
        mDialog.dismiss();
        mPresenter.onDestory();
        unbinder.unbind();
    }

    @Override
    public void onStartLoading() {
        // Paired with a dismiss in each of the three result callbacks, so the dialog stays up
        // until one of them runs.
        mDialog.show();

    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        // Only this failure path schedules the retry in onHiddenChanged; onGetUserInfoFail does
        // not.
        isNeedLoad = true;
        mDialog.dismiss();
        ToastUtils.showToast(mActivity, responeThrowable);
    }

    /**
     * Fills the header from one fetched record and caches it for the click handlers. The amount
     * uses pattern 0.000, so 12.5 shows as ACNC 12.500 and 0.1234 as ACNC 0.123. The honor title
     * view is made visible only when the title is non-empty and is never hidden here, so an empty
     * title on a later fetch leaves the earlier text showing.
     */
    private void initUserView(UserInfo.Info userInfo) {
        GlideUtils.loadCircleImgUser(mActivity, userInfo.getFaceImageUrl(), R.mipmap.image_user_default, DiskCacheStrategy.DATA, false, mImgUser);
        mTvName.setText(userInfo.getNickName());
        mQrCode = userInfo.getQrCode();
        mUserInfo = userInfo;

        mTvLevel.setText("能量 " + userInfo.getPower());
        mTvLevel.setVisibility(View.VISIBLE);
        mTvLevelNum.setText("ACNC " + new DecimalFormat("0.000").format(userInfo.getAmt()));
        mTvLevelNum.setVisibility(View.VISIBLE);
        mTvLevelTwo.setText("信仰值 " + userInfo.getXp() + "");
        mTvLevelTwo.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(userInfo.getHonorTitle())) {
            mTvHoner.setText(userInfo.getHonorTitle());
            mTvHoner.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        //获取本人的qr code
        mDialog.dismiss();
        // If the response carries no info, the dialog is still dismissed, but the views, mUserInfo
        // and isNeedLoad are left as they were.
        UserInfo.Info info = userInfo.getInfos();
        LogUtils.d("UserInfo", "info: " + info);
        if (info != null) {
            initUserView(info);
        }


    }

    @Override
    public void onGetUserInfoFail(int code, String msg) {
        mDialog.dismiss();
        // Shows the server message; this path schedules no retry.
        ToastUtils.showToast(mActivity, msg);
    }

    @OnClick(R.id.tv_go_webview)
    public void goWebView() {
        // Starts AcncWebViewActivity with no extras, so it works before the profile has loaded.
        startActivity(new Intent(mActivity, AcncWebViewActivity.class));
    }
}
