package app.network;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Location settings are not met: where the system can fix them, it shows its dialog offering to
 * turn location on (request code 1000, as LocationSettingsListener uses).
 */
public class LocationFailureListener implements OnFailureListener {
    public final LocationTracker locationTracker;

    public LocationFailureListener(LocationTracker locationTracker) {
        this.locationTracker = locationTracker;
    }

    @Override
    public void onFailure(Exception e) {
        // Only a resolvable failure comes with a system dialog. Any other failure is dropped
        // without notice.
        if (e instanceof ResolvableApiException) {
            // locationTracker.context must be an Activity, and the answer arrives in its
            // onActivityResult with code 1000. If the dialog can't be launched, the failure is
            // ignored.
            try {
                ((ResolvableApiException) e).startResolutionForResult((Activity) locationTracker.context, 1000);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
