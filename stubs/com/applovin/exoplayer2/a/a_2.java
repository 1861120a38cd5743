// Stand-in for ExoPlayer's AnalyticsCollector event forwarders, a piece of ExoPlayer as bundled in the AppLovin SDK (internal, not served).
package com.applovin.exoplayer2.a;

public final class a_2 {
    public static void j(b_2.a_2 eventTime, long time, b_2 listener) {
        listener.a(eventTime, time);
    }

    public static void e0(b_2.a_2 eventTime, com.applovin.exoplayer2.ab item, int reason, b_2 listener) {
        listener.a(eventTime, item, reason);
    }

    public static void U(b_2.a_2 eventTime, int value, long time, b_2 listener) {
        listener.a(eventTime, value, time);
    }

    public static void C(b_2.a_2 eventTime, long time, int value, b_2 listener) {
        listener.a(eventTime, time, value);
    }

    // Which callback the next four reach is not known; they deliver nothing.
    public static void a0(b_2.a_2 eventTime, int value, long time, long time2, b_2 listener) {
    }

    public static void D(b_2.a_2 eventTime, int value, long time, long time2, b_2 listener) {
    }

    public static void G(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
    }

    public static void j0(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
    }
}
