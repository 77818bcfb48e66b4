/*
 * Shows a QR code image that arrives as a base64 PNG data string in the qr_code intent extra.
 * onCreate decodes it into a bitmap and puts it in mImgLink, onDestroy recycles that bitmap, and
 * the back image finishes the screen.
 */
package com.yh.elementstar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.utils.BitmapTransform;
import com.yh.elementstar.utils.LogUtils;

public class QrCodeActivity extends AppCompatActivity {

    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.img_menu)
    ImageView mImgMenu;
    @BindView(R.id.imag_link)
    ImageView mImgLink;
    private Bitmap mQrCodeBitmap;
    private String mQrCodeStr;
    private String mImgUrl;
    /**
     * Prefix passed along with the extra to BitmapTransform.stringToBitmapWithHead; it is the
     * standard data URL header for a base64 PNG.
     */
    private static final String HEAD = "data:image/png;base64,";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        ButterKnife.bind(this);

        mQrCodeStr = getIntent().getStringExtra("qr_code");

        LogUtils.d("QrCodeActivity", "QR STr: " + mQrCodeStr);

        mImgUrl = getIntent().getStringExtra("user_img_url");

        // An absent or empty extra skips decoding, which leaves mQrCodeBitmap null and the image
        // view with its layout default.
        if (!TextUtils.isEmpty(mQrCodeStr)) {
            mQrCodeBitmap = BitmapTransform.stringToBitmapWithHead(mQrCodeStr, HEAD);
            if (mQrCodeBitmap != null) {
                mImgLink.setImageBitmap(mQrCodeBitmap);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixel memory once the screen goes away; the null check
        // covers an empty extra or a failed decode.
        if (mQrCodeBitmap != null && !mQrCodeBitmap.isRecycled()) {
            mQrCodeBitmap.recycle();
        }

    }

    @OnClick(R.id.image_back)
    public void back(){
        finish();
    }
}
