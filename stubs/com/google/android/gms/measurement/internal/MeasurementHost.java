// Stand-in for the measurement core (context, logger, event interceptor, result sender) of Google Play services measurement (internal, not served).
package com.google.android.gms.measurement.internal;

import android.content.Context;

public abstract class MeasurementHost {
    public Context a;

    public abstract boolean a();

    public abstract Logs d();

    public abstract Interceptors v();

    public abstract Sender A();

    public static class Logs {
        public Channel f;
    }

    public interface Channel {
        void a(String message);

        void b(String message, Object value);
    }

    public interface Interceptors {
        void y(androidx.appcompat.widget.k_2 interceptor);
    }

    public interface Sender {
        void C(l4.s0_2 receiver, boolean value);
    }
}
