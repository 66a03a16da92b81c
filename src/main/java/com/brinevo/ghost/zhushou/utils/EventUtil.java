/*
 * Shows msg as a short toast on the given context.
 */
package com.brinevo.ghost.zhushou.utils;

import android.content.Context;
import android.widget.Toast;

public class EventUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
