/*
 * Keeps one shared interstitial ad. loadInterstitial creates a new instance and starts loading it
 * with listeners that do nothing. showInterstitial counts its calls and shows the ad only on a
 * counting turn when the ad is ready. It then swaps in a listener whose display callback loads a
 * replacement, so the shared field always ends up holding an ad that is loading or loaded.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import fixwifi.repairtool.mywifi.R;

public class InterstitialAdManager {

    /**
     * Null until loadInterstitial runs; set to null in onAdDisplayed and then replaced at once by
     * the reload.
     */
    public static MaxInterstitialAd interstitialAd;
    /**
     * Starts at 1 and grows by one per showInterstitial call, so calls 3, 6, 9 … are the turns:
     * call 1 has 1%3=1, call 2 has 2, call 3 has 0.
     */
    public static int showCount=1;

    public static void loadInterstitial(Activity activity,int id) {
        // A fresh instance on each call, replacing any earlier one in the static field.
        interstitialAd = new MaxInterstitialAd(activity.getString(id),activity);

        // Every callback here is empty; showInterstitial later replaces this listener after
        // showing.
        interstitialAd.setListener(new MaxAdListener() {
            @Override public void onAdLoaded(final MaxAd ad)    {}
            @Override public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
            @Override
            public void onAdDisplayed(MaxAd ad)
            {
            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(final MaxAd ad) {}
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {}
        });
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad)
            {
            }
        });
        interstitialAd.loadAd();
    }



    // Shows the ad only on every third call and loads a fresh one once it is displayed
    public static void showInterstitial(Activity activity) {
        // The null check comes first so isReady is never called on a null field.
        if (interstitialAd != null && showCount % 3 == 0 && interstitialAd.isReady()) {
            interstitialAd.showAd();
            // Set after showAd, this replaces the no-op listener; the captured activity is reused
            // for the reload.
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    interstitialAd = null;
                    // The reload always uses the interstitial_applovin_ad resource, whatever id
                    // the first load was given.
                    loadInterstitial(activity, R.string.interstitial_applovin_ad);
                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });
        }  else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            // On its turn an ad that is not ready (still loading, or its load failed) is loaded again.
            if (interstitialAd != null && showCount % 3 == 0) {
                interstitialAd.loadAd();
            }
        }
        // Runs on every call, shown or not, so the turn advances even when no ad was ready.
        showCount+=1;
    }

}
