/*
 * Reads the app's own versionName from the package manager; the checked exception is the one
 * getPackageInfo declares.
 */
package com.brinevo.ghost.zhushou.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {

    /**
     * 当前版本名
     */
    public static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
