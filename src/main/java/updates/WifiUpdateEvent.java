package updates;

import taltetra.wifirefresh.ixtetia.Services.NotifcationWifiService;

/**
 * Posted on the EventBus each time the Wi-Fi notification service refreshes the connection info.
 */
public class WifiUpdateEvent {
    public final NotifcationWifiService service;
    public final long time;

    /**
     * Subscribers get the service instance itself, not a snapshot of its values.
     */
    public WifiUpdateEvent(NotifcationWifiService service, long time) {
        this.service = service;
        this.time = time;
    }
}
