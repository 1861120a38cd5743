/*
 * Receives the result of a location-settings check and routes it to one of three hosts, chosen by
 * which constructor was used: a configure activity, a Wi-Fi activity or a Wi-Fi test fragment.
 * Each constructor stores a type code next to the untyped target. onResult switches on that code,
 * casts the target back and reacts to the status code. On success each host continues its own
 * work, and when a resolution is required the Wi-Fi activity and the fragment launch the system
 * dialog with request code 1000.
 */
package app.ixtetia.handlers;

import android.content.IntentSender;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.Objects;

import taltetra.wifirefresh.ixtetia.Activity.RConfigureActivity;
import taltetra.wifirefresh.ixtetia.Activity.RWiFIActivity;
import app.wifitest.WifiTestFragment;

/**
 * Listener for handling the result of location settings availability check.
 */
public final class LocationSettingsListener implements ResultCallback<LocationSettingsResult> {

    /**
     * Set only by the constructors: 0 for the configure activity, 1 for the Wi-Fi activity and 2
     * for the test fragment, so it always matches the target's class.
     */
    public final int type;
    public final Object target;

    public LocationSettingsListener(RConfigureActivity target) {
        this.type = 0;
        this.target = target;
    }

    public LocationSettingsListener(RWiFIActivity target) {
        this.type = 1;
        this.target = target;
    }

    public LocationSettingsListener(WifiTestFragment target) {
        this.type = 2;
        this.target = target;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        // Type 2 falls into default, so any code other than 0 or 1 is cast to the fragment.
        switch (type) {
            case 0:
            {
                RConfigureActivity activity = (RConfigureActivity) target;
                Objects.requireNonNull(activity);

                // Only SUCCESS is handled here, so any other status leaves the configure screen
                // unchanged.
                switch (result.getStatus().getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.e("hfgh", "SUCCESS: ");
                        activity.loadSsid();
                        break;
                }
                break;
            }
            case 1:
            {
                RWiFIActivity activity = (RWiFIActivity) target;
                Objects.requireNonNull(activity);

                switch (result.getStatus().getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.e("hfgh", "SUCCESS: ");
                        // Success shows the connected and results panels and hides the enable and
                        // progress panels before showing the connected state.
                        activity.connectedLayout.setVisibility(View.VISIBLE);
                        activity.resultsLayout.setVisibility(View.VISIBLE);
                        activity.enableLayout.setVisibility(View.GONE);
                        activity.progressLayout.setVisibility(View.GONE);
                        activity.showConnectedState();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the resolution dialog
                            // Request code 1000 sends the user's answer to this activity's
                            // onActivityResult.
                            result.getStatus().startResolutionForResult(activity, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        // These run whether or not the dialog could start, leaving the enable
                        // panel as the only one of the four shown.
                        activity.connectedLayout.setVisibility(View.GONE);
                        activity.enableLayout.setVisibility(View.VISIBLE);
                        activity.progressLayout.setVisibility(View.GONE);
                        activity.resultsLayout.setVisibility(View.GONE);
                        Log.e("hfgh", "EnableGPSAutoMatically: RESOLUTION_REQUIRED");
                        break;

                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.e("hfgh", "EnableGPSAutoMatically: SETTINGS_CHANGE_UNAVAILABLE");
                        break;

                }
            break;
            }
            default:
            {
                WifiTestFragment fragment = (WifiTestFragment) target;
                Objects.requireNonNull(fragment);
                switch (result.getStatus().getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.e("hfgh", "SUCCESS: ");
                        // On success the fragment moves on to its location permission step.
                        fragment.locationPermissionTask();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the resolution dialog
                            // The resolution is started from the activity returned by
                            // getActivity, so its result goes to that activity, not directly
                            // to the fragment.
                            result.getStatus().startResolutionForResult(fragment.getActivity(), 1000);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            }

        }
    }
}
