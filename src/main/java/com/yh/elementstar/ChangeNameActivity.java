/*
 * Screen for editing the user's nickname: it shows the current name from the "nick_name" extra,
 * keeps input to 45 characters, and on confirm sends only the new nickname to
 * ChangerUserInfoPresenter. The presenter answers through the ChangeUserInfoView callbacks, which
 * show or dismiss the progress dialog and show a toast. On success the new name goes back to the
 * caller under the same extra and the screen closes. The presenter is started in onCreate and
 * stopped in onDestroy.
 */
package com.yh.elementstar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.bean.Result;
import com.yh.elementstar.presenter.ChangerUserInfoPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.ChangeUserInfoView;
import com.yh.elementstar.widget.ProgerssDialog;

/**
 * 修改昵称的界面
 */
public class ChangeNameActivity extends AppCompatActivity implements ChangeUserInfoView, TextWatcher {

    /**
     * Set as the result code instead of RESULT_OK, so the caller must compare against this value
     * to detect a nickname change.
     */
    public static final int RESULT_CODE = 106;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.title)
    TextView mTvtitle;
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    private ChangerUserInfoPresenter mPresenter;
    private String mNickName;
    private ProgerssDialog mDialog;
    /**
     * Trimmed text from the last confirm; onUploadSuccess returns it to the caller, so it must be
     * set before the request completes.
     */
    private String mChangeNickName;
    /**
     * Text as it was just before the current edit, used to undo an edit that goes past 45
     * characters.
     */
    private String mLastString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        mPresenter = new ChangerUserInfoPresenter(this);
        mDialog = new ProgerssDialog(this);
        mPresenter.onCreate();
        mTvtitle.setText(R.string.change_nick_name);
        mNickName = getIntent().getStringExtra("nick_name");
        if(!TextUtils.isEmpty(mNickName)) {
            mEtName.setText(mNickName);
        }
        // Added after the initial setText, so filling in the old name does not run the length
        // check.
        mEtName.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        mChangeNickName = mEtName.getText().toString().trim();
        if(!TextUtils.isEmpty(mChangeNickName)) {
            // An unchanged name is refused without a request; e.g. extra "Tom" and input "  Tom "
            // trims to "Tom", matches, and only shows a toast.
            if (!mChangeNickName.equals(mNickName)) {
                // The nickname is the third argument; every other field is passed as null.
                mPresenter.changeUserInfo(SharePreferenceUtils.getUserId(this), null, mChangeNickName,
                        null, null, null, null);
            } else {
                ToastUtils.showToast(this, getString(R.string.nick_name_not_same));
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.nick_name_not_null));
        }
    }

    @Override
    public void onUploadSuccess(Result result) {
        mDialog.dismiss();
        ToastUtils.showToast(this, getString(R.string.change_success));
        Intent mIntent = new Intent();
        mIntent.putExtra("nick_name", mChangeNickName);
        setResult(RESULT_CODE, mIntent);
        finish();
    }

    @Override
    public void onUploadFail(int code, String msg) {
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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs before each edit, so mLastString holds the text the change is about to replace.
        mLastString = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Over 45 characters, the previous text (even an empty one) is restored when it is within
        // the limit, and the cursor is moved to the end. setText re-enters this watcher with that
        // text, so the check stops there.
        if(charSequence.length() > 45) {
            ToastUtils.showToast(this, getString(R.string.max_name_length));
            if(mLastString.length() <= 45) {
                mEtName.setText(mLastString);
                mEtName.setSelection(mEtName.getText().length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
