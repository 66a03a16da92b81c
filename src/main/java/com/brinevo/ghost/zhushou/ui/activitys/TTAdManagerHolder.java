/*
 * Returns the ad manager held by TTAdSdk on each call; this class stores nothing itself.
 */
package com.brinevo.ghost.zhushou.ui.activitys;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告管理
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
