/*
 * Shows a web page in an in-app WebView under a fixed title, with a back image that closes the
 * activity. ButterKnife fills the three view fields during onCreate, and the page starts loading
 * only after that.
 */
package com.yh.elementstar;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * ACNC门户网页面
 */
public class AcncWebViewActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acnc_web_view);
        // Must come after setContentView, since binding looks the ids up in the inflated layout;
        // until it runs, the fields are null.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.acnc_web_title);
        // 页面内的链接在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(AcncNumActivity.ACNC_URL);
    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }
}
