package model;

/**
 * A device found on the Wi-Fi network: its name, IP, MAC (null when unknown) and host address.
 */
public class WifiEntry {
    public String name;
    public String ip;
    public String mac;
    public String address;

    public WifiEntry(String name, String ip, String mac, String address) {
        this.name = name;
        this.ip = ip;
        this.mac = mac;
        this.address = address;
    }
}
