package app.network;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public class LocationTracker {
    public Context context;
    public LocationManager locationManager;
    public o4.f_2 locationClient;
    public LocationRequest locationRequest;
    public o4.b_2 settingsRequest;

    public interface LocationCallback {
    }

    /**
     * Builds one location request and a settings request that holds just that request.
     */
    public LocationTracker(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService("location");
        com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = o4.a_2.a;
        this.locationClient = new o4.f_2(context);
        LocationRequest request = LocationRequest.q();
        this.locationRequest = request;
        request.t(100);
        this.locationRequest.s(10000L);
        this.locationRequest.r(2000L);
        ArrayList arrayList = new ArrayList();
        LocationRequest locationRequest = this.locationRequest;
        // Keeps null out of the list handed to o4.b_2.
        if (locationRequest != null) {
            arrayList.add(locationRequest);
        }
        this.settingsRequest = new o4.b_2(arrayList, false, false);
    }
}
