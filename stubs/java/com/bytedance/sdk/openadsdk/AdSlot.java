/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: there is no
 * ad service, so a splash ad request answers with no ad and the app goes on to its main screen.
 * AdSlot: the request of one ad, built by its Builder.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    /**
     * Stored but never read; this stub sends no request.
     */
    private String mCodeId;
    private boolean mSupportDeepLink;
    private int mImageWidth;
    private int mImageHeight;

    public static class Builder {

        private final AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mAdSlot.mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mAdSlot.mSupportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mAdSlot.mImageWidth = width;
            mAdSlot.mImageHeight = height;
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
