/*
 * Shows the user's power count, passed in by the launching activity, under a titled bar whose back
 * image closes the screen.
 */
package com.yh.elementstar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PowerActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_acnc_num)
    TextView mTvAcncNum;
    @BindView(R.id.btn_get)
    TextView mBtnGet;
    private int power;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power);

        ButterKnife.bind(this);

        // Falls back to 0 when the intent carries no user_power extra, so the screen shows 0
        // rather than failing.
        power = getIntent().getIntExtra("user_power", 0);

        mTvTitle.setText(R.string.mine_power);
        mTvRightTitle.setText(R.string.acnc_get_detaisl);
        // The right title gets its text but stays INVISIBLE, so it keeps its layout space while
        // hidden.
        mTvRightTitle.setVisibility(View.INVISIBLE);

        mTvAcncNum.setText(String.valueOf(power));
    }

    @OnClick(R.id.image_back)
    public void back(){
        finish();
    }
}
