/*
 * Shows a tools screen whose five buttons each open a Wi-Fi tool activity and then an interstitial
 * ad. All buttons share one tap timestamp, so any tap within a second of the last accepted one is
 * dropped. The channel analysis button goes through LocationTask instead. LocationTask first
 * obtains location permission through EasyPermissions, then checks the device location settings
 * with the Play services SettingsClient. The analysis screen opens on success, or in
 * onActivityResult once the user fixes location through the resolution dialog (request 214) or the
 * system location settings screen (request 516).
 */
package app.wifitest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import app.ads.BannerAdLoader;
import app.ads.InterstitialAdManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import databinding.FragmentToolsBinding;

import fixwifi.repairtool.mywifi.R;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import taltetra.wifirefresh.ixtetia.Activity.PasswordManagerActivity;
import taltetra.wifirefresh.ixtetia.Activity.RWiFIActivity;
import taltetra.wifirefresh.ixtetia.Activity.WifiSignalTestActivity;
import taltetra.wifirefresh.ixtetia.Activity.Wifi_ChannelAnalysisActivity;
import taltetra.wifirefresh.ixtetia.Activity.Wifi_Detector_Fragment;

public class ToolsFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * hasPermissions checks every entry, so LocationTask treats the user as permitted only when
     * both fine and coarse location are granted.
     */
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public FragmentToolsBinding binding;
    public View rootView = null;
    /**
     * Written only by LocationTask, which replaces it on each run that has permission.
     */
    public LocationSettingsRequest locationSettingsRequest = null;
    /**
     * Milliseconds of SystemClock.elapsedRealtime at the last accepted tap on any tool button.
     * Starting at 0 lets the first tap through once the device has been up more than a second.
     */
    public long lastClickTime = 0;

    /**
     * The 232 here must match the request code passed to requestPermissions below, which ties a granted request
     * back to this method.
     */
    @AfterPermissionGranted(232)
    public void LocationTask() {
        // Without permission, the else branch asks for it with code 232. Once it is granted,
        // EasyPermissions calls this method again and this branch runs.
        if (EasyPermissions.hasPermissions(getActivity(), LOCATION_PERMISSIONS)) {
            ArrayList locationRequests = new ArrayList();
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequests.add(locationRequest);
            // One high-accuracy request is wrapped in a settings request. setAlwaysShow(true) asks
            // Play services to always show the enable-location dialog, and setNeedBle(false)
            // leaves Bluetooth scanning out of the check.
            this.locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).setNeedBle(false).build();
            Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
            // The check runs asynchronously. The success path is the only place in this method
            // that opens the analysis screen directly.
            new SettingsClient(getActivity()).checkLocationSettings(this.locationSettingsRequest).addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    Intent intent = new Intent(ToolsFragment.this.getActivity(), Wifi_ChannelAnalysisActivity.class);
                    startActivity(intent);
                    InterstitialAdManager.showInterstitial(getActivity());
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exc) {
                    // The status code decides between prompting the user and just logging.
                    int statusCode = ((ApiException) exc).getStatusCode();
                    if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) exc;
                            FragmentActivity activity = ToolsFragment.this.getActivity();
                            // Shows the system dialog for turning location on. Its outcome is
                            // tagged with code 214, the case onActivityResult handles first.
                            resolvableApiException.startResolutionForResult(activity, 214);
                            return;
                        } catch (IntentSender.SendIntentException unused) {
                            Log.e("GPS", "Unable to execute request.");
                            return;
                        }
                    }
                    // Every status other than RESOLUTION_REQUIRED and SETTINGS_CHANGE_UNAVAILABLE
                    // returns silently, and only SETTINGS_CHANGE_UNAVAILABLE is logged.
                    if (statusCode != LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                        return;
                    }
                    Log.e("GPS", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                }
            }).addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    Log.e("GPS", "checkLocationSettings -> onCanceled");
                }
            });
        } else {
            // The code 232 must match the annotation, or a grant would not re-run LocationTask.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location), 232, LOCATION_PERMISSIONS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For the 214 dialog, OK opens the analysis screen and CANCELED falls back to the system
        // settings screen under code 516. Any other result code does nothing.
        if (requestCode == 214) {
            if (resultCode == Activity.RESULT_OK) {
                Intent analysisIntent = new Intent(getActivity(), Wifi_ChannelAnalysisActivity.class);
                startActivity(analysisIntent);
                InterstitialAdManager.showInterstitial(getActivity());
                return;
            } else {
                if (resultCode != Activity.RESULT_CANCELED) {
                    return;
                }
                Log.e("GPS", "User denied to access location");
                Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivityForResult(settingsIntent, 516, null);
                return;
            }
        }
        // After the settings screen, the result code is not read. The GPS provider's current state
        // decides instead, and while GPS stays off the settings screen is reopened under 516
        // again.
        if (requestCode != 516) {
            return;
        }
        if (!((LocationManager) getActivity().getSystemService("location")).isProviderEnabled("gps")) {
            Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            startActivityForResult(settingsIntent, 516, null);
        } else {
            Intent analysisIntent = new Intent(getActivity(), Wifi_ChannelAnalysisActivity.class);
            startActivity(analysisIntent);
            InterstitialAdManager.showInterstitial(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is inflated without attaching to the container, as onCreateView requires,
        // and rootView keeps the same root view.
        binding = FragmentToolsBinding.inflate(layoutInflater, viewGroup, false);
        View view = binding.getRoot();
        this.rootView = view;
        view.getContext();
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills binding.adContainer with a native ad each time the view is created.
        BannerAdLoader.loadNativeBigAd(getActivity(), binding.adContainer, R.string.manual_native_applovin_ad);
        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.root_ll);
        binding.toolsAnalysisLl.setOnClickListener(this);
        binding.detect.setOnClickListener(this);
        binding.discovery.setOnClickListener(this);
        binding.toolsSignaltestLl.setOnClickListener(this);
        binding.toolsPasswordmanager.setOnClickListener(this);

        // The five buttons share one Animation instance, so they scale in together.
        final Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in);
        this.binding.toolsAnalysisLl.startAnimation(loadAnimation);
        this.binding.toolsSignaltestLl.startAnimation(loadAnimation);
        this.binding.detect.startAnimation(loadAnimation);
        this.binding.discovery.startAnimation(loadAnimation);
        this.binding.toolsPasswordmanager.startAnimation(loadAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermissions. It calls onPermissionsGranted or
        // onPermissionsDenied and, when every permission for code 232 is granted, the annotated
        // LocationTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    /**
     * Left empty because a grant for code 232 already re-runs LocationTask through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial, "don't ask again", gets the settings dialog. An ordinary denial
        // does nothing, and the next analysis tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Context context = getContext();
            // Each TextUtils.isEmpty(null) is true, so every ternary picks the string resource.
            // The dialog gets its rationale, title and OK/Cancel labels from resources, and its
            // result returns under code 16061, which onActivityResult does not handle.
            new AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(TextUtils.isEmpty(null) ? context.getString(R.string.rationale_ask_again) : null).setTitle(TextUtils.isEmpty(null) ? context.getString(R.string.title_settings_dialog) : null).setPositiveButton(TextUtils.isEmpty(null) ? context.getString(android.R.string.ok) : null).setNegativeButton(TextUtils.isEmpty(null) ? context.getString(android.R.string.cancel) : null).setRequestCode(16061).build().show();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        // Each tool ignores taps that come within a second of the previous one
        if (id == R.id.detect) {
            // Worked case: accepted tap at 5000 ms, next tap at 5600 ms gives 600 < 1000 and is
            // dropped. A tap at 6200 ms gives 1200 and is accepted, making 6200 the new stamp.
            if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                return;
            }
            this.lastClickTime = SystemClock.elapsedRealtime();
            intent = new Intent(getActivity(), RWiFIActivity.class);
        } else if (id == R.id.discovery) {
            if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                return;
            }
            this.lastClickTime = SystemClock.elapsedRealtime();
            intent = new Intent(getActivity(), Wifi_Detector_Fragment.class);
        } else {
            // The other two tools are matched in the switch. Any id outside the five buttons
            // returns before an activity or ad starts.
            if (id != R.id.tools_analysis_ll) {
                switch (id) {
                    case R.id.tools_passwordmanager:
                        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                            return;
                        }
                        this.lastClickTime = SystemClock.elapsedRealtime();
                        intent = new Intent(getActivity(), PasswordManagerActivity.class);
                        break;
                    case R.id.tools_signaltest_ll:
                        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                            return;
                        }
                        this.lastClickTime = SystemClock.elapsedRealtime();
                        intent = new Intent(getActivity(), WifiSignalTestActivity.class);
                        break;
                    default:
                        return;
                }
            } else {
                // The analysis tool goes through LocationTask, which opens its screen only after
                // the permission and settings checks. It returns here so the shared start
                // below is skipped.
                if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
                    return;
                }
                this.lastClickTime = SystemClock.elapsedRealtime();
                LocationTask();
                return;
            }
        }
        // Reached by all tools except analysis, with intent set by the chosen branch. The
        // interstitial is requested right after the tool screen starts.
        startActivity(intent);
        InterstitialAdManager.showInterstitial(getActivity());
    }
}
