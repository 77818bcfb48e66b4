package com.yh.elementstar.widget.circlemenu;

import android.graphics.Bitmap;

/**
 * 转盘上的一格：名称和显示的图片
 */
public class BitWheelInfo {
    private String name;
    private Bitmap bitmap;

    public BitWheelInfo(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
