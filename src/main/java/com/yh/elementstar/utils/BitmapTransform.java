/*
 * Converts between bitmaps and Base64 text: encoding goes through an 80-quality JPEG with no line
 * breaks, and decoding strips an optional prefix and returns null for text that is not valid
 * Base64 or not a decodable image.
 */
package com.yh.elementstar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap和Base64字符串互转
 */
public class BitmapTransform {

    /**
     * 图片压缩为JPEG后转为Base64字符串
     */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel, so transparent pixels do not survive the round trip.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Base64字符串转为图片 有head(如data:image/png;base64,)时先去掉 无法解析时返回null
     */
    public static Bitmap stringToBitmapWithHead(String string, String head) {
        // head must be non-null; it is removed only when it stands at the very start.
        if (string.startsWith(head)) {
            string = string.substring(head.length());
        }
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
