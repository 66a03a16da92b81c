/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: there is no
 * ad service, so a splash ad request answers with no ad and the app goes on to its main screen.
 * TTAppDownloadListener: progress of an app download started from an ad.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
