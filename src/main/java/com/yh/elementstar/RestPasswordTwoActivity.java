/*
 * Shows the reset-password screen with two password fields, a back arrow that closes it and a
 * confirm button. Views are bound by ButterKnife once the layout is set, and the title is then set
 * to the reset-password string.
 */
package com.yh.elementstar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class RestPasswordTwoActivity extends AppCompatActivity{

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_agin)
    EditText mEtPasswordAgin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_password_two);
        // Binding has to come after setContentView, because ButterKnife looks up the annotated ids
        // in the inflated layout; used before it, mTvTitle would still be null.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.reset_password);
    }

    @OnClick(R.id.image_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm(){
        String password = mEtPassword.getText().toString().trim();
    }
}
