/*
 * Screen that validates a phone number and the old and new passwords for a password change.
 * confirm tests them in a fixed order and shows a toast for the first failure only: an empty
 * field, then a phone number whose length is not exactly 11, then an old or new password shorter
 * than 6 characters.
 */
package com.yh.elementstar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.utils.InPutCheckUtils;
import com.yh.elementstar.utils.ToastUtils;

/**
 * 修改密码的界面
 */
public class ChangePasswordActivity extends AppCompatActivity  {

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.change_password);
    }

    @OnClick(R.id.image_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // The text is not trimmed, so a field of only spaces counts as filled and spaces count
        // toward the 6-character minimum.
        String phoneNum = mEtPhoneNum.getText().toString();
        String oldPassword = mEtOldPassword.getText().toString();
        String newPassword = mEtNewPassword.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(this, R.string.phone_can_not_null);
        } else if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showToast(this, R.string.password_not_null);
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(this, R.string.password_not_null);
        } else if(!InPutCheckUtils.checkLength(mEtPhoneNum, 11, 11)) {
            ToastUtils.showToast(this, R.string.input_phone_type_error);
        } else {
            // The old password is checked before the new one, and both failures show the same
            // message.
            if(oldPassword.length() >= 6) {
                if(newPassword.length() >= 6) {
                    // TODO: 修改密码
                } else {
                    ToastUtils.showToast(this, R.string.password_len_less);
                }
            } else {
                ToastUtils.showToast(this, R.string.password_len_less);
            }
        }
    }
}
