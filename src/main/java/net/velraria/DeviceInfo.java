/*
 * Holds an address's IP text, host name, optional MAC and a time value, and prints them in
 * toString.
 */
package net.velraria;

import java.net.InetAddress;

public class DeviceInfo {

    public String ipAddress;
    public String hostname;
    /**
     * Null until assigned, and printed as null by toString.
     */
    public String macAddress;

    public float time = 0;

    public DeviceInfo(InetAddress address) {
        this.ipAddress = address.getHostAddress();
        // getCanonicalHostName may do a reverse lookup and block; if that fails, it returns the IP
        // text.
        this.hostname = address.getCanonicalHostName();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Device{");
        sb.append("ip='").append(ipAddress).append('\'');
        sb.append(", hostname='").append(hostname).append('\'');
        sb.append(", mac='").append(macAddress).append('\'');
        sb.append(", time=").append(time);
        sb.append('}');
        return sb.toString();
    }
}
