/*
 * Event command storing an event time, an int and two longs. The caller-supplied kind picks the
 * target: 0 forwards to a_2.a0, any other value to a_2.D, with the same arguments in the same
 * order.
 */
package com.applovin.exoplayer2.a;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final int e;
    public final long f;
    public final long g;

    public p_2(b_2.a_2 eventTime, int value, long time, long time2, int kind) {
        // Unlike o_2, the tag comes from the caller, so any nonzero kind reaches D.
        this.c = kind;
        this.d = eventTime;
        this.e = value;
        this.f = time;
        this.g = time2;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                a_2.a0(this.d, this.e, this.f, this.g, (b_2) listener);
                return;
            default:
                a_2.D(this.d, this.e, this.f, this.g, (b_2) listener);
                return;
        }
    }
}
