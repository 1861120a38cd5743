package model;

/**
 * Bytes received and sent over one network type in one period.
 */
public class UsageSummary {
    public long received;
    public long sent;

    public void setRX(long received) {
        this.received = received;
    }

    public void setTX(long sent) {
        this.sent = sent;
    }
}
