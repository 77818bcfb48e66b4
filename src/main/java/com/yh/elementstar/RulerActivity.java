/*
 * Shows a screen with a title and a back image. onCreate sets the layout, binds both views and
 * then sets the title text; tapping the back image closes the screen.
 */
package com.yh.elementstar;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 用户服务协议
 */
public class RulerActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);
        // Must follow setContentView, since the views are found in the window's content, and must
        // come before the title is set.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.ruler_title);
    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }
}
