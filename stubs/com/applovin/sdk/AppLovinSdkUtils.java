// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdkUtils (only runOnUiThreadDelayed).
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinSdkUtils {
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
