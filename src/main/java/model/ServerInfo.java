package model;

/**
 * A speed-test server: a display name and its address (host:port or URL).
 */
public class ServerInfo {
    public String name;
    public String address;

    public ServerInfo(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
