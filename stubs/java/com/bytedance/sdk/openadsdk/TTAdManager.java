/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: there is no
 * ad service, so a splash ad request answers with no ad and the app goes on to its main screen.
 * TTAdManager: makes the TTAdNative of a context.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);
}
