/*
 * Password reset screen: the user requests a verification code for a phone number, then submits
 * the number, the code and a repeated new password. getCode asks CheckCodePresenetr for a code and
 * starts a once-a-second countdown on mHandler, whose counter mTotleTime also blocks new requests
 * until it is back at 60. confirm validates the fields in order and calls ResetPasswordPresenter.
 * The two presenters report through the CheckCodeView and ResetView callbacks, which show toasts,
 * hide the progress dialog and close the screen after a successful reset.
 */
package com.yh.elementstar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.bean.Result;
import com.yh.elementstar.presenter.CheckCodePresenetr;
import com.yh.elementstar.presenter.ResetPasswordPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.InPutCheckUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.CheckCodeView;
import com.yh.elementstar.view.ResetView;
import com.yh.elementstar.widget.ProgerssDialog;

/**
 * 找回密码的界面
 */
public class ForgetPasswordActivity extends AppCompatActivity implements CheckCodeView, ResetView {

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_agin)
    EditText mEtPasswordAgin;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    private CheckCodePresenetr mCodePresenter;
    private ResetPasswordPresenter mRestPasswordPresenter;
    private String mPhone;
    private ProgerssDialog mDialog;
    /**
     * Message kind that drives one countdown tick.
     */
    private static final int GET_CODE_SUCCESS = 1;
    /**
     * Seconds left in the countdown; 60 means idle, and getCode only sends a request when it is
     * exactly 60.
     */
    private int mTotleTime = 60;
    @BindView(R.id.rela_password_again)
    RelativeLayout relaPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_password);
        ButterKnife.bind(this);
        // Optional number from the caller, used to prefill the phone field.
        mPhone = getIntent().getStringExtra("phone_num");
        mTvTitle.setText(R.string.reset_password);
        mCodePresenter = new CheckCodePresenetr(this);
        mRestPasswordPresenter = new ResetPasswordPresenter(this);
        mDialog = new ProgerssDialog(this);
        mRestPasswordPresenter.onCreate();
        mCodePresenter.onCreate();
        if(!TextUtils.isEmpty(mPhone)) {
            mEtPhoneNum.setText(mPhone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so no further ticks run or touch views after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        mCodePresenter.onDestory();
        mRestPasswordPresenter.onDestory();
    }

    @OnClick(R.id.image_back)
    public void back(){
        finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CODE_SUCCESS:
                    // Each tick shows the count and schedules the next one a second later: 60 down
                    // to 0 gives 61 shown values, and the tick after 0 sees -1, resets to 60 and
                    // restores the label.
                    if (mTotleTime >= 0) {
                        mTvGetCode.setText(getString(R.string.have_send_time, mTotleTime));
                        mTotleTime--;
                        mHandler.sendEmptyMessageDelayed(GET_CODE_SUCCESS, 1000);
                    } else {
                        mTotleTime = 60;
                        mTvGetCode.setText(getString(R.string.get_code));
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String passwordAgain = mEtPasswordAgin.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(this, R.string.phone_can_not_null);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, R.string.check_code_not_null);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getString(R.string.password_not_null));
        } else if (TextUtils.isEmpty(passwordAgain)) {
            ToastUtils.showToast(this, R.string.password_not_null);
        } else if (!InPutCheckUtils.checkLength(mEtPhoneNum, 11, 11)) {
            ToastUtils.showToast(this, R.string.input_phone_type_error);
        } else {
            // The match is checked before the length, on trimmed text, so surrounding spaces
            // neither count toward the 6-character minimum nor get sent.
            if(password.equals(passwordAgain)) {
                if(password.length() >= 6) {
                    mRestPasswordPresenter.resetPassword(phoneNum, password, code);
                } else {
                    ToastUtils.showToast(this, R.string.password_len_less);
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.password_not_same));
            }
        }
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        // Taps during a countdown do nothing, because the counter stays below 60 until the
        // countdown resets it.
        if (mTotleTime == 60) {
            String phone = mEtPhoneNum.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                if(InPutCheckUtils.checkLength(mEtPhoneNum, 11, 11)) {
                    mCodePresenter.getCode(phone);
                    // The countdown starts as soon as the request is issued, without waiting for
                    // onCheckCodeGetSuccess.
                    mHandler.sendEmptyMessage(GET_CODE_SUCCESS);
                } else {
                    ToastUtils.showToast(this, R.string.input_phone_type_error);
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.phone_can_not_null));
            }
        }
    }

    @Override
    public void onCheckCodeGetSuccess() {
        ToastUtils.showToast(this, getString(R.string.code_have_send));
    }

    @Override
    public void onCheckCodeGetFailed(int code, String message) {
        ToastUtils.showToast(this, message);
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
    public void onRestSuccess(Result result) {
        mDialog.dismiss();
        ToastUtils.showToast(this, getString(R.string.set_password_complete));
        // The screen closes after a successful reset and returns no result to the caller.
        finish();
    }

    @Override
    public void onRestFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }
}
