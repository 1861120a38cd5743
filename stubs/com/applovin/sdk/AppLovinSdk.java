// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdk (ad service, not used for real here).
package com.applovin.sdk;

import android.content.Context;

/** Initialising only marks the SDK ready and tells the listener; nothing is fetched or shown. */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private static boolean initialized;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        initialized = true;
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public boolean isInitialized() {
        return initialized;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setMediationProvider(String provider) {
    }

    /** Set when the mediation debugger would open. */
    public boolean mediationDebuggerShown;

    public void showMediationDebugger() {
        mediationDebuggerShown = true;
    }
}
