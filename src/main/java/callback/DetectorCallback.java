package callback;

/**
 * Marks the screen that hosts the detected devices list (Wifi_Detector_Fragment); the device
 * adapter keeps it and its row clicks reach that screen through it.
 */
public interface DetectorCallback {
}
