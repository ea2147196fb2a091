/* Stand-in for Google Mobile Ads (ad service, not served for this API): nothing ever loads, so the app takes its no-ad path. */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private String customData;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    /**
     * Always false here; the library returns true once a video ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getCustomData() {
        return customData;
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
