/*
 * Event command carrying an event time and a c.e_2 value. Kind 0 forwards both to a_2.G and any
 * other kind to a_2.j0, on the listener cast to b_2.
 */
package com.applovin.exoplayer2.a;

public final class q_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final com.applovin.exoplayer2.c.e_2 e;

    public q_2(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 data, int kind) {
        this.c = kind;
        this.d = eventTime;
        this.e = data;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                a_2.G(this.d, this.e, (b_2) listener);
                return;
            default:
                a_2.j0(this.d, this.e, (b_2) listener);
                return;
        }
    }
}
