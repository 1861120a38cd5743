// Stand-in for the AppLovin SDK's com.applovin.mediation.ads.MaxInterstitialAd: never loads or shows an ad.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    /** Every load fails: the listener hears onAdLoadFailed. */
    public void loadAd() {
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
    }

    /** Never ready: there is never an ad to show. */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
