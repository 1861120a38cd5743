/*
 * Works out the connection type, the local IP, the Wi-Fi gateway address and the public IP,
 * keeping the last results in static fields shared by all callers. getConnectivityStatus
 * classifies the active network, and refreshConnectionInfo uses it to choose the Wi-Fi or mobile
 * address path. refreshConnectionInfo blocks the calling thread until PublicIpFetcher finishes.
 * hasRestrictedNetwork separately reports an active network without a validated internet
 * capability.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import taltetra.wifirefresh.ixtetia.Classes.PublicIpFetcher;

public class NetworkChecker {
    /**
     * Public IP from the last refresh, or null when that fetch failed.
     */
    public static String futureResult;
    /**
     * Local IPv4 address from the last refresh: the Wi-Fi address, or on mobile the first
     * non-loopback IPv4 found, which can be null.
     */
    public static String ipAddress;
    /**
     * Keeps its previous value on mobile or when the gateway conversion fails.
     */
    public static String hotspotIp;

    /**
     * Returns true after a refresh on a Wi-Fi or mobile connection, and false when no networks
     * exist or neither type is connected.
     */
    public static boolean refreshConnectionInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        Network[] allNetworks = connectivityManager.getAllNetworks();
        if (allNetworks.length <= 0) {
            return false;
        }
        // Uses whichever network getAllNetworks lists first, which need not be the active one.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[0]);
        Log.e("v9.b", "isConnect:fff " + getConnectivityStatus(context) + networkInfo.getState());
        // Passes for Wi-Fi, or for mobile when that first network is also connected; status 3
        // always returns here.
        if (getConnectivityStatus(context) != 1 && (getConnectivityStatus(context) != 0 || !networkInfo.isConnected())) {
            return false;
        }
        // The fetch runs on its own thread, but future.get() waits with no timeout until it
        // completes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future future = executor.submit(new PublicIpFetcher());
        String localIp = null;
        String publicIp = null;
        try {
            // Any failure, including interruption, leaves publicIp null.
            publicIp = (String) future.get();
        } catch (Exception unused) {
        }
        // Shuts down the one-off executor so its thread can end.
        executor.shutdown();
        futureResult = publicIp;
        // The status is read again here; if the network changed since the check above, the else
        // branch returns false after futureResult was already stored.
        if (getConnectivityStatus(context) == 1) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            int gateway = wifiManager.getDhcpInfo().gateway;
            // bring the gateway address into network byte order before converting it
            if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
                gateway = Integer.reverseBytes(gateway);
            }
            byte[] byteArray = BigInteger.valueOf(gateway).toByteArray();
            try {
                hotspotIp = InetAddress.getByAddress(byteArray).getHostAddress();
            } catch (UnknownHostException e) {
                Log.e("Wifi Class", "Error getting Hotspot IP address ", e);
            }
            int wifiIp = connectionInfo.getIpAddress();
            // The first octet sits in the low byte, so shifts of 0, 8, 16 and 24 give the octets
            // in order: 0x0101A8C0 reads as 192.168.1.1. The mask with 255 removes sign extension
            // from the top octet.
            ipAddress = (wifiIp & 255) + "." + ((wifiIp >> 8) & 255) + "." + ((wifiIp >> 16) & 255) + "." + ((wifiIp >> 24) & 255);
        } else if (getConnectivityStatus(context) == 0) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            try {
                // Stops at the first non-loopback IPv4 address with text, in the order the system
                // lists interfaces and addresses.
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                search:
                while (true) {
                    if (!networkInterfaces.hasMoreElements()) {
                        break;
                    }
                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                    while (true) {
                        if (!inetAddresses.hasMoreElements()) {
                            break;
                        }
                        InetAddress address = inetAddresses.nextElement();
                        if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                            String hostAddress = address.getHostAddress();
                            if (!TextUtils.isEmpty(hostAddress)) {
                                localIp = hostAddress;
                                // The labelled break leaves both loops at once.
                                break search;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An enumeration failure leaves localIp null, and it is stored as is.
                Log.e("IP Address", "getLocalIpAddress", e);
            }
            ipAddress = localIp;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns 1 for a connected Wi-Fi network, 0 for connected mobile, and 3 when there is no
     * network, it is disconnected or it is any other type, such as Ethernet.
     */
    public static int getConnectivityStatus(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            Log.e("v9.b", "getConnectivityStatus: " + activeNetworkInfo.isConnectedOrConnecting() + activeNetworkInfo.isAvailable() + activeNetworkInfo.isConnected());
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                Log.e("v9.b", "getConnectivityStatus: 2 ");
                return 0;
            }
        }
        return 3;
    }

    /**
     * True when the active network lacks the INTERNET or VALIDATED capability, for example behind
     * a captive portal before sign-in; false when there is no active network.
     */
    public static boolean hasRestrictedNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork != null) {
            return (connectivityManager.getNetworkCapabilities(activeNetwork).hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && connectivityManager.getNetworkCapabilities(activeNetwork).hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) ? false : true;
        }
        return false;
    }
}
