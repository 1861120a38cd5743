// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdkSettings (settings are accepted and ignored).
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verbose) {
    }

    public void setTestDeviceAdvertisingIds(List<String> ids) {
    }
}
