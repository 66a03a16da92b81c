/*
 * Extends the support-library FileProvider unchanged, so it behaves exactly like it.
 */
package com.brinevo.ghost.zhushou.app;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
