/*
 * Holds the views of fragment_settings. Unlike the other bindings it has no inflate or bind and
 * does no lookups: each field is exactly the argument it was given, null included. The fields
 * cover three scale spinners with their three RelativeLayout rows, a unit spinner, three switches,
 * and cards for data usage, privacy policy, rating and sharing.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

/**
 * View binding of the settings tab (layout fragment_settings). DataUsageFragment looks the views
 * up and passes them in.
 */
public class FragmentSettingsBinding {

    /**
     * The root here is a FrameLayout, not the LinearLayout used by the other screens' bindings.
     */
    public final FrameLayout rootView;
    public final FrameLayout adContainer;
    public final TextView ads;
    public final CardView datausageLl;
    public final LinearLayout datausageMainLl;
    public final RelativeLayout forKbPerSLl;
    public final RelativeLayout forMbPerSLl;
    public final RelativeLayout forMbpsLl;
    public final CardView privacypolicy;
    public final CardView rate;
    public final LinearLayout rootLl;
    public final ImageView share;
    public final CardView shareapp;
    public final Spinner spinnerScalekbPerS;
    public final Spinner spinnerScalembPerS;
    public final Spinner spinnerScalembps;
    public final Spinner spinnerUnit;
    public final SwitchCompat switchDatausage;
    public final SwitchCompat switchSpeedmonitor;
    public final SwitchCompat switchWifi;
    public final TextView txtrepair;
    public final LinearLayout wifiMainLl;

    /**
     * The arguments are matched only by position, and many share a type: three RelativeLayouts,
     * four Spinners, three SwitchCompats, three CardViews besides datausageLl, and two TextViews.
     * Swapping two of the same type still compiles but binds the wrong views, so the caller must
     * follow this exact order.
     */
    public FragmentSettingsBinding(FrameLayout rootView, FrameLayout adContainer, TextView ads, CardView datausageLl,
                                   LinearLayout datausageMainLl, RelativeLayout forKbPerSLl, RelativeLayout forMbPerSLl,
                                   RelativeLayout forMbpsLl, CardView privacypolicy, CardView rate, LinearLayout rootLl,
                                   ImageView share, CardView shareapp, Spinner spinnerScalekbPerS, Spinner spinnerScalembPerS,
                                   Spinner spinnerScalembps, Spinner spinnerUnit, SwitchCompat switchDatausage,
                                   SwitchCompat switchSpeedmonitor, SwitchCompat switchWifi, TextView txtrepair,
                                   LinearLayout wifiMainLl) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ads = ads;
        this.datausageLl = datausageLl;
        this.datausageMainLl = datausageMainLl;
        this.forKbPerSLl = forKbPerSLl;
        this.forMbPerSLl = forMbPerSLl;
        this.forMbpsLl = forMbpsLl;
        this.privacypolicy = privacypolicy;
        this.rate = rate;
        this.rootLl = rootLl;
        this.share = share;
        this.shareapp = shareapp;
        this.spinnerScalekbPerS = spinnerScalekbPerS;
        this.spinnerScalembPerS = spinnerScalembPerS;
        this.spinnerScalembps = spinnerScalembps;
        this.spinnerUnit = spinnerUnit;
        this.switchDatausage = switchDatausage;
        this.switchSpeedmonitor = switchSpeedmonitor;
        this.switchWifi = switchWifi;
        this.txtrepair = txtrepair;
        this.wifiMainLl = wifiMainLl;
    }
}
