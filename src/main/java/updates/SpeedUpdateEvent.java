package updates;

import taltetra.wifirefresh.ixtetia.Services.NotifcationIndicatorService;

/**
 * Posted on the EventBus each time the speed notification service refreshes the connection info.
 */
public class SpeedUpdateEvent {
    public final NotifcationIndicatorService service;
    public final long time;

    /**
     * Subscribers get the service instance itself, not a snapshot of its values.
     */
    public SpeedUpdateEvent(NotifcationIndicatorService service, long time) {
        this.service = service;
        this.time = time;
    }
}
