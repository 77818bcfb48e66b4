/*
 * Holds the bitmap for one wheel slot; the name passed to the constructor is not stored.
 */
package com.yh.elementstar.widget.circlemenu;

import android.graphics.Bitmap;

/**
 * 转盘上的一格：显示的图片（名称只在创建时给出，转盘不显示）
 */
public class BitWheelInfo {
    private Bitmap bitmap;

    public BitWheelInfo(String name, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
