/*
 * Holds three values for one of two uses. c() calls owner.d.b with the context and the count plus
 * one. invoke passes an event time, an ab item and an int to a_2.e0 on a b_2 listener.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab;

public final class k_2 implements com.applovin.exoplayer2.l.p_2.a_2, o3.b_2.a_2 {
    public final Object c;
    public final Object d;
    public final int e;

    @Override
    public Object c() {
        m3.e_2 owner = (m3.e_2) this.c;
        f3.r_2 context = (f3.r_2) this.d;
        int count = this.e;
        // A stored count of 2 is passed on as 3.
        owner.d.b(context, count + 1);
        return null;
    }

    public k_2(m3.e_2 owner, f3.r_2 context, int count) {
        this.c = owner;
        this.d = context;
        this.e = count;
    }

    public k_2(b_2.a_2 eventTime, ab item, int value) {
        this.c = eventTime;
        this.d = item;
        this.e = value;
    }

    @Override
    public void invoke(Object listener) {
        a_2.e0((b_2.a_2) this.c, (ab) this.d, this.e, (b_2) listener);
    }
}
