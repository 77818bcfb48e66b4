/*
 * Shows a fixed text page with a title, and the back image closes it. ButterKnife fills both
 * fields in onCreate after setContentView, and only then is the title set.
 */
package com.yh.elementstar;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 玩法说明
 */
public class PlayTextActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_text);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.play_method_title);
    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }
}
