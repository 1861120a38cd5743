// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings (only setDataProcessingOptions).
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
