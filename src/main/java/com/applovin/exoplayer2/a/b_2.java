/*
 * Declares a listener contract whose callbacks, named a through h and overloaded by parameter
 * list, nearly all take an a_2 event-time value first, plus two nested value types. a_2 is an
 * immutable record of ten fields with value equality and a matching hash. b_3 pairs an event set
 * with a_2 values copied per key from a supplied SparseArray. Command classes such as o_2, p_2 and
 * q_2 cast their listener to b_2 before forwarding to it.
 */
package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.j.h_2;

import java.io.IOException;

/**
 * Overloads are chosen at compile time by parameter types, so a(a_2, int, long) and a(a_2, long,
 * int) are different callbacks that differ only in argument order.
 */
public interface b_2

{

    @Deprecated
    void a(a_2 eventTime);

    void a(a_2 eventTime, float value);

    void a(a_2 eventTime, int value);

    void a(a_2 eventTime, int value, int value2);

    @Deprecated
    void a(a_2 eventTime, int value, int value2, int value3, float factor);

    void a(a_2 eventTime, int value, long time);

    void a(a_2 eventTime, int value, long time, long time2);

    @Deprecated
    void a(a_2 eventTime, int value, com.applovin.exoplayer2.c.e_2 data);

    @Deprecated
    void a(a_2 eventTime, int value, com.applovin.exoplayer2.v_2 data);

    @Deprecated
    void a(a_2 eventTime, int value, String name, long time);

    void a(a_2 eventTime, long time);

    void a(a_2 eventTime, long time, int value);

    void a(a_2 eventTime, ab data, int value);

    void a(a_2 eventTime, ac data);

    void a(a_2 eventTime, ak data);

    void a(a_2 eventTime, am data);

    void a(a_2 eventTime, an.a_2 data);

    void a(a_2 eventTime, an.e_2 data, an.e_2 data2, int value);

    void a(a_2 eventTime, com.applovin.exoplayer2.c.e_2 data);

    void a(a_2 eventTime, com.applovin.exoplayer2.g.a_2 data);

    void a(a_2 eventTime, ad data, h_2 data2);

    void a(a_2 eventTime, com.applovin.exoplayer2.h.j_2 data, com.applovin.exoplayer2.h.m_2 data2);

    void a(a_2 eventTime, com.applovin.exoplayer2.h.j_2 data, com.applovin.exoplayer2.h.m_2 data2, IOException error, boolean flag);

    void a(a_2 eventTime, com.applovin.exoplayer2.h.m_2 data);

    void a(a_2 eventTime, com.applovin.exoplayer2.m.o_2 data);

    @Deprecated
    void a(a_2 eventTime, com.applovin.exoplayer2.v_2 data);

    void a(a_2 eventTime, com.applovin.exoplayer2.v_2 data, com.applovin.exoplayer2.c.h_2 data2);

    void a(a_2 eventTime, Exception error);

    void a(a_2 eventTime, Object object, long time);

    void a(a_2 eventTime, String name);

    @Deprecated
    void a(a_2 eventTime, String name, long time);

    void a(a_2 eventTime, String name, long time, long time2);

    void a(a_2 eventTime, boolean flag);

    @Deprecated
    void a(a_2 eventTime, boolean flag, int value);

    /**
     * The only callback without a leading a_2: it takes the source an and a b_3 that carries the
     * event set together with its a_2 values.
     */
    void a(an source, b_3 events);

    @Deprecated
    void b(a_2 eventTime);

    void b(a_2 eventTime, int value);

    void b(a_2 eventTime, int value, long time, long time2);

    @Deprecated
    void b(a_2 eventTime, int value, com.applovin.exoplayer2.c.e_2 data);

    void b(a_2 eventTime, com.applovin.exoplayer2.c.e_2 data);

    void b(a_2 eventTime, com.applovin.exoplayer2.h.j_2 data, com.applovin.exoplayer2.h.m_2 data2);

    @Deprecated
    void b(a_2 eventTime, com.applovin.exoplayer2.v_2 data);

