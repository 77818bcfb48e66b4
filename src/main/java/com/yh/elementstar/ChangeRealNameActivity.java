/*
 * Screen for editing the user's real name, built like the nickname screen: the current name
 * arrives in the "real_name" extra, input passes through an InputFilter from InPutCheckUtils and a
 * 45-character watcher, and confirm sends only the new name to ChangerUserInfoPresenter as its
 * fourth argument. Progress and errors come back through the ChangeUserInfoView callbacks; on
 * success the name is returned under "real_name" and the screen closes.
 */
package com.yh.elementstar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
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
import com.yh.elementstar.utils.InPutCheckUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.ChangeUserInfoView;
import com.yh.elementstar.widget.ProgerssDialog;

/**
 * 修改真实姓名的界面
 */
public class ChangeRealNameActivity extends AppCompatActivity implements ChangeUserInfoView, TextWatcher{

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    private String mRealName;
    private ChangerUserInfoPresenter mPresenter;
    private ProgerssDialog mDialog;
    /**
     * Trimmed name from the last confirm; onUploadSuccess hands it back to the caller.
     */
    private String mChangeName;
    /**
     * Used as the result code in place of RESULT_OK, so the caller must check for this value.
     */
    public static final int RESULT_CODE = 107;
    /**
     * Text saved by beforeTextChanged, used to undo an edit that goes past 45 characters.
     */
    private String mLastString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_real_name);
        ButterKnife.bind(this);
        mRealName = getIntent().getStringExtra("real_name");
        // Set before the filter and watcher are attached, so the incoming name is neither filtered
        // nor length-checked.
        mEtName.setText(mRealName);
        mTvTitle.setText(R.string.change_real_name);
        mDialog = new ProgerssDialog(this);
        mPresenter = new ChangerUserInfoPresenter(this);
        mPresenter.onCreate();
        // setFilters replaces any filters declared in the layout, such as a maxLength, with this
        // single filter.
        mEtName.setFilters(new InputFilter[]{InPutCheckUtils.createInputFilter(this)});
        mEtName.addTextChangedListener(this);
    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        mChangeName = mEtName.getText().toString().trim();
        if(!TextUtils.isEmpty(mChangeName)) {
            // A name equal to the one passed in is refused without a request; e.g. extra "Li" and
            // input " Li " both give "Li", so only a toast is shown.
            if (!mChangeName.equals(mRealName)) {
                mPresenter.changeUserInfo(SharePreferenceUtils.getUserId(this), null, null, mChangeName,
                        null, null, null);
            } else {
                ToastUtils.showToast(this, getString(R.string.name_not_same));
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.name_not_null));
        }
    }

    @Override
    public void onUploadSuccess(Result result) {
        mDialog.dismiss();
        ToastUtils.showToast(this, getString(R.string.change_success));
        Intent mIntent = new Intent();
        mIntent.putExtra("real_name", mChangeName);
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
        // Called before each edit, so it records the text that the change would replace.
        mLastString = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Over 45 characters, the previous text (even an empty one) is restored when it is within
        // the limit, and the cursor is moved to the end. The restore re-enters this watcher with
        // text within the limit, so it stops there.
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
