package model;

/**
 * One network in range, as the channel analysis list shows it. frequency and channel are numeric
 * strings; color is the colour the row is drawn in.
 */
public class WifiNetwork {
    public boolean expanded = false;
    public String ssid;
    public String bssid;
    public String frequency;
    public String strength;
    public String capabilities;
    public String channel;
    public int color;

    public WifiNetwork(String ssid, String bssid, String frequency, String strength, String capabilities, String channel, int color) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.frequency = frequency;
        this.strength = strength;
        this.capabilities = capabilities;
        this.channel = channel;
        this.color = color;
    }
}
