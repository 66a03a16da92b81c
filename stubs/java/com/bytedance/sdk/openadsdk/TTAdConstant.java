/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: there is no
 * ad service, so a splash ad request answers with no ad and the app goes on to its main screen.
 * TTAdConstant: the interaction type the app compares a splash ad's with.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
