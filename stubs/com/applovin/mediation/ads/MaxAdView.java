// Stand-in for the AppLovin SDK's com.applovin.mediation.ads.MaxAdView: an empty banner view that never loads.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    /** Inflated from a layout; the unit id is read from maxads:adUnitId as the SDK does. */
    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adUnitId = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.applovin.com/android/1.0", "adUnitId");
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Every load fails: a listener set before, if any, hears onAdLoadFailed. */
    public void loadAd() {
        if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }
}
