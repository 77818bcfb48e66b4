/*
 * Shows the user's ACNC amount, a linked text and a prompt to complete profile details. onCreate
 * formats the amount passed in the Intent, builds the link spans and starts two presenters. Each
 * onResume asks UserInfoPresenter for user data; its success callback refreshes the cached profile
 * fields and asks AutonyPresenter for verification info. The dialog shown by onStartLoading is
 * dismissed only by the failure callbacks and onGetAutonySuccess, so after a user-info success it
 * stays up until the verification reply.
 */
package com.yh.elementstar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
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

import java.text.DecimalFormat;

/**
 * 获取ACNC详情页面
 */
public class AcncNumActivity extends AppCompatActivity implements UserInfoView, AutonyView {
    /**
     * Target of the URLSpan placed on the linked tail of the link text.
     */
    public static final String ACNC_URL = "http://www.coin-portal.example/";
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_acnc_num)
    TextView mTvAcncNum; //ACNC数量
    @BindView(R.id.btn_get)
    TextView mBtnGet;
    @BindView(R.id.tv_link)
    TextView mTvLink;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_go_complete)
    TextView mTvGoComplete;

    private String mUserName;
    private String mImgUrl;
    /**
     * These defaults are replaced in onCreate by getStringExtra, which yields null for absent
     * keys, so later checks on these fields must handle null as well as empty.
     */
    private String realName = "", identifyNum = "", mCarType = "", mCarNum = "";
    private String mPhoneNum;

    private ProgerssDialog mDialog;

    UserInfoPresenter mPresenter;
    AutonyPresenter mAutonyPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acnc_num);
        ButterKnife.bind(this);
        // Defaults to 0.0 when the caller passes no amount, which is then shown as 0.000.
        double amt = getIntent().getDoubleExtra("user_amt", 0.00);
        mUserName = getIntent().getStringExtra("user_name");
        mImgUrl = getIntent().getStringExtra("user_img_url");
        realName = getIntent().getStringExtra("real_name");
        identifyNum = getIntent().getStringExtra("identify_num");
        mCarType = getIntent().getStringExtra("car_type");
        mCarNum = getIntent().getStringExtra("car_num");
        mPhoneNum = getIntent().getStringExtra("phone_num");

        mPresenter = new UserInfoPresenter(this);
        mAutonyPresenter = new AutonyPresenter(this);
        mAutonyPresenter.onCreate();
        mDialog = new ProgerssDialog(this);
        mPresenter.onCreate();
        mTvTitle.setText(R.string.acnc_details_title);
        mTvRightTitle.setText(R.string.acnc_get_detaisl);
        mTvRightTitle.setVisibility(View.VISIBLE);
        //设置acnc金额
        DecimalFormat decimalFormat = new DecimalFormat("0.000");//构造方法的字符格式这里如果小数不足3位,会以0补足.
        // Always shows three decimals: 12.5 becomes 12.500 and 3 becomes 3.000, and values with
        // more decimals are rounded to three.
        String acncNum = decimalFormat.format(amt);

        mTvAcncNum.setText(acncNum);

        // 最后7个字符作为链接
        String s = getResources().getText(R.string.acnc_link_text).toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // The resource must be at least seven characters long, or s.length() - 7 is negative and
        // setSpan throws. The underline, URL and colour spans share one range, so the linked part
        // looks and acts as a single unit.
        builder.setSpan(new UnderlineSpan(), s.length() - 7, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new URLSpan(ACNC_URL), s.length() - 7, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ruler_color)), s.length() - 7, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvLink.setText(builder);
        // Without LinkMovementMethod the TextView would still draw the URLSpan, but taps on it
        // would not open ACNC_URL.
        mTvLink.setMovementMethod(new LinkMovementMethod());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume rather than only in onCreate, so the cached profile fields are
        // refreshed each time the screen comes back to the foreground.
        mPresenter.getUserInfo(SharePreferenceUtils.getUserId(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
        mAutonyPresenter.onDestory();
    }

    /**
     * 跳转完善用户信息界面
     */
    @OnClick(R.id.tv_go_complete)
    public void goComplete() {
        // Forwards the cached fields under the keys onCreate reads; after a user-info success
        // these hold the server's values rather than the launching Intent's.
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

    /**
     * 返回上一页
     */
    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }

    /**
     * 跳转获取记录界面
     */
    @OnClick(R.id.tv_right_title)
    public void goRecord() {
        startActivity(new Intent(this, AcncGetRecordActivity.class));
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        UserInfo.Info info = userInfo.getInfos();
        // Issued before the fields below are updated. onGetAutonySuccess reads realName, so its
        // check uses whatever value realName holds when that reply arrives.
        mAutonyPresenter.getUserAutonymInfo(SharePreferenceUtils.getUserId(this));//获取用户上次的实名认证信息

        // With null info the fields keep their earlier values, while the verification request
        // above is still sent.
        if (info != null) {
            realName = info.getRealName();
            mUserName = info.getNickName();
            mImgUrl = info.getFaceImageUrl();
            realName = info.getRealName();
            identifyNum = info.getIdentity();
            mCarType = info.getMotorcycleType();
            mCarNum = info.getPlateNumber();
            mPhoneNum = info.getMobile();
        }
    }

    @Override
    public void onGetUserInfoFail(int code, String msg) {
        // Dismisses the dialog here because this path sends no verification request, so
        // onGetAutonySuccess and onGetAutonyFail will not run to close it.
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

        AuthenticationData.Data data = authenticationData.getmData();
        // All three conditions must hold: data is present, the audit status is not 14, and
        // realName is non-empty (null counts as empty). Otherwise the default tip and the
        // complete-info link stay as the layout has them.
        if (data != null && data.getAuditStatus() != 14 && !TextUtils.isEmpty(realName)) {
            mTvTips.setText(R.string.go_get_cash);
            mTvGoComplete.setVisibility(View.GONE);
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
