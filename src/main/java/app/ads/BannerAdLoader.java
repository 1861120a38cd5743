/*
 * Loads one native ad into a caller's container, in a big or a small layout. Both methods share
 * the static loader and the static current ad. Each call builds a new loader from a string
 * resource id, binds layout view ids, and registers a listener. When a load succeeds, that
 * listener releases the previously held ad, records the new one and replaces the container's
 * content with the new ad view.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import fixwifi.repairtool.mywifi.R;

public class BannerAdLoader {

    /**
     * Shared by both methods and replaced on every call, so the listener's destroy call goes
     * through whichever loader was created most recently.
     */
    public static MaxNativeAdLoader nativeAdLoader;
    /**
     * The ad now on screen: null until the first successful load, then swapped on each later load.
     */
    public static MaxAd nativeAd;


    public static void loadNativeBigAd(Activity activity, ViewGroup frameLayout, int id) {
        // The ad unit id is read from the string resource whose id the caller passes.
        nativeAdLoader = new MaxNativeAdLoader(activity.getResources().getString(id), activity);
        // Maps the big layout's view ids to ad assets; unlike the small variant it also names a
        // media container.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.ad_native_big)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener(){
            @Override
            public void onNativeAdClicked(MaxAd ad){
            }

            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                if (nativeAdLoader != null)
                {
                    // Releases the ad shown before, before the field is overwritten and the
                    // reference lost; on the first load nativeAd is still null here.
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                // Clearing first leaves only the newest ad view in the container instead of
                // stacking views.
                frameLayout.removeAllViews();

                frameLayout.addView(nativeAdView);
            }


            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Native ad load failed
            }
        });
        // The result arrives only through the listener above; on failure the container keeps
        // whatever it held.
        nativeAdLoader.loadAd(new MaxNativeAdView(binder, activity));
    }

    public static void loadNativeSmallAd(Activity activity, ViewGroup frameLayout,int id) {
        nativeAdLoader = new MaxNativeAdLoader(activity.getResources().getString(id), activity);
        // Same binding as the big variant but without a media container, for the small layout.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.ad_native_small)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener(){
            @Override
            public void onNativeAdClicked(MaxAd ad){

            }

            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                if (nativeAdLoader != null)
                {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                frameLayout.removeAllViews();

                frameLayout.addView(nativeAdView);
            }


            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Native ad load failed
            }
        });
        nativeAdLoader.loadAd(new MaxNativeAdView(binder, activity));
    }

}
