/*
 * Shows the account settings screen. onCreate copies seven user strings from the launching Intent
 * into fields. The click handlers close the screen, log out and return to MainActivity, open
 * PlayTextActivity, or pass the same seven strings on to ChangeInfoActivity. Views are filled by
 * ButterKnife.bind in onCreate, so the bound fields are usable only after that call.
 */
package com.yh.elementstar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.utils.SharePreferenceUtils;

/**
 * 账户管理
 */
public class AccountSettingActivity extends AppCompatActivity {


    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.account_and_safe)
    RelativeLayout mAccountAndSafe;
    @BindView(R.id.secret)
    RelativeLayout mSecret;
    @BindView(R.id.power)
    RelativeLayout mPower;
    @BindView(R.id.about_us)
    RelativeLayout mAboutUs;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.play_method)
    RelativeLayout mPlayMethod;
    /**
     * These hold the Intent extras read in onCreate. getStringExtra leaves a field null when its
     * key is absent, and complete() forwards whatever is stored under the same keys.
     */
    private String mUserName;
    private String mImgUrl;
    private String realName, identifyNum, mCarType, mCarNum, mPhoneNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        // Must run after setContentView, since binding looks the views up in the inflated layout;
        // mTvTitle is still null before this call.
        ButterKnife.bind(this);
        mUserName = getIntent().getStringExtra("user_name");
        mImgUrl = getIntent().getStringExtra("user_img_url");
        realName = getIntent().getStringExtra("real_name");
        identifyNum = getIntent().getStringExtra("identify_num");
        mCarType = getIntent().getStringExtra("car_type");
        mCarNum = getIntent().getStringExtra("car_num");
        mPhoneNum = getIntent().getStringExtra("phone_num");




        mTvTitle.setText(R.string.account_setting);


    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }

    /**
     * 退出账户
     */
    @OnClick(R.id.btn_exit)
    public void exit() {
        // The stored login state is changed before MainActivity starts, and that launch carries an
        // "exit" extra. finish() then removes this screen from the back stack, so Back cannot
        // return to it.
        SharePreferenceUtils.exitLogin(this);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("exit", "exit");
        startActivity(intent);
        finish();
    }

    /**
     * 跳转玩法
     */
    @OnClick(R.id.play_method)
    public void method() {
        startActivity(new Intent(this, PlayTextActivity.class));
    }

    /**
     * 跳转完善用户信息界面
     */
    @OnClick(R.id.about_us)
    public void complete() {
        // This is reached from the about_us row. Its keys match those read in onCreate, so
        // ChangeInfoActivity gets exactly the values this screen received, including nulls for
        // missing extras.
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
}
