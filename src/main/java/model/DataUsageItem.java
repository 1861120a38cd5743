package model;

/**
 * One data usage row, every figure already formatted for display.
 */
public class DataUsageItem {
    public String title;
    public String wifiReceived;
    public String wifiSent;
    public String wifiTotal;
    public String mobileReceived;
    public String mobileSent;
    public String mobileTotal;
    public String secondMobileReceived;
    public String secondMobileSent;
    public String simTwoTotal;
    public String allMobileTotal;
    /** Wi-Fi and mobile together. */
    public String total;
}
