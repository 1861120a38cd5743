/*
 * Wraps a name, address and pattern in a NetworkItem and appends it to the given list.
 */
package app.ixtetia.handlers;

import java.util.List;

import models.NetworkItem;

public final class NetworkItemUtils {
    public static void addNetworkItem(String name, String address, String pattern, List list) {
        list.add(new NetworkItem(name, address, pattern));
    }
}
