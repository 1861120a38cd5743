/*
 * Event command with two constructors told apart only by argument order. Tag 0 forwards to a_2.U
 * as (int, long), tag 1 to a_2.C as (long, int), each on the listener cast to b_2.
 */
package com.applovin.exoplayer2.a;

public final class o_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final int e;
    public final long f;

    public o_2(b_2.a_2 eventTime, int value, long time) {
        this.c = 0;
        this.d = eventTime;
        this.e = value;
        this.f = time;
    }

    public o_2(b_2.a_2 eventTime, long time, int value) {
        this.c = 1;
        this.d = eventTime;
        this.f = time;
        this.e = value;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                a_2.U(this.d, this.e, this.f, (b_2) listener);
                return;
            // Reached only by tag 1, since the two constructors set no other value.
            default:
                a_2.C(this.d, this.f, this.e, (b_2) listener);
                return;
        }
    }
}
