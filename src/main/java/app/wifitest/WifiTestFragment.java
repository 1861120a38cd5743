/*
 * Shows the current connection on a card and rebuilds it each time the system's connectivity
 * broadcast arrives: the SSID, device address and gateway for Wi-Fi, or the operator name for
 * mobile data, plus a public IP that a background task reads from a web page. Buttons open the
 * tool screens, and the speed test runs only after location services are on and location
 * permission is held. The connectivity receiver writes networkType, and updateSsidDisplay reads it
 * to decide whether to overwrite the name text. Location permission runs under request code 288
 * for the plain name refresh and 248 when the speed test should follow. Both broadcast receivers
 * are registered on the hosting activity and removed from it in onDestroy.
 */
package app.wifitest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.ads.BannerAdLoader;
import app.ads.InterstitialAdManager;
import databinding.FragmentTestBinding;
import fixwifi.repairtool.mywifi.R;
import model.ServerInfo;
import app.network.NetworkChecker;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import taltetra.wifirefresh.ixtetia.Activity.ServerSelectionActivity;
import taltetra.wifirefresh.ixtetia.Activity.SpeedTestActivity;
import taltetra.wifirefresh.ixtetia.Activity.TestResultHistory;
import taltetra.wifirefresh.ixtetia.Activity.WhoisDNSActivity;
import taltetra.wifirefresh.ixtetia.Activity.WifiPingTestActivity;
import taltetra.wifirefresh.ixtetia.Activity.Wifi_Detector_Fragment;
import app.ixtetia.handlers.DialogHelper;
import app.ixtetia.handlers.LocationSettingsListener;
import viewmodel.ConnectionViewModel;

/**
 * One onClick serves every button. The EasyPermissions callbacks handle the location request
 * outcomes, and the Google API client callbacks belong to the client built in
 * requestLocationSettings, where they only log.
 */
