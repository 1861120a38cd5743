/*
 * Prepares a high-accuracy location request and wraps it in a LocationSettingsRequest. It keeps
 * them alongside a LocationManager and the Play services settings client for settings checks. The
 * constructor only builds these objects and starts no location updates.
 */
package app.network;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import java.util.ArrayList;
import java.util.List;

public class LocationTracker {
    public Context context;
    public LocationManager locationManager;
    public SettingsClient locationClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;

    /**
     * Receives a location fix.
     */
    public interface LocationCallback {
        void onLocation(Location location);
    }

    public LocationTracker(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService("location");
        this.locationClient = LocationServices.getSettingsClient(context);
        LocationRequest request = LocationRequest.create();
        this.locationRequest = request;
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for an update about every 10,000 ms, while the fastest interval lets updates arrive
        // as often as every 2,000 ms.
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(2000L);
        List<LocationRequest> requests = new ArrayList<>();
        // Keeps null out of the list handed to addAllLocationRequests.
        if (this.locationRequest != null) {
            requests.add(this.locationRequest);
        }
        // The settings request holds only this one location request and does not require BLE.
        this.settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(false).setNeedBle(false).build();
    }
}
