/*
 * Shows the user's level and the completion state of each verification row: profile details, the
 * acnc authentication row, and two payment rows that only toast that they are not supported.
 * onCreate seeds the profile fields from Intent extras and paints the profile row straight away.
 * onResume asks two presenters for fresh user info and authentication data, and their success
 * callbacks repaint the rows and update isCompleteUserInfo, isCompleteAcnc and status. Click
 * handlers read that shared state to choose between opening ChangeInfoActivity, opening
 * UploadIdentidyPhotoActivity, or showing a toast. One progress dialog is shown by onStartLoading
 * and dismissed by every result callback.
 */
package com.yh.elementstar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.bean.AuthenticationData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.bean.UserInfo;
import com.yh.elementstar.presenter.AutonyPresenter;
import com.yh.elementstar.presenter.UserInfoPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.AutonyView;
import com.yh.elementstar.view.UserInfoView;
import com.yh.elementstar.widget.ProgerssDialog;

public class LevelActivity extends AppCompatActivity implements UserInfoView, AutonyView {

    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_complete_user_info)
    TextView mTvCompleteUserInfo;
    @BindView(R.id.tv_complete_jd_info)
    TextView tvCompleteJdInfo;
    @BindView(R.id.tv_complete_face_info)
    TextView tvCompleteFaceInfo;
    @BindView(R.id.tv_complete_email_info)
    TextView tvCompleteEmailInfo;
    /**
     * These start as Intent extras and are overwritten by initView once the server answers, except
     * mPhoneNum, which keeps its extra value. go() and the profile row forward all seven fields to
     * ChangeInfoActivity.
     */
    private String mUserName, mImgUrl, realName, identifyNum, mCarType, mCarNum, mPhoneNum;
    private int level = 0;
    @BindView(R.id.image_jd_info)
    ImageView imageJdInfo;
    @BindView(R.id.rela_jdpay)
    RelativeLayout mRelaJdpay;
    @BindView(R.id.image_user_info)
    ImageView mImgUserInfo;
    @BindView(R.id.tv_user_info_level)
    TextView mTvUserInfoLevel;
    @BindView(R.id.tv_have_check)
    TextView mTvHaveCheck;
    @BindView(R.id.img_user_ckeck)
    ImageView mImgUserCkeck;
    @BindView(R.id.rela_complete_user_info)
    RelativeLayout mRelaCompleteUserInfo;
    @BindView(R.id.image_email_info)
    ImageView imageEmailInfo;
    @BindView(R.id.rela_alipay)
    RelativeLayout mRelaAlipay;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_have_jd_check)
    TextView tvHaveJdCheck;
    @BindView(R.id.tv_have_face_check)
    TextView tvHaveFaceCheck;
    @BindView(R.id.tv_have_email_check)
    TextView tvHaveEmailCheck;
    @BindView(R.id.image_face_info)
    ImageView imageFaceInfo;
    @BindView(R.id.tv_acnc_level)
    TextView mTvAcncLevel;
    @BindView(R.id.image_acnc_info)
    ImageView mImgAcncInfo;
    @BindView(R.id.rela_complete_acnc)
    RelativeLayout mRelaCompleteAcnc;
    @BindView(R.id.tv_complete_acnc_info)
    TextView mTvCompleteAcncInfo;
    @BindView(R.id.img_acnc_check)
    ImageView mImgAcncCheck;
    @BindView(R.id.tv_have_acnc_check)
    TextView mTvHaveAcncCheck;
    private UserInfoPresenter mPresenter;
    private AutonyPresenter mAutonyPresenter;
    private boolean isCompleteUserInfo = false;
    /**
     * Starts true so that taps on the acnc row do nothing until onGetAutonySuccess has reported
     * the real state.
     */
    private boolean isCompleteAcnc = true;
    private ProgerssDialog mDialog;
    /**
     * Audit status from the last authentication response. It stays 0 when the response carries no
     * data, and 0 is one of the values that lets goComplete open the photo upload screen.
     */
    private int status=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        ButterKnife.bind(this);
        mPresenter = new UserInfoPresenter(this);
        mAutonyPresenter = new AutonyPresenter(this);
        // Both presenters are initialised here, before onResume issues their first requests, and
        // are released in onDestroy.
        mAutonyPresenter.onCreate();
        mPresenter.onCreate();
        mDialog = new ProgerssDialog(this);
        mUserName = getIntent().getStringExtra("user_name");
        mImgUrl = getIntent().getStringExtra("user_img_url");
        realName = getIntent().getStringExtra("real_name");
        identifyNum = getIntent().getStringExtra("identify_num");
        // Falls back to 0 when the caller passed no level.
        level = getIntent().getIntExtra("user_level", 0);
        mCarType = getIntent().getStringExtra("car_type");
        mCarNum = getIntent().getStringExtra("car_num");
        mPhoneNum = getIntent().getStringExtra("phone_num");
        mTvTitle.setText(R.string.mine_xp);
        mTvLevel.setText(String.valueOf(level));
        // When all six profile fields arrived non-empty, the header text changes and the go link
        // is hidden; otherwise the layout defaults stay. The phone number is not part of this
        // test.
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mImgUrl)
                || TextUtils.isEmpty(realName) || TextUtils.isEmpty(identifyNum)
                || TextUtils.isEmpty(mCarType) || TextUtils.isEmpty(mCarNum)) {

        } else {
            mTvOne.setText(R.string.complete_person_info);
            mTvGo.setVisibility(View.GONE);
        }
        // The same six-field test sets the profile row's look and isCompleteUserInfo. An empty
        // string counts as missing, just like null.
        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mImgUrl) || TextUtils.isEmpty(identifyNum) || TextUtils.isEmpty(mCarType) || TextUtils.isEmpty(mCarNum) || TextUtils.isEmpty(realName)) {
            isCompleteUserInfo = false;
            mImgUserInfo.setImageResource(R.mipmap.unckeck_user_info);
            mTvCompleteUserInfo.setTextColor(getResources().getColor(R.color.uncheck));
            mTvUserInfoLevel.setTextColor(getResources().getColor(R.color.level_uncheck));
            mImgUserCkeck.setImageResource(R.mipmap.uncheck_icon);
            mTvHaveCheck.setText(R.string.go_check);
            mTvHaveCheck.setTextColor(getResources().getColor(R.color.level_uncheck));
        } else {
            isCompleteUserInfo = true;
            mImgUserInfo.setImageResource(R.mipmap.user_info_complete);
            mTvCompleteUserInfo.setTextColor(getResources().getColor(R.color.check));
            mTvUserInfoLevel.setTextColor(getResources().getColor(R.color.level_check));
            mImgUserCkeck.setImageResource(R.mipmap.check_icon);
            mTvHaveCheck.setText(R.string.have_check);
            mTvHaveCheck.setTextColor(getResources().getColor(R.color.check));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from ChangeInfoActivity or the upload
        // screen refreshes the rows.
        mPresenter.getUserInfo(SharePreferenceUtils.getUserId(this));
        mAutonyPresenter.getUserAutonymInfo(SharePreferenceUtils.getUserId(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
        mAutonyPresenter.onDestory();
    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_go)
    public void go() {
        Intent intent = new Intent(this, ChangeInfoActivity.class);
        intent.putExtra("user_name", mUserName);
        intent.putExtra("user_img_url", mImgUrl);
        intent.putExtra("real_name", realName);
        intent.putExtra("identify_num", identifyNum);
        intent.putExtra("car_type", mCarType);
        intent.putExtra("car_num", mCarNum);
        intent.putExtra("phone_num", mPhoneNum);
        startActivity(intent);
    }

    @OnClick({R.id.rela_complete_user_info, R.id.rela_jdpay, R.id.rela_alipay,R.id.rela_complete_acnc})
    public void goComplete(View v) {
        switch (v.getId()) {
            case R.id.rela_complete_user_info:
                // Only an incomplete profile opens the editor; once every field is filled, tapping
                // the row does nothing.
                if (!isCompleteUserInfo) {
                    final Intent intent = new Intent(this, ChangeInfoActivity.class);
                    intent.putExtra("user_name", mUserName);
                    intent.putExtra("user_img_url", mImgUrl);
                    intent.putExtra("real_name", realName);
                    intent.putExtra("identify_num", identifyNum);
                    intent.putExtra("car_type", mCarType);
                    intent.putExtra("car_num", mCarNum);
                    intent.putExtra("phone_num", mPhoneNum);
                    startActivity(intent);
                }
                break;
            case R.id.rela_jdpay:
                ToastUtils.showToast(this, getString(R.string.not_support));
                break;
            case R.id.rela_alipay:
                ToastUtils.showToast(this, getString(R.string.not_support));
                break;
            case R.id.rela_complete_acnc:
                // When the row is not done, an empty real name or identity number takes priority
                // and only a toast is shown. Otherwise statuses 0, 14 and 12 open the upload
                // screen. Status 10 leaves isCompleteAcnc false, yet it falls through to the
                // checking toast.
                if(!isCompleteAcnc){
                    if(TextUtils.isEmpty(realName)|| TextUtils.isEmpty(identifyNum)){
                        ToastUtils.showToast(this,getString(R.string.input_identify_num));
                    }else if(status==0 || status==14 || status==12){
                        Intent i=new Intent(this,UploadIdentidyPhotoActivity.class);
                        startActivity(i);
                    }else{
                        ToastUtils.showToast(this,getString(R.string.checking));
                    }
                }
                break;
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        mDialog.dismiss();
        // A response without info leaves the fields and the row exactly as they were.
        UserInfo.Info info = userInfo.getInfos();
        if (info != null) {
            initView(info);
        }
    }

    /**
     * Copies the server profile into the fields and repaints the profile row with the same
     * six-field test as onCreate. Unlike onCreate, the complete branch here also swaps the header
     * text and hides the go link in the same step.
     */
    private void initView(UserInfo.Info userInfo) {
        if (userInfo != null) {
            mUserName = userInfo.getNickName();
            mImgUrl = userInfo.getFaceImageUrl();
            realName = userInfo.getRealName();
            identifyNum = userInfo.getIdentity();
            mCarType = userInfo.getMotorcycleType();
            mCarNum = userInfo.getPlateNumber();
        }
        if (TextUtils.isEmpty(userInfo.getNickName()) || TextUtils.isEmpty(userInfo.getFaceImageUrl())
                || TextUtils.isEmpty(userInfo.getIdentity()) || TextUtils.isEmpty(userInfo.getMotorcycleType())
                || TextUtils.isEmpty(userInfo.getPlateNumber()) || TextUtils.isEmpty(userInfo.getRealName())) {
            isCompleteUserInfo = false;
            mImgUserInfo.setImageResource(R.mipmap.unckeck_user_info);
            mTvCompleteUserInfo.setTextColor(getResources().getColor(R.color.uncheck));
            mTvUserInfoLevel.setTextColor(getResources().getColor(R.color.level_uncheck));
            mImgUserCkeck.setImageResource(R.mipmap.uncheck_icon);
            mTvHaveCheck.setText(R.string.go_check);
            mTvHaveCheck.setTextColor(getResources().getColor(R.color.level_uncheck));
        } else {
            mTvOne.setText(R.string.complete_person_info);
            mTvGo.setVisibility(View.GONE);
            isCompleteUserInfo = true;
            mImgUserInfo.setImageResource(R.mipmap.user_info_complete);
            mTvCompleteUserInfo.setTextColor(getResources().getColor(R.color.check));
            mTvUserInfoLevel.setTextColor(getResources().getColor(R.color.level_check));
            mImgUserCkeck.setImageResource(R.mipmap.check_icon);
            mTvHaveCheck.setText(R.string.have_check);
            mTvHaveCheck.setTextColor(getResources().getColor(R.color.check));
        }
    }

    @Override
    public void onGetUserInfoFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onStartLoading() {
        mDialog.show();
    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        mDialog.dismiss();
        ToastUtils.showToast(this, responeThrowable);
    }

    @Override
    public void onGetAutonySuccess(AuthenticationData authenticationData) {
        mDialog.dismiss();
        // The status is recorded only when data exists, so a null data object keeps the previous
        // value, which starts at 0.
        AuthenticationData.Data data=authenticationData.getmData();
        if(data!=null){
            status=data.getAuditStatus();
        }
        // Missing data is treated like statuses 14, 10 and 12: the row shows as not done and taps
        // reach goComplete's status check. Any other status marks the row done and makes its taps
        // do nothing.
        if (data==null || data.getAuditStatus() == 14 || data.getAuditStatus() == 10 || data.getAuditStatus()==12) {
            isCompleteAcnc = false;
            mImgAcncInfo.setImageResource(R.mipmap.unchcek_acnc);
            mTvAcncLevel.setTextColor(getResources().getColor(R.color.level_uncheck));
            mTvCompleteAcncInfo.setTextColor(getResources().getColor(R.color.level_uncheck));
            mImgAcncCheck.setImageResource(R.mipmap.uncheck_icon);
            mTvHaveAcncCheck.setText(R.string.go_check);
            mTvHaveAcncCheck.setTextColor(getResources().getColor(R.color.uncheck));
        } else {
            isCompleteAcnc = true;
            mImgAcncInfo.setImageResource(R.mipmap.acnc_complete_icon);
            mTvAcncLevel.setTextColor(getResources().getColor(R.color.level_check));
            mTvCompleteAcncInfo.setTextColor(getResources().getColor(R.color.check));
            mImgAcncCheck.setImageResource(R.mipmap.check_icon);
            mTvHaveAcncCheck.setTextColor(getResources().getColor(R.color.check));
            mTvHaveAcncCheck.setText(R.string.have_check);
        }
    }

    @Override
    public void onGetAutonyFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onUploadSuccess(Result result) {

    }

    @Override
    public void onUploadFail(int code, String msg) {

    }
}
