/*
 * Signs a user in with a phone number and a code or password typed into two fields, and can also
 * request a verification code for the phone. Clicks run input validation and hand work to two
 * presenters created in onCreate and released in onDestroy. Their results come back through the
 * CheckCodeView and LoginView callbacks. A Handler drives a once-per-second countdown on the
 * get-code label, and mTotleTime doubles as the flag that blocks new requests while it runs. On
 * login success the account and login time are stored, and the activity finishes with a result
 * code picked from the start_flag extra.
 */
package com.yh.elementstar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.bean.LoginData;
import com.yh.elementstar.presenter.CheckCodePresenetr;
import com.yh.elementstar.presenter.LoginPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.InPutCheckUtils;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.CheckCodeView;
import com.yh.elementstar.view.LoginView;
import com.yh.elementstar.widget.ProgerssDialog;

public class LoginActivity extends BaseActivity implements CheckCodeView, LoginView {

    @BindView(R.id.image_close)
    ImageView mImgClose;
    @BindView(R.id.img_title)
    ImageView mImgTitle;
    @BindView(R.id.image_next)
    ImageView mImgNext;
    @BindView(R.id.login)
    Button mBtnLogin;
    @BindView(R.id.image_user)
    ImageView mImgUser;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvCode;
    @BindView(R.id.tv_ruler)
    TextView mTvRuler;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;

    /**
     * login captures phone and code, and onLoginSuccess reuses them, so the account saved is the
     * one that was validated, not whatever is in the fields when the reply arrives. flag is null
     * when the starter sent no start_flag extra.
     */
    private String phone,code,flag;
    /**
     * Seconds left in the countdown. 60 means idle, and any other value means a countdown is
     * running.
     */
    private int mTotleTime = 60;
    //登录成功后按入口页面返回的结果码
    public static final int MENU_RESULT_CODE = 101;
    public static final int MINE_RESULT_CODE = 102;
    public static final int HOME_RESULT_CODE = 103;

    /**
     * Extra key under which forgetPassword passes the typed phone number.
     */
    public static final String PHONE_NUM = "phone_num";

    private CheckCodePresenetr mCodePresenter;
    private LoginPresenter mLoginPresenter;
    private ProgerssDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        flag = getIntent().getStringExtra("start_flag");
        mCodePresenter = new CheckCodePresenetr(this);
        mLoginPresenter = new LoginPresenter(this);
        mDialog = new ProgerssDialog(this);
        // Both presenters take this activity as their view. onDestroy calls their onDestory to
        // pair with these calls.
        mCodePresenter.onCreate();
        mLoginPresenter.onCreate();

        String ruler = getResources().getText(R.string.login_ruler).toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ruler);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.ruler_color));
        // Colors the last 8 characters of the rule text. The string must be at least 8 characters
        // long, or the start index goes negative and setSpan throws.
        spannableStringBuilder.setSpan(colorSpan,ruler.length()- 8,ruler.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvRuler.setText(spannableStringBuilder);
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Each tick shows the current value, decrements it and schedules the next tick one
                // second later. Starting from 60, the label shows 60 down to 0, 61 ticks in all.
                // The tick that finds -1 resets the value to 60 and restores the get-code text,
                // which lets getCode run again.
                case GET_CODE_SUCCESS:
                    if(mTotleTime >=0){
                        mTvCode.setText(getString(R.string.have_send_time,mTotleTime));
                        mTotleTime --;
                        mHandler.sendEmptyMessageDelayed(GET_CODE_SUCCESS,1000);

                    }else {
                        //设置重置倒计时
                        mTotleTime = 60;
                        mTvCode.setText(getString(R.string.get_code));
                    }
                    break;
            }
        }
    };
    /**
     * The same message code both starts and continues the countdown.
     */
    private static final int GET_CODE_SUCCESS = 1;

    @OnClick(R.id.image_close)
    public void  back(){
        this.finish();
    }

    @OnClick(R.id.tv_ruler)
    public void goRuler(){
        Intent intent = new Intent(this,RulerActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.image_next)
    public void  register(){
        Intent intent = new Intent(this,RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, empty code, code shorter
     * than 6 characters, then the phone field check with 11 as both length bounds. Each failure
     * only shows a toast.
     */
    @OnClick(R.id.login)
    public void login(){
        phone = mEtPhone.getText().toString().trim();
        code = mEtCode.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showToast(this,getString(R.string.phone_can_not_null));
            return;
        }
        if(TextUtils.isEmpty(code)){
            ToastUtils.showToast(this,getString(R.string.password_not_null));
            return;
        }
        if(code.length() < 6 ){
            ToastUtils.showToast(this,getString(R.string.password_len_less));
            return;
        }
        if(!InPutCheckUtils.checkLength(mEtPhone,11,11)){
            ToastUtils.showToast(this,getString(R.string.input_phone_type_error));
            return;
        }
       //直接调用登录接口
        mLoginPresenter.login(phone,code);

    }

    @OnClick(R.id.tv_get_code)
    public void getCode(){
        // Ignores taps while a countdown is running, since mTotleTime is 60 only when idle.
        if(mTotleTime !=60 )
            return;

        String phone = mEtPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showToast(this,getString(R.string.phone_can_not_null));
            return;
        }
        if(!InPutCheckUtils.checkLength(mEtPhone,11,11)){
            ToastUtils.showToast(this,R.string.input_phone_type_error);
            return;
        }
        //获取验证码并开始倒计时
        mCodePresenter.getCode(phone);
        // The countdown starts right after the request is sent, not when onCheckCodeGetSuccess
        // arrives, so it also runs when the request fails.
        mHandler.sendEmptyMessage(GET_CODE_SUCCESS);

    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword(){
        // Passes the trimmed phone text without any validation, so it may be empty.
        String phone = mEtPhone.getText().toString().trim();
        Intent intent = new Intent(this,ForgetPasswordActivity.class);
        intent.putExtra(PHONE_NUM,phone);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCodePresenter.onDestory();
        mLoginPresenter.onDestory();
        // Dropping pending messages stops countdown ticks from updating views after the activity
        // is destroyed.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCheckCodeGetSuccess() {
        ToastUtils.showToast(this,getString(R.string.code_have_send));
    }

    @Override
    public void onCheckCodeGetFailed(int errcode, String msg) {
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void onStartLoading() {

        // onFailer, onLoginSuccess and onLoginFail dismiss this dialog. The code-request callbacks
        // leave it alone.
        mDialog.show();
    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable throwable) {
        ToastUtils.showToast(this,throwable);
        mDialog.dismiss();
    }

    @Override
    public void onLoginSuccess(LoginData loginData) {
        LogUtils.d("Login","login Data: "+ loginData.toString());
        ToastUtils.showToast(this,getString(R.string.login_success));
        //保存用户信息
        SharePreferenceUtils.saveUserInfo(this,loginData);
        SharePreferenceUtils.saveAccount(this,phone,code);
        SharePreferenceUtils.saveLoginTime(this);
        mDialog.dismiss();
        // equals is called on the literal, so a null flag is handled. When no flag matches,
        // setResult is not called and the caller gets the default result.
        if("menu_flag".equals(flag)){
            setResult(MENU_RESULT_CODE);
        }else if("mine_flag".equals(flag)){
            setResult(MINE_RESULT_CODE);
        }else if("star_details".equals(flag)){
            setResult(HOME_RESULT_CODE);
        }
        finish();
    }

    @Override
    public void onLoginFail(int code, String msg) {
        ToastUtils.showToast(this,msg);
        mDialog.dismiss();
    }
}
