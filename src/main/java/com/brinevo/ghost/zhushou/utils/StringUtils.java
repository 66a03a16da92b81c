/*
 * Returns msg, or a fixed network-error text when msg is null or empty.
 */
package com.brinevo.ghost.zhushou.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 错误提示语,没有时给出通用提示
     */
    public static String getErrorMsg(String msg) {
        return TextUtils.isEmpty(msg) ? "网络错误" : msg;
    }
}
