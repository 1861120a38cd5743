/*
 * Shows the current connection's details (status, type, network name, SSID, local and public IP,
 * gateway, mask, DNS, DHCP server, lease, and a value listed as the MAC address) and lets the user
 * share them as plain text. On each onResume, and on each refresh tap, the screen checks the GPS
 * provider. If GPS is on, locationPermissionTaskToSTartActivity either starts a NetworkInfoTask or
 * asks for location permission, and EasyPermissions calls that method again after a grant. The
 * task fetches the public IP off the main thread. Back on the main thread it fills the info list,
 * the rowTitles/rowValues lists and summaryText, then hands the list to the adapter. A
 * connectivity receiver switches between the data views and the no-internet layout.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import app.ads.BannerAdLoader;
import app.ads.InterstitialHelper;
import model.InfoItem;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import app.network.ActivityLocationListener;
import app.network.LocationFailureListener;
import app.network.LocationTracker;
import app.network.NetworkChecker;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import app.wifi.adapter.ConfigInfoAdapter;
import app.ixtetia.handlers.DialogHelper;
import app.ixtetia.handlers.LocationSettingsListener;

import fixwifi.repairtool.mywifi.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RConfigureActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, EasyPermissions.PermissionCallbacks {
    /**
     * Fine and coarse location are requested together, and hasPermissions is true only when every
     * entry is granted.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION};
    public RecyclerView recyclerView;
    /**
     * The rows the adapter shows. onPreExecute replaces this with a new list on each run, and
     * onPostExecute then gives that new reference to the adapter.
     */
    public ArrayList<InfoItem> info = new ArrayList<>();
    public ConfigInfoAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * The plain-text copy of the rows that the share button sends. loadSsid starts it over when an
     * SSID is found, and onPostExecute appends one "Title:  value" line per row.
     */
    public String summaryText;
    public LinearLayout progressBar, root, noInternetLayout;
    public CardView turndata;
    /**
     * Each row adds one title here and one value to rowValues at the same time, so the two lists
     * stay index-aligned.
     */
    public List<String> rowTitles = new ArrayList<>();
    public List<String> rowValues = new ArrayList<>();
    public CardView shareButton;
    /**
     * Scraped by doInBackground and reset to null at the start of each run, so a failed fetch
     * leaves no earlier value. The Public IP row is added only when this is non-null and
     * non-empty.
     */
    public String publicIp;
    /** The client of the latest location settings request, disconnected by the next or at destroy. */
    public GoogleApiClient locationClient;
    /**
     * The elapsedRealtime of the last accepted tap on turndata; taps within 1000 ms of it are
     * dropped.
     */
    public long mLastClickTime = 0;
    public ImageView refresh;
    public ImageView back;
    /**
     * After loadSsid, holds the SSID with the "SSID: " prefix and quotes removed, or empty when
     * WifiInfo gives none.
     */
    public String ssid = "";
    /**
     * The filter for mNetworkReceiver, which is registered at the end of onCreate.
     */
    public IntentFilter mIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    public BroadcastReceiver mNetworkReceiver;
    /**
     * Only logs on each location-provider change; it does not change the screen or start a
     * refresh.
     */
    public final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                Log.e("hfgh", !isLocationEnabled() ? "onReceive: location is not on " : "onReceive: location is off ");
            }
        }
    };

    /**
     * Builds a new Play services client, disconnecting the one from any earlier call, so only the
     * latest is held. It then checks the location settings for a high-accuracy request. The result
     * goes to LocationSettingsListener, which is given this activity; the connection callbacks
     * implemented here are empty.
     */
    public final void requestLocationSettings() {
        //setting builder for the settings
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        final GoogleApiClient googleApiClient = builder.build();
        // Disconnects the previous client before the field is overwritten; once its reference is
        // replaced, onDestroy could no longer disconnect it.
        if (locationClient != null) {
            locationClient.disconnect();
        }
        locationClient = googleApiClient;
        //connect the client
        googleApiClient.connect();
        //create a new location request
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 30 * 1000 ms gives a 30 s interval; the fastest interval below is 5 * 1000 ms, or 5 s.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        // Create a location request list
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);

        // Create the LocationSettingsRequest object
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).setNeedBle(false).build();
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, settingsRequest).setResultCallback(new LocationSettingsListener(this));
    }

    /**
     * Acts only when at least one permission was denied with "never ask again": it opens a dialog
     * that leads to app settings, under request code 16061. A plain denial does nothing here.
     * onActivityResult only calls super, so the next onResume is what checks the permissions
     * again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String rationale = getString(R.string.rationale_ask_again);
            String title = getString(R.string.title_settings_dialog);
            String positiveButton = getString(android.R.string.ok);
            String negativeButton = getString(android.R.string.cancel);
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title)
                    .setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(16061).build()
                    .show();
        }
    }


    @AfterPermissionGranted(288)
    public void locationPermissionTaskToSTartActivity() {
        if (EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS)) {
            new NetworkInfoTask().execute();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location), 288, LOCATION_PERMISSIONS);
        }
    }

    /**
     * Binds views, loads the banner, starts the location-settings check, registers both receivers
     * and wires the four buttons. Loading the rows starts from onResume, which runs after
     * onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rfrag_config);

        BannerAdLoader.loadNativeSmallAd(RConfigureActivity.this, (ViewGroup) findViewById(R.id.adContainer), R.string.manual_native_applovin_ad);

        recyclerView = findViewById(R.id.recyclerView);
        back = findViewById(R.id.back);
        progressBar = findViewById(R.id.progressbar);
        shareButton = findViewById(R.id.sharebtn);
        refresh = findViewById(R.id.refresh);
        root = findViewById(R.id.root_ll);
        noInternetLayout = findViewById(R.id.nointernet_ll);
        turndata = findViewById(R.id.test_turnondata);

        // onLocation is empty, so calling it with null in the GPS-on branch has no effect. In the
        // GPS-off branch the same callback is passed to ActivityLocationListener together with the
        // tracker.
        LocationTracker.LocationCallback callback = new LocationSettingsCallback(RConfigureActivity.this) {
            @Override
            public void onLocation(Location location) {

            }
        };

        LocationTracker locationTracker = new LocationTracker(RConfigureActivity.this);
        // With the GPS provider on, no settings prompt is made. With it off, the tracker's
        // settings client runs its check: success goes to ActivityLocationListener and failure to
        // LocationFailureListener. Both are registered with an Activity, so the Task API removes
        // them when that activity stops.
        if (locationTracker.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            callback.onLocation(null);

        } else {
            // GPS is off: ask the user to turn on location
            locationTracker.locationClient.checkLocationSettings(locationTracker.settingsRequest)
                    .addOnSuccessListener((Activity) locationTracker.context, new ActivityLocationListener(locationTracker, callback))
                    .addOnFailureListener((Activity) locationTracker.context, new LocationFailureListener(locationTracker));

        }

        // Registered here and unregistered in onDestroy, so it lives for the whole activity.
        registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        progressDialog = new ProgressDialog(RConfigureActivity.this);
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(false);

        adapter = new ConfigInfoAdapter(RConfigureActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(RConfigureActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Sends whatever summaryText holds at the moment of the tap, through the system chooser.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, summaryText);
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                startActivity(shareIntent);

            }
        });


        turndata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 1000 ms of the last accepted one; for example, a tap at 5000
                // ms after one accepted at 4500 ms returns here.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                turndata.startAnimation(AnimationUtils.loadAnimation(RConfigureActivity.this, R.anim.pressclick));
                final Dialog dialog = new Dialog(RConfigureActivity.this);
                dialog.setContentView(R.layout.dialog_nowifi);
                dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;

                DialogHelper.showStyledDialog(0, dialog.getWindow(), dialog, android.R.color.transparent, false);


                FrameLayout ok = dialog.findViewById(R.id.dialog_ok);
                FrameLayout cancel = dialog.findViewById(R.id.dialog_cancel);


                // OK opens the system Wi-Fi settings and closes the dialog. Cancel closes it and
                // switches to the no-internet layout, hiding the data views and refresh.
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                        dialog.cancel();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        noInternetLayout.setVisibility(View.VISIBLE);
                        root.setVisibility(View.GONE);
                        refresh.setVisibility(View.GONE);
                    }
                });
            }
        });


        // Same check as onResume. When location is on but the GPS provider is off (for example, a
        // network-only mode), only the toast appears and nothing is loaded. The settings request
        // is made only when location as a whole is off.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(RConfigureActivity.this, "GPS is disable. Please turn ON GPS Location to get SSID", Toast.LENGTH_LONG).show();
                    if (!isLocationEnabled()) {
                        Log.e("hfgh", "onReceive: location is not on ");
                        requestLocationSettings();
                    }
                } else {
                    locationPermissionTaskToSTartActivity();
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Chooses the visible layout on each connectivity change. With a connection on a
        // restricted network it only shows a dialog and leaves the views as they are. With status
        // 1 from NetworkChecker it shows the data and refresh. Any other status, or no connection
        // at all, shows the no-internet layout with a toast.
        mNetworkReceiver = new BroadcastReceiver() {


            @SuppressLint("MissingPermission")
            public void onReceive(Context context, Intent intent) {


                // The boolean result picks the branch below.
                boolean hasConnection = NetworkChecker.refreshConnectionInfo(context);

                // Check for network connectivity
                if (hasConnection) {
                    // Check for internet connectivity with restricted mobile data
                    if (NetworkChecker.hasRestrictedNetwork(context)) {
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.dialog_internet_withoutdata);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;

                        DialogHelper.showStyledDialog(0, dialog.getWindow(), dialog, android.R.color.transparent, false);


                        CardView ok = dialog.findViewById(R.id.dialog_ok);


                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });

                    } else {
                        // Check if WiFi is available
                        if (NetworkChecker.getConnectivityStatus(context) == 1) {
                            refresh.setVisibility(View.VISIBLE);
                            noInternetLayout.setVisibility(View.GONE);
                            root.setVisibility(View.VISIBLE);
                        } else {
                            refresh.setVisibility(View.GONE);
                            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            noInternetLayout.setVisibility(View.VISIBLE);
                            root.setVisibility(View.GONE);
                        }
                    }
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                    root.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                }
            }
        };
        // Registered only after the views exist, since onReceive sets the visibility of refresh,
        // root and noInternetLayout.
        registerReceiver(mNetworkReceiver, mIntentFilter);

    }


    /**
     * Suspension and connection failure of the Play services client are not acted on here;
     * onConnected below is empty too.
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Runs once per refresh. onPreExecute swaps in the progress bar, doInBackground only fetches
     * the public IP, and onPostExecute reads every local value on the main thread and fills the
     * list.
     */
    public class NetworkInfoTask extends AsyncTask<Void, Void, Void> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Each run starts with a new list, so rows from the last refresh are not shown again.
            // rowTitles and rowValues are not reset here.
            info = new ArrayList<>();

            // Swaps only when the bar is hidden, so a run started while the bar is already showing
            // leaves the views alone.
            if (progressBar.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

        }

        @SuppressLint({"MissingPermission", "HardwareIds"})
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            String info = dhcpInfo.toString();
            String list[] = info.split("\\s+");
            wifiManager.getConnectionInfo();


            // The value shown as "Mac Address" is built from Settings.Secure.ANDROID_ID, not read
            // from the Wi-Fi hardware.
            String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            StringBuilder macBuilder = new StringBuilder(androidId);
            // Inserts ':' after every two characters. i/3 counts the colons already inserted (0 at
            // i=2, 1 at i=5, 2 at i=8), so the bound equals the current length and no trailing
            // colon is added. For example, a 16-character ID gets colons at 2, 5, 8, 11, 14, 17
            // and 20, ending as 8 pairs in 23 characters.
            int i = 2;
            while (i < (androidId.length() + (i / 3))) {
                macBuilder.insert(i, ':');
                i = i + 3;
            }
            String macAddress = macBuilder.toString();


            // Must run before the rows below, since it adds the SSID as the first row of the new
            // list. It starts summaryText over only when an SSID is found; otherwise the lines
            // below are appended to the text the previous run left.
            loadSsid();

            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            String connStatus = "Not Connected";
            String networkType = "";
            String extraInfo = "";
            // Status defaults to "Not Connected" with no type or extra info. The inner branch
            // gives "Connecting" when the network is connecting but not yet connected.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                if (networkInfo.isConnected()) {
                    connStatus = "Connected";
                } else if (networkInfo.isConnectedOrConnecting()) {
                    connStatus = "Connecting";
                }
                // Any type other than Wi-Fi, mobile or WiMAX shows as "Un-Known".
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = "Wifi";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkType = "Mobile Data";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
                    networkType = "Wi-Max";
                } else {
                    networkType = "Un-Known";
                }
                if (networkInfo.getExtraInfo() != null) {
                    extraInfo = networkInfo.getExtraInfo();
                }
            }


            rowTitles.add("Status");
            rowValues.add(connStatus);
            summaryText = summaryText + "Status:  " + connStatus + "\n";
            RConfigureActivity.this.info.add(new InfoItem("Status", connStatus));
            if (!networkType.equals("")) {
                rowTitles.add("Type");
                rowValues.add(networkType);
                summaryText = summaryText + "Type:  " + networkType + "\n";
                RConfigureActivity.this.info.add(new InfoItem("Type", networkType));
            }


            if (!extraInfo.equals("")) {
                rowTitles.add("Network");
                rowValues.add(extraInfo);
                // rowValues already holds the raw extra info; only the shown row and the summary
                // get the "SSID: " prefix and quotes stripped.
                extraInfo = extraInfo.replace("SSID: ", "").replaceAll("\"", "");
                summaryText = summaryText + "Network:  " + extraInfo + "\n";
                RConfigureActivity.this.info.add(new InfoItem("Network", extraInfo));
            }


            if (!list[1].equals("0.0.0.0")) {
                rowTitles.add("IP Address");
                rowValues.add(list[1]);
                summaryText = summaryText + "IP Address:  " + list[1] + "\n";
                RConfigureActivity.this.info.add(new InfoItem("IP Address", list[1]));
            }

            if (publicIp != null && !publicIp.equals("")) {
                rowTitles.add("Public IP");
                rowValues.add(publicIp);
                RConfigureActivity.this.info.add(new InfoItem("Public IP", publicIp));
                summaryText = summaryText + "Public IP:  " + publicIp + "\n";
            }


            if (!list[3].equals("0.0.0.0")) {
                rowTitles.add("Gateway");
                rowValues.add(list[3]);
                summaryText = summaryText + "Gateway:  " + list[3] + "\n";
                RConfigureActivity.this.info.add(new InfoItem("Gateway", list[3]));
            }


            if (!list[5].equals("0.0.0.0")) {
                rowTitles.add("Subnet Mask");
                rowValues.add(list[5]);
                summaryText = summaryText + "Subnet Mask: " + list[5] + "\n";
                RConfigureActivity.this.info.add(new InfoItem("Subnet Mask", list[5]));
            }

            if (macAddress != null) {
                rowTitles.add("Mac Address");
                rowValues.add(macAddress);
                summaryText = summaryText + "Mac Address:  " + macAddress + "\n";
                RConfigureActivity.this.info.add(new InfoItem("Mac Address", macAddress));
            }


            if (!list[7].equals("0.0.0.0")) {
                rowTitles.add("DNS1");
                rowValues.add(list[7]);
                summaryText = summaryText + "DNS1:  " + list[7] + "\n";
                RConfigureActivity.this.info.add(new InfoItem("DNS1", list[7]));
            }

            if (!list[9].equals("0.0.0.0")) {
                rowTitles.add("DNS2");
                rowValues.add(list[9]);
                summaryText = summaryText + "DNS2:  " + list[9] + "\n";
                RConfigureActivity.this.info.add(new InfoItem("DNS2", list[9]));
            }

            if (!list[12].equals("0.0.0.0")) {
                rowTitles.add("DHCP Server");
                rowValues.add(list[12]);
                summaryText = summaryText + "DHCP Server:  " + list[12] + "\n";
                RConfigureActivity.this.info.add(new InfoItem("DHCP Server", list[12]));
            }
            // The lease is compared with "0", not an address, and its summary line has no trailing
            // newline since it is the last one.
            if (!list[14].equals("0")) {
                rowTitles.add("Lease Duration");
                rowValues.add(list[14]);
                summaryText = summaryText + "Lease Duration:  " + list[14];
                RConfigureActivity.this.info.add(new InfoItem("Lease Duration", list[14]));
            }

            // The adapter gets the same list object the rows were added to, and
            // notifyDataSetChanged redraws every row.
            adapter.items = RConfigureActivity.this.info;
            adapter.notifyDataSetChanged();


            // Reverses onPreExecute, showing the list again only if the progress bar is still up.
            if (progressBar.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

        }

        /**
         * Loads the IP check page with Jsoup; on an IO failure it returns with publicIp still
         * null. Otherwise it reads the text of the span inside the first h1 under the element with
         * id "yourip". AsyncTask calls onPostExecute only after this returns, so publicIp is set
         * by the time the rows are built.
         */
        @SuppressLint("HardwareIds")
        @Override
        public Void doInBackground(Void... params) {
            Element document;
            publicIp = null;
            try {
                String url = "http://www.checkip.org";
                document = Jsoup.connect(url).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            try {
                // getElementById returns null when the id is missing, and the resulting exception
                // is caught below, just like the no-h1 case.
                ArrayList headings = document.getElementById("yourip").select("h1");
                // With no h1 under "yourip" the null.select call throws, and the catch leaves
                // publicIp null, as a failed fetch does.
                publicIp = (headings.isEmpty() ? null : (Element) headings.get(0)).select("span").text();
            } catch (Exception e) {
                // page layout not as expected: public IP stays unknown
            }
            return null;
        }
    }

    /**
     * The location callback this screen hands to LocationTracker; ActivityLocationListener reads
     * the activity from it.
     */
    public abstract static class LocationSettingsCallback implements LocationTracker.LocationCallback {
        /**
         * The screen this callback belongs to, fixed at construction.
         */
        public final RConfigureActivity activity;

        public LocationSettingsCallback(RConfigureActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Reads the SSID from the current WifiInfo, treating a null from getSSID as empty. A non-empty
     * SSID goes raw into rowTitles/rowValues; its "SSID: " prefix and quotes are then removed
     * before it goes into info and summaryText, so "\"HomeNet\"" becomes HomeNet. It is called
     * from onPostExecute, after onPreExecute has replaced info.
     */
    public final void loadSsid() {
        final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.getDhcpInfo().toString().split("\\s+");

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        ssid = "";

        if (wifiInfo.getSSID() != null)
            ssid = wifiInfo.getSSID();


        if (!ssid.equals("")) {
            rowTitles.add("SSID");
            rowValues.add(ssid);
            ssid = ssid.replace("SSID: ", "").replaceAll("\"", "");
            // An assignment, not an append: this restarts the share text with the SSID as its
            // first line.
            summaryText = "SSID:" + ssid + "\n";
            info.add(new InfoItem("SSID", ssid));
        }

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * From API 28 it asks LocationManager directly. Older versions read LOCATION_MODE, where a
     * missing setting defaults to 0; since LOCATION_MODE_OFF is 0, that counts as off.
     */
    public final boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        }

        return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE, 0) != Settings.Secure.LOCATION_MODE_OFF;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Leaves the screen only when showAd returns false; when it returns true, the activity stays
     * open here.
     */
    @Override
    public void onBackPressed() {
        if (!InterstitialHelper.createRateUsDialog(this).showAd(this, true)) {
            super.onBackPressed();
        }
    }

    /**
     * Releases what onCreate and requestLocationSettings set up: both receivers and the latest
     * location client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
        }

        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
        if (locationClient != null) {
            locationClient.disconnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to the permission helper
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs after onCreate and on every return to the screen, such as coming back from Wi-Fi or
     * location settings. Each return therefore starts a new load when GPS is on and permissions
     * are held.
     */
    @Override
    public void onResume() {
        super.onResume();

        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(RConfigureActivity.this, "GPS is disable. Please turn ON GPS Location to get SSID", Toast.LENGTH_LONG).show();
            if (!isLocationEnabled()) {
                Log.e("hfgh", "onReceive: location is not on ");
                requestLocationSettings();
            }
        } else {
            locationPermissionTaskToSTartActivity();
        }
    }
}
