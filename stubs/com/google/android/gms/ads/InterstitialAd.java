// Stand-in for Google Mobile Ads' InterstitialAd: a plain ad that never fills (loadAd asks nothing,
// no callback ever arrives).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Requests nothing, unlike the SDK, so the listener is never called.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