    void b(a_2 eventTime, com.applovin.exoplayer2.v_2 data, com.applovin.exoplayer2.c.h_2 data2);

    void b(a_2 eventTime, Exception error);

    void b(a_2 eventTime, String name);

    @Deprecated
    void b(a_2 eventTime, String name, long time);

    void b(a_2 eventTime, String name, long time, long time2);

    void b(a_2 eventTime, boolean flag);

    void b(a_2 eventTime, boolean flag, int value);

    @Deprecated
    void c(a_2 eventTime);

    void c(a_2 eventTime, int value);

    void c(a_2 eventTime, com.applovin.exoplayer2.c.e_2 data);

    void c(a_2 eventTime, com.applovin.exoplayer2.h.j_2 data, com.applovin.exoplayer2.h.m_2 data2);

    void c(a_2 eventTime, Exception error);

    void c(a_2 eventTime, boolean flag);

    void d(a_2 eventTime);

    @Deprecated
    void d(a_2 eventTime, int value);

    void d(a_2 eventTime, com.applovin.exoplayer2.c.e_2 data);

    void d(a_2 eventTime, Exception error);

    @Deprecated
    void d(a_2 eventTime, boolean flag);

    void e(a_2 eventTime);

    void e(a_2 eventTime, int value);

    void e(a_2 eventTime, boolean flag);

    void f(a_2 eventTime);

    void f(a_2 eventTime, int value);

    void g(a_2 eventTime);

    void h(a_2 eventTime);

    /**
     * Immutable after construction: both fields are final and the map is built once in the
     * constructor.
     */
    final class b_3 {
        private final com.applovin.exoplayer2.l.m_2 a;
        private final SparseArray<a_2> b;

        /**
         * The copy is sized by events.a() and keeps only the keys produced by events.b(i) for i
         * below that bound, so extra entries in eventTimes are dropped.
         */
        public b_3(com.applovin.exoplayer2.l.m_2 events, SparseArray<a_2> eventTimes) {
            this.a = events;
            SparseArray<a_2> copy = new SparseArray<>(events.a());
            for (int i = 0; i < events.a(); i++) {
                int key = events.b(i);
                // For a key that eventTimes lacks, get returns null, and that null is passed to
                // l.a_2.b unchanged.
                copy.append(key, com.applovin.exoplayer2.l.a_2.b(eventTimes.get(key)));
            }
            this.b = copy;
        }

    }

    /**
     * Immutable value type: all ten fields are final and set once in the constructor.
     */
    final class a_2 {
        public final long a;
        public final ba_2 b;
        public final int c;
        public final com.applovin.exoplayer2.h.p_2.a_2 d;
        public final long e;
        public final ba_2 f;
        public final int g;
        public final com.applovin.exoplayer2.h.p_2.a_2 h;
        public final long i;
        public final long j;

        public a_2(long a, ba_2 b, int c, com.applovin.exoplayer2.h.p_2.a_2 d, long e, ba_2 f, int g,
                com.applovin.exoplayer2.h.p_2.a_2 h, long i, long j) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
            this.i = i;
            this.j = j;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity short-cuts to true; otherwise a null or any other class gives false.
            if (this != obj) {
                if (obj == null || a_2.class != obj.getClass()) {
                    return false;
                }
                a_2 other = (a_2) obj;
                // Primitive fields are compared first with ==, so a mismatch there returns before
                // any object comparison; Objects.equal treats two nulls as equal.
                if (this.a == other.a && this.c == other.c && this.e == other.e && this.g == other.g && this.i == other.i && this.j == other.j && Objects.equal(this.b, other.b) && Objects.equal(this.d, other.d) && Objects.equal(this.f, other.f) && Objects.equal(this.h, other.h)) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields, boxed, that equals compares, so equal instances hash
            // equally, as hash-based collections require.
            return Objects.hashCode(Long.valueOf(this.a), this.b, Integer.valueOf(this.c), this.d, Long.valueOf(this.e), this.f, Integer.valueOf(this.g), this.h, Long.valueOf(this.i), Long.valueOf(this.j));
        }
    }
}
