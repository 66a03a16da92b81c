/*
 * Resolves a theme attribute, following references, and returns the data field, which holds the
 * color when the attribute resolves to one.
 */
package com.brinevo.ghost.zhushou.utils;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * 取当前主题中某个颜色属性的值
     */
    public static int getThemeColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }
}
