/*
 * Runs a three-step sign-up screen in which nextStep picks the step from what is on screen. Step
 * one checks the phone number and reveals the code and password fields. Step two validates them
 * and asks RegisterPresenter to check the code; a passing check fetches the race list and switches
 * to the name field and race spinner. Step three sends the registration. CheckCodePresenetr only
 * requests the verification code, while mHandler runs the resend countdown on the code button.
 * Results arrive through the CheckCodeView and RegisterView callbacks, which also close the
 * progress dialog.
 */
package com.yh.elementstar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.adapter.RaceAdapter;
import com.yh.elementstar.bean.CheckCodeData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.presenter.CheckCodePresenetr;
import com.yh.elementstar.presenter.RegisterPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.InPutCheckUtils;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.CheckCodeView;
import com.yh.elementstar.view.RegisterView;
import com.yh.elementstar.widget.ProgerssDialog;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends AppCompatActivity implements CheckCodeView, RegisterView, AdapterView.OnItemSelectedListener, TextWatcher {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_agin)
    EditText mEtPasswordAgin;
    @BindView(R.id.login)
    Button mBtnNext;
    @BindView(R.id.image_close)
    ImageView mImgClose;
    @BindView(R.id.part_line_one)
    View mPartLineOne;
    @BindView(R.id.part_line_three)
    View mPartLineThree;
    @BindView(R.id.part_line_two)
    View mPartLineTwo;
    @BindView(R.id.img_point1)
    ImageView mImgPoint1;
    @BindView(R.id.img_point2)
    ImageView mImgPoint2;
    @BindView(R.id.img_point3)
    ImageView mImgPoint3;
    @BindView(R.id.tv_ruler)
    TextView mTvRuler;
    @BindView(R.id.image_user)
    ImageView mImgUser;
    @BindView(R.id.kind_spinner)
    Spinner mKindSpinner;
    @BindView(R.id.spinner_hint)
    TextView mTvSpinnerHint;
    @BindView(R.id.image_next)
    ImageView mImgLogin;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    private CheckCodePresenetr mCodePresenter;
    /**
     * Seconds left in the resend countdown; 60 means idle, and getCode only sends a request when
     * the value equals 60.
     */
    private int mTotleTime = 60;
    private static final int GET_CODE_SUCCESS = 1;
    private ProgerssDialog mDialog;
    /**
     * Each GET_CODE_SUCCESS message shows mTotleTime, decrements it and posts itself again a
     * second later. Starting from 60, the text shows 60 down to 0; the tick at -1 then resets the
     * value to 60 and restores the get_code label, about 61 seconds after the tap.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CODE_SUCCESS:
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
    private RegisterPresenter mRegisterPresenter;
    private String TAG = "RegisterActivity";
    private String mMobile;
    private String mCode;
    /**
     * Becomes true only after the race list loads, which moves nextStep from code checking to
     * registration.
     */
    private boolean isCanRegister = false;
    /**
     * Race picked in the spinner, or null for the placeholder row or no selection; registerAccount
     * will not continue while it is null.
     */
    private RaceData.RaceInfo mSelectRaceInfo;
    private RaceData mRaceData;
    /**
     * Filled by checkCode from the password fields and reused by registerAccount, when those
     * fields are no longer visible.
     */
    private String password;
    private String passwordAgain;
    /**
     * Name text before the latest edit, kept by beforeTextChanged for the length limit in
     * onTextChanged.
     */
    private String mLastString;
    private boolean isSpinnerFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);

        mCodePresenter = new CheckCodePresenetr(this);
        mRegisterPresenter = new RegisterPresenter(this);

        mCodePresenter.onCreate();
        mRegisterPresenter.onCreate();

        mDialog = new ProgerssDialog(this);
        // The name field gets the filter from InPutCheckUtils.createInputFilter, plus this
        // activity as a TextWatcher for the 45-character limit.
        mEtName.setFilters(new InputFilter[]{InPutCheckUtils.createInputFilter(this)});

        mEtName.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages stops the countdown from posting to a destroyed screen.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        mCodePresenter.onDestory();
        mRegisterPresenter.onDestory();

    }

    /**
     * back click
     */
    @OnClick(R.id.image_close)
    public void back() {
        finish();
    }

    @OnClick(R.id.login)
    public void nextStep() {
        // The phone field is visible only in step one, so its visibility marks the step.
        if (mEtPhone.getVisibility() == View.VISIBLE) {
            String phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, getString(R.string.phone_can_not_null));
            } else if (InPutCheckUtils.checkLength(mEtPhone, 11, 11)) {
                mEtPhone.setVisibility(View.GONE);
                mEtPassword.setVisibility(View.VISIBLE);
                mEtPasswordAgin.setVisibility(View.VISIBLE);
                mTvGetCode.setVisibility(View.VISIBLE);
                mEtCode.setVisibility(View.VISIBLE);

                mImgPoint3.setVisibility(View.VISIBLE);
                mImgPoint1.setVisibility(View.VISIBLE);
                mImgPoint2.setVisibility(View.VISIBLE);
                mPartLineOne.setVisibility(View.VISIBLE);
                mPartLineTwo.setVisibility(View.VISIBLE);
                mPartLineThree.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToast(this, getString(R.string.input_phone_type_error));
            }
        } else if (!isCanRegister) {
            checkCode();
        } else {
            registerAccount();
        }
    }

    private void registerAccount() {
        // A null race covers the placeholder row, no selection, and an empty race list, because in
        // that case no adapter is set.
        if (mSelectRaceInfo == null) {
            ToastUtils.showToast(this, getString(R.string.chose_race));
        } else {
            int userRaceId = mSelectRaceInfo.getId();
            String nickName = mEtName.getText().toString().trim();

            String inviteCode = "inviteCode";
            if (!TextUtils.isEmpty(nickName)) {

                if (!TextUtils.isEmpty(inviteCode)) {
                    if (!TextUtils.isEmpty(password)) {
                        // Length is checked again here on the password saved in step two; the
                        // mobile number and code come from the fields set when checkCode passed.
                        if (password.length() >= 6) {
                            mRegisterPresenter.register(mMobile, mCode, userRaceId, nickName, null, password);
                        } else {
                            ToastUtils.showToast(this, getString(R.string.password_len_less));
                        }
                    } else {
                        ToastUtils.showToast(this, R.string.password_not_null);
                    }
                } else {
                    ToastUtils.showToast(this, "邀请码不能为空");
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.nick_name_not_null));
            }
        }


    }

    /**
     * Checks run in this order: phone, code, both passwords, equality, length of at least 6, phone
     * length. The first failure shows its toast and stops. For example, passwords 'abc123' and
     * 'abc124' stop at the equality check. mMobile and mCode are set only when every check passes,
     * just before the server check.
     */
    private void checkCode() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // The passwords are stored even when a later check fails, so they reflect the last
        // attempt.
        password = mEtPassword.getText().toString().trim();
        passwordAgain = mEtPasswordAgin.getText().toString().trim();

        if (!TextUtils.isEmpty(phone)) {
            if (!TextUtils.isEmpty(code)) {
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain)) {
                    if (password.equals(passwordAgain)) {
                        if (password.length() >= 6) {
                            if (InPutCheckUtils.checkLength(mEtPhone, 11, 11)) {
                                mMobile = phone;
                                mCode = code;
                                mRegisterPresenter.checkCode(phone, code);
                            } else {
                                ToastUtils.showToast(this, getString(R.string.input_phone_type_error));
                            }
                        } else {
                            ToastUtils.showToast(this, getString(R.string.password_len_less));
                        }
                    } else {
                        ToastUtils.showToast(this, getString(R.string.password_not_same));
                    }
                } else {
                    ToastUtils.showToast(this, R.string.password_not_null);
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.check_code_not_null));
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.phone_can_not_null));
        }
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        if (mTotleTime == 60) {
            String phone = mEtPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                if (InPutCheckUtils.checkLength(mEtPhone, 11, 11)) {
                    mCodePresenter.getCode(phone);
                    // The countdown starts as soon as the request is issued and does not depend on
                    // the getCode result callbacks.
                    mHandler.sendEmptyMessage(GET_CODE_SUCCESS);
                } else {
                    ToastUtils.showToast(this, getString(R.string.input_phone_type_error));
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.phone_can_not_null));
            }
        }

    }

    @OnClick(R.id.image_next)
    public void login() {
        startActivity(new Intent(this, LoginActivity.class));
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
        // The dialog is dismissed by onFailer, onCheckFail and the race and register callbacks;
        // onCheckSuccess leaves it up while the race list is requested.
        mDialog.show();
    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        // Passes the whole throwable to ToastUtils, then closes the dialog.
        ToastUtils.showToast(this, responeThrowable);
        mDialog.dismiss();
    }

    @Override
    public void onCheckSuccess(CheckCodeData checkCodeData) {
        LogUtils.d(TAG, "check Code Success");
        // A passing code check leads straight to fetching races; the switch to step three happens
        // in onGetRaceSuccess.
        mRegisterPresenter.getRace();
    }

    /**
     * Hides the phone, code and password fields, shows the name field and race spinner, and
     * relabels the button to register.
     */
    private void showRegisterSecondView(RaceData raceData) {
        mEtPhone.setVisibility(View.GONE);
        mEtCode.setVisibility(View.GONE);
        mTvGetCode.setVisibility(View.GONE);
        mEtPassword.setVisibility(View.GONE);
        mEtPasswordAgin.setVisibility(View.GONE);

        mKindSpinner.setVisibility(View.VISIBLE);
        mEtName.setVisibility(View.VISIBLE);
        mImgPoint3.setVisibility(View.GONE);
        mEtInviteCode.setVisibility(View.GONE);
        mPartLineThree.setVisibility(View.GONE);

        mBtnNext.setText(R.string.register);

        List<RaceData.RaceInfo> mData = raceData.getRaceInfos();

        // The spinner list gets a placeholder first, so row n maps to race n-1. With a null or
        // empty race list, no adapter or listener is set and no race can be picked.
        if (mData != null && mData.size() > 0) {
            List<String> mNames = new ArrayList<>();
            mNames.add("请选择一个种族");
            for (RaceData.RaceInfo raceInfo : mData) {
                mNames.add(raceInfo.getRaceName());
            }

            RaceAdapter adapter = new RaceAdapter(this, mNames);
            mKindSpinner.setAdapter(adapter);
            mKindSpinner.setOnItemSelectedListener(this);
        }

    }

    @Override
    public void onCheckFail(int code, String msg) {
        if (code != 1) {
            ToastUtils.showToast(this, msg);
        }
        ToastUtils.showToast(this, getString(R.string.check_code_error));
        mDialog.dismiss();
    }

    @Override
    public void onGetRaceSuccess(RaceData raceData) {
        mDialog.dismiss();
        LogUtils.d(TAG, "Race Data: " + raceData.toString());
        // Saved before the view switch so onItemSelected can map spinner rows back to races.
        mRaceData = raceData;
        showRegisterSecondView(raceData);
        // Set only after the spinner is built, so the next nextStep tap registers.
        isCanRegister = true;
    }

    @Override
    public void onGetRaceFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRegisterSuccess(Result result) {
        mDialog.dismiss();
        ToastUtils.showToast(this, getString(R.string.register_success));
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onRegisterFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the placeholder. Other rows index the race list shifted by one, so row 2 picks
        // getRaceInfos().get(1).
        if (position == 0) {
            mSelectRaceInfo = null;
        } else {
            if (mRaceData != null) {
                List<RaceData.RaceInfo> mList = mRaceData.getRaceInfos();
                if (mList != null && mList.size() > 0) {
                    mSelectRaceInfo = mList.get(position - 1);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        mSelectRaceInfo = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Captured before every edit, including the one made by setText in onTextChanged.
        mLastString = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Above 45 characters, the previous text (even an empty one) is put back when it is within
        // the limit, and the cursor moved to the end. setText runs this watcher again with that
        // text, so the check stops there.
        if (s.length() > 45) {
            ToastUtils.showToast(this, getString(R.string.max_name_length));
            if (mLastString.length() <= 45) {
                mEtName.setText(mLastString);
                mEtName.setSelection(mEtName.getText().length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
