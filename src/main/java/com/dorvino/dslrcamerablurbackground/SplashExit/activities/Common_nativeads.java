/*
 * Loads one native ad, and its callback shows it in the given container. The loaded ad is kept in
 * a field, and the callback checks it against that field before it renders.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

import android.app.Activity;
import android.util.Log;

import com.dorvino.dslrcamerablurbackground.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Loads one Facebook native ad and, once it has loaded, shows it in the given container.
 */
public class Common_nativeads {
    private NativeAd nativeAd;

    public void loadnative(final Activity activity, final NativeAdLayout container) {
        // The placement id comes from the fb_native string resource.
        nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("nativeads", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // If loadnative runs again, it replaces nativeAd, so a late callback from the
                // older ad fails the identity check and is dropped. A finishing activity also gets
                // no view.
                if (nativeAd == null || nativeAd != ad || activity.isFinishing()) {
                    return;
                }
                // Removing the old views first leaves exactly one ad in the container.
                container.removeAllViews();
                container.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
