/*
 * Samples traffic counters every second on a Timer and splits them into mobile traffic and the
 * remainder, which is treated as Wi-Fi. It broadcasts upload and download rates and a
 * signal-strength reading as plain intents. A NetworkChangeReceiver registered in onCreate keeps
 * noNetwork and networkType current. Each timer tick posts its work to handler, which is bound to
 * the looper of the thread that built the service, so the counters and these fields are only
 * touched there. onStartCommand creates the timer only once; onDestroy cancels it and unregisters
 * the receiver.
 */
package taltetra.wifirefresh.ixtetia.Services;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import utils.NetworkUtils;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class RMyService extends Service {

    public boolean noNetwork;
    public NetworkChangeReceiver networkReceiver;
    public Timer speedTimer;
    public WifiManager wifiManager;
    public final Handler handler = new Handler();
    /**
     * This value is both the timer period and the divisor in every rate, so each rate assumes
     * ticks are exactly one second apart.
     */
    public double sampleIntervalMs = 1000.0;
    public long lastMobileRx = 0;
    public long lastMobileTx = 0;
    public long lastWifiRx = 0;
    public long lastWifiTx = 0;
    /**
     * Stays -1 until the first network broadcast arrives. The receiver then sets 2, 0 or 1 when
     * getConnectionType returns 1, 2 or 0.
     */
    public int networkType = -1;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check keeps a single timer across repeated starts. The baselines are read just
        // before the first tick, which runs with no delay.
        if (speedTimer == null) {
            lastMobileRx = TrafficStats.getMobileRxBytes();
            lastMobileTx = TrafficStats.getMobileTxBytes();
            // Everything that is not mobile traffic is counted as Wi-Fi here and in every sample.
            lastWifiRx = TrafficStats.getTotalRxBytes() - lastMobileRx;
            lastWifiTx = TrafficStats.getTotalTxBytes() - lastMobileTx;
            long totalRx = TrafficStats.getTotalRxBytes();
            long totalTx = TrafficStats.getTotalTxBytes();
            speedTimer = new Timer();
            speedTimer.scheduleAtFixedRate(new SpeedSampleTask(), 0, (long) sampleIntervalMs);
        }
        // On a sticky restart the intent is null, but this method never reads it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (speedTimer != null) {
            speedTimer.cancel();
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int network = NetworkUtils.getConnectionType(context);
            // Any other return value leaves networkType and noNetwork unchanged.
            switch (network) {
                case 1: // wifi
                    networkType = 2;
                    String ssid = wifiManager.getConnectionInfo().getSSID();
                    noNetwork = false;
                    return;
                case 2: // mobile
                    networkType = 0;
                    noNetwork = false;
                    return;
                case 0: // disconnected
                    networkType = 1;
                    // While this is true, the rate broadcasts are skipped, but a strength intent
                    // is still sent on every tick.
                    noNetwork = true;
                    return;
                default:
                    return;
            }

        }
    }


    public RMyService() {
        new DecimalFormat("0");
        new DecimalFormat("0.0");
        new DecimalFormat("0");
    }

    /**
     * Runs on the Timer's own thread and only posts the real work to handler.
     */
    public class SpeedSampleTask extends TimerTask {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getApplicationContext();
                    // The baselines are not updated while there is no network, so the first tick
                    // after reconnecting counts all bytes since the last connected tick as one
                    // second of traffic.
                    if (!noNetwork) {
                        long totalRx = TrafficStats.getTotalRxBytes();
                        long totalTx = TrafficStats.getTotalTxBytes();
                        long mobileRx = TrafficStats.getMobileRxBytes();
                        long mobileTx = TrafficStats.getMobileTxBytes();
                        long wifiRx = TrafficStats.getTotalRxBytes() - mobileRx;
                        long wifiTx = TrafficStats.getTotalTxBytes() - mobileTx;
                        long mobileRxDiff = mobileRx - lastMobileRx;
                        long mobileTxDiff = mobileTx - lastMobileTx;
                        long wifiRxDiff = wifiRx - lastWifiRx;
                        long wifiTxDiff = wifiTx - lastWifiTx;
                        // The difference is multiplied in long arithmetic before the double
                        // division. Example: a Wi-Fi receive delta of 250000 gives
                        // 250000*1000/1000.0 = 250000.0 bytes/s.
                        double mobileRxBps = ((mobileRxDiff * 1000L) / sampleIntervalMs);
                        double mobileTxBps = ((mobileTxDiff * 1000L) / sampleIntervalMs);
                        double wifiRxBps = ((wifiRxDiff * 1000L) / sampleIntervalMs);
                        double wifiTxBps = ((wifiTxDiff * 1000L) / sampleIntervalMs);
                        lastMobileRx = mobileRx;
                        lastMobileTx = mobileTx;
                        lastWifiRx = wifiRx;
                        lastWifiTx = wifiTx;
                        Intent upIntent = new Intent();
                        upIntent.setAction("ACTION_UPDATE_SPEED_UP");
                        // The larger of the Wi-Fi and mobile rates is sent. When the two are
                        // equal, for example both 0 on an idle tick, neither branch matches and
                        // the intent goes out without the extra.
                        if (wifiTxBps >= 0.0d && wifiTxBps > mobileTxBps) {
                            upIntent.putExtra("VALUE_SPEED_UP", wifiTxBps);
                        } else if (mobileTxBps >= 0.0d && wifiTxBps < mobileTxBps) {
                            upIntent.putExtra("VALUE_SPEED_UP", mobileTxBps);
                        }
                        sendBroadcast(upIntent);
                        Intent downIntent = new Intent();
                        downIntent.setAction("ACTION_UPDATE_SPEED_DOWN");
                        // Same selection as for upload: an equal pair of rates sends the intent
                        // without the extra.
                        if (wifiRxBps >= 0.0d && wifiRxBps > mobileRxBps) {
                            downIntent.putExtra("VALUE_SPEED_DOWN", wifiRxBps);
                            Math.round(wifiRxBps / 1024.0d);
                        } else if (mobileRxBps >= 0.0d && wifiRxBps < mobileRxBps) {
                            downIntent.putExtra("VALUE_SPEED_DOWN", mobileRxBps);
                        }
                        sendBroadcast(downIntent);
                    }
                    final Context mContext = getApplicationContext();
                    Intent mIntent = new Intent();
                    mIntent.setAction("STRENGTH_OF_NETWORK");
                    // For Wi-Fi, the reading is the RSSI of the current connection.
                    if (networkType == 2) {
                        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(WIFI_SERVICE);
                        int strength = mWifiManager.getConnectionInfo().getRssi();
                        int wifiFreq = mWifiManager.getConnectionInfo().getFrequency();
                        mIntent.putExtra("STRENGTH_OF_NETWORK", strength);

                    } else if (networkType == 0) {
                        TelephonyManager mAndroidCellular = (TelephonyManager) mContext.getSystemService(TELEPHONY_SERVICE);

                        // Without fine-location permission, the tick ends here and no strength
                        // intent is sent; the rate intents have already gone out.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        try {
                            // GSM is tried first. A ClassCastException means the first cell is
                            // another type, read as LTE when it is one. Any other type, or a null
                            // or empty list, sends nothing.
                            if (mAndroidCellular.getAllCellInfo() != null && mAndroidCellular.getAllCellInfo().size() > 0) {
                                android.telephony.CellInfoGsm mCellInfoGSM = (android.telephony.CellInfoGsm) mAndroidCellular.getAllCellInfo().get(0);

                                mIntent.putExtra("STRENGTH_OF_NETWORK", mCellInfoGSM.getCellSignalStrength().getDbm());
                                sendBroadcast(mIntent);
                            }
                            // This return skips the final sendBroadcast, so the GSM reading is
                            // sent only once and a null or empty list sends nothing.
                            return;
                        } catch (ClassCastException e) {
                            if (mAndroidCellular.getAllCellInfo() == null || mAndroidCellular.getAllCellInfo().size() <= 0) {
                                return;
                            }
                            if (!(mAndroidCellular.getAllCellInfo().get(0) instanceof android.telephony.CellInfoLte)) {
                                return;
                            }
                            // This cell was just checked with instanceof, so the cast cannot fail;
                            // the LTE reading is sent by the sendBroadcast after the catch.
                            android.telephony.CellInfoLte mCellInfoLTE = (android.telephony.CellInfoLte) mAndroidCellular.getAllCellInfo().get(0);

                            mIntent.putExtra("STRENGTH_OF_NETWORK", mCellInfoLTE.getCellSignalStrength().getDbm());
                        }
                    } else {
                        // Covers the disconnected state and the -1 value before any broadcast, so
                        // listeners still get a reading of 0.
                        mIntent.putExtra("STRENGTH_OF_NETWORK", 0);
                    }
                    sendBroadcast(mIntent);
                }
            });
        }


    }
}
