/*
 * Edits the user's identity number, which arrives under the "identidy_num" extra and prefills the
 * field. confirm rejects an empty value, a value failing InPutCheckUtils.identifyFilter, or one
 * equal to the current number. Otherwise it sends the number through the user-info presenter. A
 * successful update returns the new number to the caller with result code 108 and closes the
 * screen.
 */
package com.yh.elementstar;

import android.content.Intent;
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

import com.yh.elementstar.bean.Result;
import com.yh.elementstar.presenter.ChangerUserInfoPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.InPutCheckUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.ChangeUserInfoView;
import com.yh.elementstar.widget.ProgerssDialog;

public class ChangeIdentifyActivity extends AppCompatActivity implements ChangeUserInfoView {
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    private ChangerUserInfoPresenter mPresenter;
    private ProgerssDialog mDialog;
    /**
     * Number received from the caller, compared on confirm so an unchanged submission is refused.
     */
    private String mNum;
    /**
     * Trimmed input from the last confirm, returned by onUploadSuccess once the update completes.
     */
    private String mChangeNum;
    public static final int RESULT_CODE =108;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_identify);
        ButterKnife.bind(this);
        mNum = getIntent().getStringExtra("identidy_num");
        mEtNum.setText(mNum);
        mTvTitle.setText(R.string.change_identify_num);
        mDialog = new ProgerssDialog(this);
        mPresenter = new ChangerUserInfoPresenter(this);
        mPresenter.onCreate();
    }

    @OnClick(R.id.image_back)
    public void back(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm(){
        mChangeNum = mEtNum.getText().toString().trim();
        // Input is trimmed first, so an entry of only whitespace counts as empty and gets the
        // not-null message.
        if(!TextUtils.isEmpty(mChangeNum)){
            if(InPutCheckUtils.identifyFilter(mChangeNum)){
                if(!mChangeNum.equals(mNum)){
                    // Only the identity number argument is filled, and the other profile arguments
                    // are null.
                    mPresenter.changeUserInfo(SharePreferenceUtils.getUserId(this),null,null,null,mChangeNum,null,null);
                }else{
                    ToastUtils.showToast(this,getString(R.string.identify_num_not_same));
                }
            }else{
                ToastUtils.showToast(this,getString(R.string.identify_not_correct));
            }

        }else{
            ToastUtils.showToast(this,getString(R.string.identify_num_not_null));
        }
    }

    @Override
    public void onUploadSuccess(Result result) {
        mDialog.dismiss();
        ToastUtils.showToast(this,getString(R.string.change_success));
        Intent intent = new Intent();
        // The new number is sent back under the same key it was received with.
        intent.putExtra("identidy_num",mChangeNum);
        setResult(RESULT_CODE,intent);
        finish();
    }

    @Override
    public void onUploadFail(int code, String msg) {
        // On failure the screen stays open with the edited value, so the user can correct it and
        // confirm again.
        mDialog.dismiss();
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void onStartLoading() {
        mDialog.show();
    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        mDialog.dismiss();
        ToastUtils.showToast(this,responeThrowable);
    }
}
