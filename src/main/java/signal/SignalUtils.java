package signal;

public class SignalUtils {

    /**
     * Wi-Fi channel of a frequency in MHz: 2.4 GHz channels are 5 MHz apart from 2407 (channel 14
     * sits alone at 2484), 5 GHz channels are 5 MHz apart from 5000.
     */
    public static int toChannel(int frequency) {
        if (frequency == 2484) {
            return 14;
        }
        if (frequency < 5000) {
            return (frequency - 2407) / 5;
        }
        return (frequency - 5000) / 5;
    }
}
