/*
 * Checks text input in three ways: the trimmed length, a filter applied to each edit that rejects
 * characters outside the name set, and the format of identity numbers.
 */
package com.yh.elementstar.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入检查
 */
public class InPutCheckUtils {

    //名字可以包含的字符:中文、字母、数字、下划线和间隔号
    private static final Pattern NAME_PATTERN = Pattern.compile("[\\u4E00-\\u9FA5a-zA-Z0-9_·]*");

    //身份证号:15位数字或17位数字加数字/X
    private static final Pattern IDENTIFY_PATTERN = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

    /**
     * 输入内容(去掉首尾空格)的长度是否在min和max之间
     */
    public static boolean checkLength(EditText editText, int min, int max) {
        int length = editText.getText().toString().trim().length();
        return length >= min && length <= max;
    }

    /**
     * 禁止输入表情和特殊符号
     */
    public static InputFilter createInputFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range is checked. An empty range, as from a deletion, matches
                // the starred pattern and passes. Returning null keeps the edit.
                if (NAME_PATTERN.matcher(source.subSequence(start, end)).matches()) {
                    return null;
                }
                // One bad character rejects the whole inserted chunk, so a pasted string
                // containing a single emoji is dropped entirely.
                ToastUtils.showToast(context, "不支持输入表情和特殊符号");
                return "";
            }
        };
    }

    /**
     * 身份证号格式是否正确
     */
    public static boolean identifyFilter(String identify) {
        // matches() tests the whole string, either 15 digits or 17 digits followed by a digit or
        // X. It checks the length and characters only, not a checksum.
        return IDENTIFY_PATTERN.matcher(identify).matches();
    }
}
