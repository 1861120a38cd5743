package model;

/**
 * Raw byte counts of one period, per network (mobile for SIM one, secondMobile for SIM two).
 */
public class UsageRecord {
    public String title;
    public long wifiReceived;
    public long wifiSent;
    public long mobileReceived;
    public long mobileSent;
    public long secondMobileReceived;
    public long secondMobileSent;
}
