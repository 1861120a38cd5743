/*
 * Measures the strength of the current Wi‑Fi connection and shows it on a speedometer gauge with a
 * coloured rating, plus a list of readings the user records. The Start card toggles a main-thread
 * loop that polls the RSSI once a second through updateSignalStrength. The Record card is enabled
 * only while that loop runs, and it appends a fresh reading to the history list. A connectivity
 * receiver registered in onCreate switches between the main layout and the no-internet layout;
 * when connected, it runs the location permission flow, which ends in loadWifiName filling in the
 * network name. The running and hasStarted flags are shared between the click handler, the back
 * press and the polling loop.
 */
package taltetra.wifirefresh.ixtetia.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.github.anastr.speedviewlib.PointerSpeedometer;

import fixwifi.repairtool.mywifi.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.wifi.adapter.SignalHistoryAdapter;

import app.ads.AdEventListener;
import app.ads.AdRevenueListener;
import app.ads.InterstitialHelper;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import app.ixtetia.handlers.DialogHelper;

import app.network.NetworkChecker;

public class WifiSignalTestActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public static final String TAG = WifiSignalTestActivity.class.getName();
    /**
     * Elapsed-realtime stamp of the last accepted tap on the turn-on-data card, used to drop
     * repeat taps that come within one second.
     */
    public long lastClickTime = 0;
    public TextView strengthText, startButtonText,connectionNameText;
    public PointerSpeedometer speedometer;
    public RecyclerView historyRecycler;
    public LinearLayout noHistoryLayout, noInternetLayout, rootLayout;
    public CardView recordCard, startCard, recyclerCard,turnOnDataCard;
    /**
     * statusText holds the rating text chosen on the last updateSignalStrength call. wifiName
     * keeps the last SSID read while the supplicant was COMPLETED, so it can outlive a disconnect.
     */
    public String statusText,wifiName;
    public Handler handler;
    public Runnable refreshTask;
    /**
     * True while refreshTask is scheduled on the handler. The Start card reads it to decide
     * between starting and stopping, and the Record card only acts when it is true.
     */
    public Boolean running = false;
    /**
     * Recorded readings, stored as the decimal string of each RSSI value in the order they were
     * taken. The list is never cleared while the activity lives.
     */
    public ArrayList<String> historyList;
    public SignalHistoryAdapter historyAdapter;
    public static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public BroadcastReceiver networkReceiver;
    /**
     * Filter for the connectivity-change broadcast; networkReceiver is registered with it in
     * onCreate and unregistered in onDestroy.
     */
    public IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");;

    /**
     * Set on every tap of the Start card, including taps that stop the test, and consulted by
     * onBackPressed to decide whether to try an interstitial first.
     */
    public boolean hasStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_signal_test);

        // The banner ad is loaded before its event and revenue listeners are attached.
        MaxAdView maxBannerAd = findViewById(R.id.adContainer);
        String adsId = maxBannerAd.getAdUnitId();
        maxBannerAd.loadAd();
        maxBannerAd.setListener(new AdEventListener());
        maxBannerAd.setRevenueListener(new AdRevenueListener());

        ImageView back = findViewById(R.id.backbtn);
        back.setOnClickListener(this);
        ImageView helpbtn = findViewById(R.id.helpbtn);
        helpbtn.setOnClickListener(this);
        turnOnDataCard = findViewById(R.id.test_turnondata);
        turnOnDataCard.setOnClickListener(this);

        TextView headerText = findViewById(R.id.headertext);
        noHistoryLayout = findViewById(R.id.nohistory_ll);
        recyclerCard = findViewById(R.id.recycler_ll);
        noInternetLayout = findViewById(R.id.nointernet_ll);
        rootLayout = findViewById(R.id.root_ll);
        strengthText = findViewById(R.id.signaltest_value_strength);
        connectionNameText = findViewById(R.id.signaltest_connection_name);
        startCard = findViewById(R.id.signaltest_card_start);
        startCard.setOnClickListener(this);
        recordCard = findViewById(R.id.signaltest_card_record);
        recordCard.setOnClickListener(this);
        // Recording starts disabled and greyed; the Start card enables it once polling begins.
        recordCard.setEnabled(false);
        recordCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.gradient_blue_1_disable));
        startButtonText = findViewById(R.id.signal_test_start);
        historyRecycler = findViewById(R.id.signaltesthistory_rv);
        speedometer = findViewById(R.id.deluxeSpeedView);

        // set limit and speed

        speedometer.setMinMaxSpeed(-80,0);
        // The gauge is set to 0, the top of its -80 to 0 scale, until a reading arrives.
        speedometer.speedTo(0);

        speedometer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        recordCard.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        startCard.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        noHistoryLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        noInternetLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));

        // list for signal value
        historyList = new ArrayList<>();

        // Bound to the main looper so refreshTask can touch views directly.
        handler = new Handler(Looper.getMainLooper());
        refreshTask = new Runnable() {
            @Override
            public void run() {

                updateSignalStrength();
                // The task reposts itself after each reading, giving one poll per second until
                // handler.removeCallbacks(refreshTask) is called on stop or in onDestroy.
                handler.postDelayed(this, 1000);


            }
        };


        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Three outcomes: a restricted network shows an informational dialog and leaves
                // the layouts as they are; a connectivity status of 1 starts the permission/SSID
                // flow and shows the main layout; anything else, including a failed refresh, falls
                // through to the toast and the no-internet layout.
                if (NetworkChecker.refreshConnectionInfo(context)) {
                    if (NetworkChecker.hasRestrictedNetwork(context)) {
                        Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.dialog_internet_withoutdata);
                        Window window = dialog.getWindow();
                        dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                        // The false argument here differs from the help dialog, which passes true.
                        DialogHelper.showStyledDialog(0, window, dialog, android.R.color.transparent, false);

                        CardView okbtn = dialog.findViewById(R.id.dialog_ok);
                        okbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    if (NetworkChecker.getConnectivityStatus(context) == 1) {
                        locationPermissionTask();
                        noInternetLayout.setVisibility(View.GONE);
                        rootLayout.setVisibility(View.VISIBLE);
                        return;
                    }



                }
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

                noInternetLayout.setVisibility(View.VISIBLE);
                rootLayout.setVisibility(View.GONE);

            }
        };
        registerReceiver(networkReceiver, connectivityFilter);

    }

    /**
     * Reads the RSSI in dBm, maps it to one of five rating bands, colours the label and the gauge
     * to match, moves the needle, and returns the raw value so the Record card can store the same
     * number that was shown.
     */
    public final int updateSignalStrength() {
        // get Rssi value

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        int rssi = wifiManager.getConnectionInfo().getRssi();


        // Bands are checked from strongest down: >= -50 excellent, -60..-51 good, -70..-61 fair,
        // -100..-71 weak, anything below -100 no signal. For example, -65 fails the first two
        // tests and lands in fair, and -105 falls through to the grey no-signal branch.
        if (rssi >= -50) {
            statusText = getResources().getString(R.string.wifiperformance_excellent);
            strengthText.setTextColor(ContextCompat.getColor(this, R.color.ssignaltest_excellent));
            speedometer.setSpeedTextColor(ContextCompat.getColor(this, R.color.ssignaltest_excellent));
            speedometer.setSpeedometerColor(ContextCompat.getColor(this, R.color.ssignaltest_excellent));
        } else if (rssi < -50 && rssi >= -60) {
            statusText = getResources().getString(R.string.wifiperformance_good);
            strengthText.setTextColor(ContextCompat.getColor(this, R.color.ssignaltest_good));
            speedometer.setSpeedTextColor(ContextCompat.getColor(this, R.color.ssignaltest_good));
            speedometer.setSpeedometerColor(ContextCompat.getColor(this, R.color.ssignaltest_good));
        } else if (rssi < -60 && rssi >= -70) {
            statusText = getResources().getString(R.string.wifiperformance_fair);
            strengthText.setTextColor(ContextCompat.getColor(this, R.color.ssignaltest_fair));
            speedometer.setSpeedTextColor(ContextCompat.getColor(this, R.color.ssignaltest_fair));
            speedometer.setSpeedometerColor(ContextCompat.getColor(this, R.color.ssignaltest_fair));
        } else if (rssi < -70 && rssi >= -100) {
            statusText = getResources().getString(R.string.wifiperformance_weak);
            strengthText.setTextColor(ContextCompat.getColor(this, R.color.ssignaltest_weak));
            speedometer.setSpeedTextColor(ContextCompat.getColor(this, R.color.ssignaltest_weak));
            speedometer.setSpeedometerColor(ContextCompat.getColor(this, R.color.ssignaltest_weak));
        } else {
            statusText = getResources().getString(R.string.wifiperformance_nosignal);
            strengthText.setTextColor(ContextCompat.getColor(this, R.color.common_text_lightgray));
            speedometer.setSpeedTextColor(ContextCompat.getColor(this, R.color.common_text_lightgray));
            speedometer.setSpeedometerColor(ContextCompat.getColor(this, R.color.common_text_lightgray));
        }
        strengthText.setText(statusText);
        Log.e(TAG, "getAllData: " + rssi);
        // show the Rssi value on the speedometer
        speedometer.speedTo(rssi);
        return rssi;
    }

    /**
     * EasyPermissions calls this method again on its own once request code 228 is fully granted,
     * so loadWifiName can run from here as well as from the callbacks below.
     */
    @AfterPermissionGranted(228)
    public void locationPermissionTask() {
        // Both fine and coarse location must be held; otherwise the rationale is shown and the
        // same request code 228 is used so the callbacks can recognise the result.
        if (EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS)) {
            loadWifiName();
        } else {
            Log.e(TAG, "dataUsage_CallPermissionTask: else ");
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_location), 228,
                    LOCATION_PERMISSIONS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e(TAG, "onPermissionsGranted: " + requestCode);
        // Only request 228 is acted on; any other granted request is just logged.
        if (requestCode == 228) {
            loadWifiName();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog is only offered when a permission was permanently denied; an
        // ordinary denial does nothing here, and the next connectivity change will ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // TextUtils.isEmpty(null) is true, so each of these four ternaries yields the string
            // resource.
            String rationale = (TextUtils.isEmpty(null)) ? getString(R.string.rationale_ask_again) : null;
            String title = (TextUtils.isEmpty(null)) ? getString(R.string.title_settings_dialog) : null;
            String positiveButtonText = (TextUtils.isEmpty(null)) ? getString(android.R.string.ok) : null;
            String negativeButtonText = (TextUtils.isEmpty(null)) ? getString(android.R.string.cancel) : null;

            new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveButtonText).setNegativeButton(negativeButtonText).setRequestCode(16061).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // loadWifiName runs before the result is forwarded, whether or not the permissions were
        // granted; the forwarding call then drives onPermissionsGranted/onPermissionsDenied and
        // the annotated method, so the name may be loaded more than once per request.
        if (requestCode == 228) {
            loadWifiName();
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * Shows the SSID of the current connection. The label is only overwritten when a non-empty
     * name is known, so it keeps its previous text when the supplicant is not COMPLETED.
     */
    public final void loadWifiName() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int rssi = wifiInfo.getRssi();

        if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
            wifiName = wifiInfo.getSSID();
            // Removes an "SSID: " prefix and every double quote; a quoted SSID such as "Home"
            // becomes Home.
            wifiName = wifiName.replace("SSID: ", "").replaceAll("\"", "");
        }
        if (!TextUtils.isEmpty(wifiName)) {
            connectionNameText.setText(wifiName);
        }




    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.helpbtn:
                Dialog dialog = new Dialog(WifiSignalTestActivity.this);
                dialog.setContentView(R.layout.dialog_signaltest_help);
                Window window = dialog.getWindow();
                dialog.getWindow().getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                DialogHelper.showStyledDialog(0, window, dialog, android.R.color.transparent, true);
                CardView okbtn = dialog.findViewById(R.id.dialog_ok);
                okbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;

            // hasStarted is set on every tap, before the branch on running.
            case R.id.signaltest_card_start:
                 hasStarted = true;
                animateCardClick(startCard);
                // Stopping restores the idle look (start label, disabled record card, grey gauge
                // at 0) and removes the pending refreshTask so the loop ends; starting enables
                // recording and schedules the first poll one second later.
                if (running) {
                    startButtonText.setText(getResources().getString(R.string.test_txt_start));
                    recordCard.setEnabled(false);
                    recordCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.gradient_blue_1_disable));
                    strengthText.setText(getResources().getString(R.string.strength));
                    speedometer.speedTo(0);
                    strengthText.setTextColor(ContextCompat.getColor(this, R.color.common_text_lightgray));
                    speedometer.setSpeedTextColor(ContextCompat.getColor(this, R.color.common_text_lightgray));
                    speedometer.setSpeedometerColor(ContextCompat.getColor(this, R.color.common_text_lightgray));
                    handler.removeCallbacks(refreshTask);
                    running = false;
                } else {
                    startButtonText.setText(getResources().getString(R.string.test_txt_stop));
                    recordCard.setEnabled(true);
                    recordCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.wifisignal_recordbtn));
                    handler.postDelayed(refreshTask, 1000);
                    running = true;
                }
                break;
            case R.id.test_turnondata:
                // Debounce: with a previous tap at 5000 ms and a new one at 5600 ms, the 600 ms
                // gap is under 1000, so the tap is ignored and lastClickTime is left unchanged.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                animateCardClick(turnOnDataCard);
                Dialog nowificustomDialog = new Dialog(WifiSignalTestActivity.this);
                nowificustomDialog.setContentView(R.layout.dialog_nowifi);
                Window wind = nowificustomDialog.getWindow();
                wind.getAttributes().windowAnimations = R.style.rateusDialogAnimation;
                DialogHelper.showStyledDialog(0, wind, nowificustomDialog, android.R.color.transparent, false);

                // CardView extends FrameLayout, so the cast results can be held as FrameLayout to
                // attach click listeners.
                FrameLayout ok = (CardView) nowificustomDialog.findViewById(R.id.dialog_ok);
                FrameLayout cancel = (CardView) nowificustomDialog.findViewById(R.id.dialog_cancel);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // OK opens the system Wi‑Fi settings screen and closes the dialog.
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        nowificustomDialog.cancel();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nowificustomDialog.dismiss();
                        // Cancel also forces the no-internet layout, whatever the current
                        // connection state.
                        noInternetLayout.setVisibility(View.VISIBLE);
                        rootLayout.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.signaltest_card_record:
                animateCardClick(recordCard);
                // Taps while the test is stopped are ignored, although the card is also disabled
                // in that state.
                if (running) {
                    // Takes a fresh reading rather than reusing the last polled one, which also
                    // refreshes the gauge and label.
                    int strength = updateSignalStrength();
                    historyList.add(String.valueOf(strength));
                    // A new adapter and layout manager are built on every recording over the same
                    // list, then the view scrolls to the newest entry at index size - 1.
                    historyAdapter = new SignalHistoryAdapter(this, historyList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    historyRecycler.setLayoutManager(layoutManager);
                    historyRecycler.setAdapter(historyAdapter);
                    historyRecycler.smoothScrollToPosition(historyRecycler.getAdapter().getItemCount() - 1);
                    historyAdapter.notifyDataSetChanged();
                    // Swaps the empty-state layout for the list card depending on whether the
                    // history holds any readings.
                    if (historyList!=null && !historyList.isEmpty()) {
                        recyclerCard.setVisibility(View.VISIBLE);
                        noHistoryLayout.setVisibility(View.GONE);
                        Log.e(TAG, "toggleEmptyView: if");
                    } else {
                        recyclerCard.setVisibility(View.GONE);
                        noHistoryLayout.setVisibility(View.VISIBLE);
                        Log.e(TAG, "toggleEmptyView: else");
                    }
                    break;

                }

        }


    }

    /**
     * Plays the press animation on the tapped card; it is called before each card's action and has
     * no effect on the action itself.
     */
    public void animateCardClick(CardView cardView) {

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.pressclick);
        cardView.startAnimation(myAnim);



    }

    @Override
    public void onBackPressed() {
        // Once a test has been started, the first back press tries an interstitial; if showAd
        // returns true the press is consumed and the activity stays. If it returns false, the flag
        // is cleared and the press goes through to the normal back handling.
        if (hasStarted) {
            boolean result = InterstitialHelper.createRateUsDialog(WifiSignalTestActivity.this).showAd(this, true);
            if (!result) { // no Ad
                hasStarted = false;

            } else { // on showAd mode
                return;
            }
        }
        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling loop so refreshTask cannot run against a destroyed activity.
        handler.removeCallbacks(refreshTask);

        // The receiver is unregistered here to match the registration made in onCreate.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }



    }

}
