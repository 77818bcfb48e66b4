/*
 * Edits the user's car type and number. The current values arrive as intent extras and prefill the
 * fields. confirm validates the input and sends only these two fields through the user-info
 * presenter. On success the new values go back to the caller under the same extra keys with result
 * code 110, and the screen closes. On failure the message is shown and the screen stays open.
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
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.ChangeUserInfoView;
import com.yh.elementstar.widget.ProgerssDialog;

public class CarInfoActivity extends AppCompatActivity implements ChangeUserInfoView {
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.et_car_type)
    EditText mEtCarType;
    /**
     * Values received from the caller, used to detect an unchanged submission. They become null
     * when the extra is absent.
     */
    private String mCarType = "";
    private String mCarNum = "";
    private ChangerUserInfoPresenter mPresenter;
    private ProgerssDialog mDialog;
    public static final int RESULT_CODE = 110;
    /**
     * Last submitted values, kept so onUploadSuccess can return them once the asynchronous update
     * completes.
     */
    private String carType;
    private String carNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        mCarType = getIntent().getStringExtra("car_type");
        mCarNum = getIntent().getStringExtra("car_num");

        mPresenter = new ChangerUserInfoPresenter(this);
        mPresenter.onCreate();
        mDialog = new ProgerssDialog(this);
        mTvTitle.setText(R.string.car_info);

        // TextUtils.isEmpty covers both null and empty extras, so the field stays blank in either
        // case.
        if(!TextUtils.isEmpty(mCarType)){
            mEtCarType.setText(mCarType);
        }

        if(!TextUtils.isEmpty(mCarNum)){
            mEtCarNum.setText(mCarNum);
        }

    }
    @OnClick(R.id.btn_confirm)
    public void confirm(){
       carType = mEtCarType.getText().toString().trim();
        carNum = mEtCarNum.getText().toString().trim();
        // Checks run in order: type present, number present, then whether anything changed. A
        // missing extra makes mCarType null, so equals is false and any non-empty input is sent.
        if(TextUtils.isEmpty(carType)){
            ToastUtils.showToast(this,getString(R.string.car_type_null));
        }else if(TextUtils.isEmpty(carNum)){
            ToastUtils.showToast(this,getString(R.string.car_num_not_null));
        }else if(carType.equals(mCarType) && carNum.equals(mCarNum)){
            ToastUtils.showToast(this,getString(R.string.car_info_same));
        }else{
            // Only the car type and number arguments are filled, and the other profile arguments
            // are passed as null.
            mPresenter.changeUserInfo(SharePreferenceUtils.getUserId(this),null,null,null,null,carType,carNum);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
    }

    @OnClick(R.id.image_back)
    public void back(){
        finish();
    }

    @Override
    public void onUploadSuccess(Result result) {
        mDialog.dismiss();
        ToastUtils.showToast(this,getString(R.string.change_success));
        Intent intent = new Intent();
        intent.putExtra("car_type",carType);
        intent.putExtra("car_num",carNum);
        // The caller receives result code 110 here rather than RESULT_OK.
        setResult(RESULT_CODE,intent);
        finish();
    }

    @Override
    public void onUploadFail(int code, String msg) {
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
