// Stand-in for the AppLovin SDK's com.applovin.mediation.ads.MaxAppOpenAd: never ready, never shows.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Every load fails: the listener hears onAdLoadFailed. */
    public void loadAd() {
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(String placement) {
    }
}
