// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdkConfiguration (holds nothing here).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