public class WifiTestFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Null until onViewCreated runs. Each later onViewCreated swaps in a fresh instance.
     */
    public BroadcastReceiver connectivityReceiver;
    public IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Only the connectivity receiver assigns this, always to "Wi-Fi" or "Mobile". When it is
     * "Mobile", updateSsidDisplay leaves the name text alone.
     */
    public String networkType = "No Internet";
    public FragmentTestBinding binding;
    public Activity activity;
    /**
     * Holds the quote-stripped SSID, the mobile operator name, or the dash text when neither is
     * available.
     */
    public String networkName;
    /**
     * Copied from NetworkChecker.ipAddress after a successful refresh. On mobile data it fills the
     * server-IP text.
     */
    public String networkStatus;
    /**
     * Written by PublicIpTask.onPostExecute. It can be null when the page fetch or parse fails.
     */
    public String publicIp;
    public Context context;
    /**
     * Only the two-argument constructor sets this. It is read once, in onViewCreated, for its
     * name.
     */
    public ServerInfo serverInfo;
    /**
     * Whatever the name card showed when a history button was tapped, which can be an SSID, an
     * operator name or the dash.
     */
    public String historySsid;
    public static final String TAG = WifiTestFragment.class.getName();

    /**
     * hasPermissions is true only when both permissions in this array are granted.
     */
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Leaves serverInfo null, so selectedServerName stays null and the speed-test intent carries a
     * null server extra.
     */
    public WifiTestFragment() {

    }

    /**
     * serverType is not stored. Only the server's name is used, and that is copied in onViewCreated().
     */
    public WifiTestFragment(ServerInfo serverInfo, int serverType) {
        this.serverInfo = serverInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the binding and the cached context both
        // come from this view.
        View view = inflater.inflate(R.layout.fragment_test, container, false);

        binding = FragmentTestBinding.bind(view);
        // This receiver is registered on the hosting activity rather than on the fragment, so it
        // lives until onDestroy() removes it from that same activity.
        getActivity().registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        context = binding.getRoot().getContext();
        // Cached so the receivers and onDestroy use the same activity that the connectivity
        // receiver was registered on.
        activity = getActivity();
        return view;
    }

    /**
     * Fires when location providers change. Turning location off starts the settings prompt again,
     * and turning it on goes on to the permission check and name refresh.
     */
    public final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                // From API 28 the on/off state is mapped onto the two mode constants; older
                // versions read the secure setting and default to OFF. For example, API 30 with
                // location on gives HIGH_ACCURACY, so the else branch runs locationPermissionTask.
                int locationMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled() ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF
                        : Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    Log.e("hfgh", "onReceive: location is not on ");
                    requestLocationSettings();
                } else {
                    locationPermissionTask();
                    Log.e("hfgh", "onReceive: location is on ");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectivityReceiver != null) {
            // The connectivity receiver is created and registered only in onViewCreated(), so it
            // can still be null here if the view was never set up.
            activity.unregisterReceiver(connectivityReceiver);
        }
        if (locationReceiver != null) {
            // registered on the activity in onCreateView(), so it is removed from there as well
            try {
                getActivity().unregisterReceiver(locationReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.e(TAG, "onDestroyView: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.e(TAG, "onDetach: ");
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

    /**
     * Shared by all buttons, so a tap on any button also blocks every other button for one second.
     * For example, with 5000 stored, a tap at 5800 (800 ms later) returns early, while one at 6000
     * passes and stores 6000.
     */
    public long lastClickTime = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loads the native ad into the container before the rest of the view is wired up.
        BannerAdLoader.loadNativeBigAd(getActivity(), binding.adContainer, R.string.manual_native_applovin_ad);
        SharedPreferences sharedPrefs = activity.getApplicationContext().getSharedPreferences("PREF_SELECTED_UNIT", Context.MODE_PRIVATE);

        binding.startspeedtest.setOnClickListener(this);
        binding.historycardtop.setOnClickListener(this);
        binding.performpingtest.setOnClickListener(this);
        binding.history.setOnClickListener(this);
        binding.changeserver.setOnClickListener(this);

        binding.testTurnondata.setOnClickListener(this);
        binding.whoisconneted.setOnClickListener(this);
        binding.toolsWhois.setOnClickListener(this);
        // The same scale animation object runs on all six buttons, so they animate in together;
        // the no-internet panel fades in separately.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.scale_in);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);

        binding.startspeedtest.startAnimation(anim);
        binding.performpingtest.startAnimation(anim);
        binding.changeserver.startAnimation(anim);
        binding.toolsWhois.startAnimation(anim);
        binding.history.startAnimation(anim);
        binding.whoisconneted.startAnimation(anim);
        binding.nointernetLl.startAnimation(fadeInAnimation);
        // Only the name is kept; it becomes the SELECTEDSERVER extra for the speed test.
        if (serverInfo != null) {

            selectedServerName = serverInfo.name;
        }
        binding.testLlConnection.setVisibility(View.VISIBLE);

        ConnectionViewModel connectionViewModel = new ViewModelProvider(getActivity()).get(ConnectionViewModel.class);
        // The system delivers the connectivity broadcast once at registration and again on every
        // change. Each delivery rebuilds the card for Wi-Fi, for mobile, or for no connection.
        // A recreated view replaces the receiver, so the one registered for the old view is removed.
        if (connectivityReceiver != null) {
            activity.unregisterReceiver(connectivityReceiver);
        }
        connectivityReceiver = new BroadcastReceiver() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onReceive(final Context context, Intent intent) {
                // NetworkChecker's static ipAddress is read only after refreshConnectionInfo
                // returns true. A false result goes to the no-connection branch.
                if (NetworkChecker.refreshConnectionInfo(context)) {
                    WifiTestFragment.this.networkStatus = NetworkChecker.ipAddress;
                    String message = NetworkChecker.futureResult;
                    // A connected type that is neither Wi-Fi nor mobile changes no card fields
                    // here but still reaches the shared tail below.
                    if (NetworkChecker.getConnectivityStatus(context) == ConnectivityManager.TYPE_WIFI) {
                        binding.rootLl.setVisibility(View.VISIBLE);
                        binding.nointernetLl.setVisibility(View.GONE);
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        networkType = "Wi-Fi";
                        int rssi = wifiInfo.getRssi();
                        // The permission check, and with it the name refresh, runs only once the
                        // supplicant reports COMPLETED.
                        if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                            locationPermissionTask();
                        }
                        // The DHCP info text is split on whitespace, and the second token is shown
                        // as the device address under the model name.
                        String dhcp = wifiManager.getDhcpInfo().toString();
                        String[] dhcpParts = dhcp.split("\\s+");
                        String ssid;
                        if (wifiInfo.getSSID() != null) {
                            // getSSID wraps the name in quotes, so "\"HomeNet\"" is shown as
                            // HomeNet.
                            ssid = wifiInfo.getSSID().replace("SSID: ", "").replaceAll("\"", "");
                        } else {
                            ssid = "";
                        }
                        binding.testConnectionName.setText(ssid);

                        binding.idDeviceiptext.setText(Build.MODEL + "\n" + dhcpParts[1]);
                        int netmask = wifiManager.getDhcpInfo().netmask;
                        String netmaskAddr = String.format(Locale.US, "%d.%d.%d.%d", (netmask & 0xff), (netmask >> 8 & 0xff), (netmask >> 16 & 0xff),
                                (netmask >> 24 & 0xff));


                        int ipAddress = wifiInfo.getIpAddress();
                        // The gateway int is converted to dotted text by formatAddress.
                        binding.idServeriptext.setText("Gateway\n" + formatAddress(wifiManager.getDhcpInfo().gateway));
                        // Every Wi-Fi broadcast starts a new task. Its result arrives later and
                        // overwrites the public IP text.
                        new PublicIpTask().execute();
                    } else if (NetworkChecker.getConnectivityStatus(context) == ConnectivityManager.TYPE_MOBILE) {
                        // When no mobile data is available, a dialog saying so is shown.
                        if (NetworkChecker.hasRestrictedNetwork(context)) {
                            final Dialog dialog = new Dialog(context);
                            dialog.setContentView(R.layout.dialog_internet_withoutdata);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                            DialogHelper.showStyledDialog(0, dialog.getWindow(), dialog, android.R.color.transparent, false);
                            CardView card_ok = (CardView) dialog.findViewById(R.id.dialog_ok);
                            card_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                        } else {
                            Log.e(TAG, "onReceive: type mobile");
                            networkType = "Mobile";
                            // An empty operator name falls back to the dash text, so the name card
                            // is never left blank on this path.
                            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                            if (!TextUtils.isEmpty(telephonyManager.getNetworkOperatorName())) {
                                networkName = telephonyManager.getNetworkOperatorName();
                                binding.testConnectionName.setText(networkName);
                            }
                            else {
                                networkName = activity.getResources().getString(R.string.testhistory_dash);
                                binding.testConnectionName.setText(activity.getResources().getString(R.string.testhistory_dash));
                            }
                            locationPermissionTask();
                        }
                    }

                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yy hh:mm a");
                    String currentDateTime = df.format(c.getTime());
                    // The icon follows networkType, which can still hold the value from an earlier
                    // broadcast. The restricted-mobile dialog path, for example, leaves it
                    // unchanged.
                    if (networkType.equals("Wi-Fi")) {
                        Log.e(TAG, "getnetworktype: type wifi");
                        binding.testImgWifiinfo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.wifi));
                    } else if (networkType.equals("Mobile")) {
                        Log.e(TAG, "getnetworktype: type mobile");
                        // On mobile data the server-IP text shows networkStatus instead of a
                        // gateway.
                        binding.idServeriptext.setText(WifiTestFragment.this.networkStatus);
                        binding.testImgWifiinfo.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mobiledata));
                    }
                    Set<String> networkId = new HashSet<>();
                    // Any connected result shows the card, including the restricted-mobile case
                    // that also opened the dialog.
                    binding.nointernetLl.setVisibility(View.GONE);
                    binding.rootLl.setVisibility(View.VISIBLE);
                } else {
                    // Not connected: a toast plus the no-internet panel, with the main card
                    // hidden.
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    binding.nointernetLl.setVisibility(View.VISIBLE);
                    binding.rootLl.setVisibility(View.GONE);
                }
            }
        };
        activity.registerReceiver(connectivityReceiver, connectivityFilter);

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a permanent denial ("don't ask again") leads to the settings dialog; an ordinary
        // denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            String rationale = null;
            String title = null;
            String positiveButton = null;
            String negativeButton = null;

            Context context = getContext();
            // TextUtils.isEmpty(null) is always true, so each of the four strings is always loaded
            // from resources.
            if (TextUtils.isEmpty(null))
                rationale = context.getString(R.string.rationale_ask_again);
            if (TextUtils.isEmpty(null))
                title = context.getString(R.string.title_settings_dialog);
            if (TextUtils.isEmpty(null))
                positiveButton = context.getString(android.R.string.ok);
            if (TextUtils.isEmpty(null))
                negativeButton = context.getString(android.R.string.cancel);
            // Opens the app settings dialog under request code 16061.
            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(16061).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);
        // Code 288 is the plain location request. The display is refreshed before the result is
        // passed on to the permission library, which may then call onPermissionsGranted() or
        // onPermissionsDenied().
        if (requestCode == 288) {
            updateSsidDisplay();
        }
        // Passing the result on lets the library call the granted or denied callback and re-run
        // any method annotated with the matching code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code 288 is the one checked in onRequestPermissionsResult() and onPermissionsGranted()
     * to refresh the SSID text.
     */
    @AfterPermissionGranted(288)
    public void locationPermissionTask() {
        // When both permissions are held, the name is refreshed at once. Otherwise a request goes
        // out, and after a grant the annotation re-runs this method, which then takes this branch.
        if (EasyPermissions.hasPermissions(activity, LOCATION_PERMISSIONS)) {
            updateSsidDisplay();
        } else {
            Log.e(TAG, "dataUsage_CallPermissionTask: else ");

            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location), 288, LOCATION_PERMISSIONS);
        }
    }

    /**
     * Code 248 is used when the flow should also launch the speed test. On its own grant path,
     * results for it do not refresh the SSID in onRequestPermissionsResult() or
     * onPermissionsGranted().
     */
    @AfterPermissionGranted(248)
    public void locationPermissionTaskToSTartActivity() {
        if (EasyPermissions.hasPermissions(activity, LOCATION_PERMISSIONS)) {
            updateSsidDisplay();
            // Connectivity is checked again here. If it is not connected, nothing happens and no
            // toast appears; a restricted network shows the toast instead of starting the test.
            if (NetworkChecker.refreshConnectionInfo(context)) {
                if (!NetworkChecker.hasRestrictedNetwork(context)) {

                    // selectedServerName is null unless a ServerInfo was given to the constructor.
                    startActivity(new Intent(getActivity(), SpeedTestActivity.class).putExtra("SELECTEDSERVER", selectedServerName));
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Log.e(TAG, "dataUsage_CallPermissionTask: else ");

            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location), 248, LOCATION_PERMISSIONS);
        }
    }

    /**
     * Runs for every network type except "Mobile". The platform returns a placeholder SSID without
     * location permission, so this runs again whenever permission is confirmed. An empty SSID
     * shows the dash text.
     */
    public final void updateSsidDisplay() {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (!networkType.equals("Mobile")) {
            if (!TextUtils.isEmpty(wifiInfo.getSSID())) {
                networkName = wifiInfo.getSSID().replace("\"", "");
                binding.testConnectionName.setText(networkName);
            } else {
                binding.testConnectionName.setText(activity.getResources().getString(R.string.testhistory_dash));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the changeserver case assigns this.
        Intent changeServer = null;
        // every case ignores taps that come within a second of the previous one
        switch (view.getId()) {
            case R.id.changeserver:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                changeServer = new Intent(getActivity(), ServerSelectionActivity.class);
                startActivity(changeServer);
                break;
            case R.id.history:
            case R.id.historycardtop:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                historySsid = binding.testConnectionName.getText().toString();
                // ISFROMALLHISTORY is true for the top history card and false for the plain
                // history button. The SSID extra is the current name-card text.
                Intent historyIntent = new Intent(getActivity(), TestResultHistory.class).putExtra("ISFROMALLHISTORY", view.getId() == R.id.historycardtop).putExtra("ISFROMHISTORYSSID", historySsid);
                startActivity(historyIntent);
                // The interstitial is requested right after the history screen starts; the ping
                // and whoisconneted cases do the same.
                InterstitialAdManager.showInterstitial(getActivity());
                break;
            case R.id.startspeedtest:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // With the GPS provider off, only the settings prompt appears and the speed test
                // does not start. Turning location on then fires locationReceiver, which runs the
                // 288 permission path rather than the speed-test path.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    requestLocationSettings();
                } else {
                    locationPermissionTaskToSTartActivity();
                }

                break;
            case R.id.test_turnondata:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Animation pressanim = AnimationUtils.loadAnimation(activity, R.anim.pressclick);
                binding.testTurnondata.startAnimation(pressanim);
                // The dialog offers Wi-Fi settings or operator settings, and each of those closes
                // the dialog after starting the settings screen.
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_nointernet);
                dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                DialogHelper.showStyledDialog(0, dialog.getWindow(), dialog, android.R.color.transparent, false);
                CardView dialog_wifi = (CardView) dialog.findViewById(R.id.dialog_wifi);
                CardView dialog_mobile = (CardView) dialog.findViewById(R.id.dialog_mobiledata);
                CardView dialog_cancel = (CardView) dialog.findViewById(R.id.dialog_cancel);
                dialog_mobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(android.provider.Settings.ACTION_NETWORK_OPERATOR_SETTINGS));
                        dialog.cancel();
                    }
                });
                dialog_wifi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        dialog.cancel();

                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Cancel switches to the no-internet panel whatever the current connection
                        // is, until the next connectivity broadcast rebuilds the card.
                        binding.nointernetLl.setVisibility(View.VISIBLE);
                        binding.rootLl.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.tools_whois:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent whoisdnsIntent = new Intent(getActivity(), WhoisDNSActivity.class);
                startActivity(whoisdnsIntent);
                break;
            case R.id.whoisconneted:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Wifi_Detector_Fragment is started as an activity through an explicit intent.
                Intent whoIsConnetedIntent = new Intent(getActivity(), Wifi_Detector_Fragment.class);
                startActivity(whoIsConnetedIntent);
                InterstitialAdManager.showInterstitial(getActivity());
                break;
            case R.id.performpingtest:
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent pingIntent = new Intent(getActivity(), WifiPingTestActivity.class);
                startActivity(pingIntent);
                InterstitialAdManager.showInterstitial(getActivity());
                break;
        }
    }

    /**
     * Stays null unless the constructor received a ServerInfo.
     */
    public String selectedServerName = null;

    public String formatAddress(int address) {
        BigInteger addressValue = BigInteger.valueOf(
                ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN) ? Integer.reverseBytes(address) : address);
        try {
            return InetAddress.getByAddress(addressValue.toByteArray()).getHostAddress();
        } catch (UnknownHostException e) {
            Log.e("Wifi Class", "Error getting Hotspot IP address ", e);
            return "null";
        }
    }

    /**
     * An inner class, so the result goes straight into the fragment's publicIp field and the
     * binding.
     */
    public class PublicIpTask extends AsyncTask<Void, Void, String> {
        /**
         * Stays null when the fetch or the parse fails, so the null value reaches onPostExecute.
         */
        public String ip;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... params) {
            Element doc;
            try {
                // A fetch failure is logged and returns ip, which is still null at that point.
                doc = Jsoup.connect("http://www.checkip.org").get();
            } catch (IOException e) {
                e.printStackTrace();
                return ip;
            }
            try {

                // Takes the first h1 under the element with id "yourip" and uses its span text. A
                // missing element throws, is swallowed, and leaves ip null.
                ArrayList headers = doc.getElementById("yourip").select("h1");
                Element value = headers.isEmpty() ? null : (Element) headers.get(0);
                ip = value.select("span").text();
            } catch (Exception ignored) {
            }

            return ip;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // With a null result the label reads "Public IP" followed by "null".
            publicIp = result;
            binding.internetipaddress.setText("Public IP" + "\n" + publicIp);
        }
    }

    // asks the user to switch on location services
    public final void requestLocationSettings() {
        // Builds and connects a new client on every call. connect() does not block, so the
        // settings check below is issued right away.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        GoogleApiClient googleApiClient = builder.build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // A 30-second interval and a 5-second fastest interval at high accuracy; this request
        // serves only the settings check, and setAlwaysShow(true) asks the system to show its
        // enable-location dialog.
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        ArrayList<LocationRequest> list = new ArrayList<>();
        list.add(locationRequest);

        // The outcome goes to LocationSettingsListener, which receives this fragment.
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, new LocationSettingsRequest.Builder().addAllLocationRequests(list).setAlwaysShow(true).build()).setResultCallback(new LocationSettingsListener(this));
    }

    /**
     * These three client callbacks only log; the flow continues through the settings result
     * callback instead.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.e(TAG, "onConnected: " + bundle);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.e(TAG, "onConnectionSuspended: ");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed: ");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Log.e(TAG, "onPermissionsGranted: " + requestCode);
        // Only code 288 refreshes the name here. Any other code, 248 included, does nothing in
        // this method.
        if (requestCode == 288) {
            updateSsidDisplay();
        }
    }
}
