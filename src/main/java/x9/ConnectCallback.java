package x9;

/**
 * Told when a connect started from ConnectWifiDialog has finished, whether it worked or not.
 */
public interface ConnectCallback {
    /**
     * Called on success and on failure alike, and carries no result.
     */
    void onConnectFinished();
}
