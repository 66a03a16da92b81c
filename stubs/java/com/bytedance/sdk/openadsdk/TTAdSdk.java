/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: there is no
 * ad service, so a splash ad request answers with no ad and the app goes on to its main screen.
 * TTAdSdk: hands out the one TTAdManager, whose TTAdNative answers every splash request with
 * onError on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    /** The error code of a request that found no ad. */
    private static final int NO_AD = 20001;

    private static final TTAdNative sAdNative = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
            // Unlike the real SDK, requests nothing and ignores adSlot and timeout.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, "no ad");
                }
            });
        }
    };

    private static final TTAdManager sAdManager = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return sAdNative;
        }
    };

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
