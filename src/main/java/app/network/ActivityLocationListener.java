/*
 * Handles a successful location-settings check. When a callback was supplied, it casts that
 * callback to RConfigureActivity's settings callback and requires its activity to be non-null. The
 * settings response itself is not read.
 */
package app.network;

import android.annotation.SuppressLint;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

import taltetra.wifirefresh.ixtetia.Activity.RConfigureActivity;

public class ActivityLocationListener implements OnSuccessListener<LocationSettingsResponse> {
    public final LocationTracker.LocationCallback callback;

    @SuppressLint({"MissingPermission"})
    @Override
    public void onSuccess(LocationSettingsResponse response) {
        if (this.callback != null) {
            // The cast assumes every callback passed in is an
            // RConfigureActivity.LocationSettingsCallback; any other LocationCallback
            // implementation makes this throw ClassCastException.
            RConfigureActivity.LocationSettingsCallback settingsCallback = (RConfigureActivity.LocationSettingsCallback) this.callback;
            RConfigureActivity activity = settingsCallback.activity;
            // Throws NullPointerException when the settings callback carries no activity.
            Objects.requireNonNull(activity);
        }
    }

    public ActivityLocationListener(LocationTracker locationTracker, LocationTracker.LocationCallback locationCallback) {
        this.callback = locationCallback;
    }
}
