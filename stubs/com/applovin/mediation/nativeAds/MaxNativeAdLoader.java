// Stand-in for the AppLovin SDK's com.applovin.mediation.nativeAds.MaxNativeAdLoader: never loads an ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** Every load fails: the listener hears onNativeAdLoadFailed and the view is never handed out. */
    public void loadAd(MaxNativeAdView view) {
        if (listener != null) listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL);
    }

    public void destroy(MaxAd ad) {
    }
}
