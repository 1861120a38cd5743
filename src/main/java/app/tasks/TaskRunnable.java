/*
 * Defers one of several unrelated actions into a single Runnable. An integer tag fixed by the
 * constructor picks the action, and two untyped slots carry its operands. Each constructor pairs
 * its tag with one pair of argument types, and run() switches on the tag and casts the slots back
 * to those types. The actions include wrapping a bound binder, finishing a sign-in result,
 * rescheduling, sending screen data to a remote service, queueing a runnable, draining an
 * extraction task loop, forwarding updates and reporting a task failure to a listener. The object
 * keeps no state beyond its three final fields, and case 3 may post this same instance again.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.widget.z_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import r4.a4_2;
import r4.c4_2;
import r4.e6_2;
import r4.l5_2;
import r4.l6_2;
import r4.z4_2;

import w3.i0_2;
import w3.s0_2;
import w3.t0_2;

import y5.a2_2;
import y5.c1_2;
import y5.e1_2;
import y5.f0_2;
import y5.f1_2;
import y5.h1_2;
import y5.k0_2;
import y5.k1_2;
import y5.l0_2;
import y5.l1_2;
import y5.o1_2;
import y5.v0_2;
import y5.w0_2;

import g6.b_2;
import g6.m_2;

/**
 * Holds no mutable state, so one instance can be posted or re-posted without reinitialising.
 */
public final class TaskRunnable implements Runnable {
    // Selects which of the tasks below run() performs.
    public final int type;

    /**
     * For tags 0, 8, 11, 12, 13 and 14 this slot holds the constructor's second argument, not its
     * first, and the casts in run() follow that swapped order.
     */
    public final Object first;

    /**
     * Pairs with first; for the swapped tags it holds the constructor's first argument.
     */
    public final Object second;


    public TaskRunnable(AppMeasurementDynamiteService service, androidx.appcompat.widget.k_2 callback) {
        this.type = 9;
        this.first = service;
        this.second = callback;
    }

    public TaskRunnable(AppMeasurementDynamiteService service, l4.s0_2 receiver) {
        this.type = 10;
        this.first = service;
        this.second = receiver;
    }

    public TaskRunnable(com.google.android.gms.measurement.internal.o_2 serviceClient, z4_2 screen) {
        this.type = 6;
        this.first = serviceClient;
        this.second = screen;
    }

    /**
     * The handler goes into second and the intent into first, which matches the casts in case 12.
     */
    public TaskRunnable(com.google.android.play.core.assetpacks.h_2 handler, Intent intent) {
        this.type = 12;
        this.second = handler;
        this.first = intent;
    }

    public TaskRunnable(g6.g_2 listenerHolder, m_2 task) {
        this.type = 15;
        this.first = listenerHolder;
        this.second = task;
    }

    public TaskRunnable(r4.k_2 scheduledTask, c4_2 host) {
        this.type = 3;
        this.first = scheduledTask;
        this.second = host;
    }

    public TaskRunnable(a4_2 serviceImpl, r4.b_2 property) {
        this.type = 4;
        this.first = serviceImpl;
        this.second = property;
    }

    public TaskRunnable(a4_2 serviceImpl, l6_2 appInfo) {
        this.type = 5;
        this.first = serviceImpl;
        this.second = appInfo;
    }

    public TaskRunnable(l5_2 connection, ComponentName componentName) {
        this.type = 7;
        this.first = connection;
        this.second = componentName;
    }

    public TaskRunnable(e6_2 target, Runnable runnable) {
        this.type = 8;
        this.second = target;
        this.first = runnable;
    }

    public TaskRunnable(n_2 connection, IBinder binder) {
        this.type = 0;
        this.second = connection;
        this.first = binder;
    }

    public TaskRunnable(t0_2 coordinator, u4.l_2 response) {
        this.type = 2;
        this.first = coordinator;
        this.second = response;
    }

    public TaskRunnable(y5.p_2 manager, Bundle bundle) {
        this.type = 11;
        this.second = manager;
        this.first = bundle;
    }

    public TaskRunnable(f1_2 dispatcher, e1_2 request) {
        this.type = 13;
        this.second = dispatcher;
        this.first = request;
    }

    public TaskRunnable(l1_2 notifier, k1_2 update) {
        this.type = 14;
        this.second = notifier;
        this.first = update;
    }

    /**
     * Each case casts first and second to exactly the types its constructor stored. Tag 15 is the
     * only constructor tag with no case of its own, so it is handled by default.
     */
    @Override
    public final void run() {
        switch (this.type) {
            // Stores the binder wrapper and advances state only when wrapping succeeds; both
            // failure routes report through a(0, message) instead.
            case 0:
                n_2 connection = (n_2) this.second;
                IBinder binder = (IBinder) this.first;
                // Code that synchronizes on the same connection object sees e and c change
                // together.
                synchronized (connection) {
                    if (binder != null) {
                        try {
                            connection.e = new o_2(binder);
                        } catch (RemoteException e) {
                            connection.a(0, e.getMessage());
                            // Returns before c is set or k_2 is queued, so a failed wrap leaves
                            // the connection state as it was.
                            return;
                        }
                        connection.c = 2;
                        // The follow-up work runs on h.b's executor, not inline, so it runs
                        // outside this lock.
                        connection.h.b.execute(new k_2(connection, 1));
                    } else {
                        connection.a(0, "Null service connection");
                    }
                }
                return;
            // Checks two results in turn: the outer ConnectionResult, then the nested one. Any
            // failure is passed to the callbacks' b().
            case 2:
                t0_2 coordinator = (t0_2) this.first;
                u4.l_2 response = (u4.l_2) this.second;
                ConnectionResult result = response.d;
                if (result.isSuccess()) {
                    com.google.android.gms.common.internal.n_2 resolveResponse = response.e;
                    // A successful outer result with no nested response throws
                    // NullPointerException here, so the disconnect below is skipped.
                    Objects.requireNonNull(resolveResponse, "null reference");
                    result = resolveResponse.e;
                    if (result.isSuccess()) {
                        s0_2 callbacks = coordinator.i;
                        com.google.android.gms.common.internal.IAccountAccessor account = resolveResponse.q();
                        Set<Scope> scopes = coordinator.f;
                        i0_2 signInCallbacks = (i0_2) callbacks;
                        Objects.requireNonNull(signInCallbacks);
                        // A null account or null scope set is treated as failure code 4, even
                        // though the nested result reported success.
                        if (account == null || scopes == null) {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            signInCallbacks.b(new ConnectionResult(4));
                        } else {
                            signInCallbacks.c = account;
                            signInCallbacks.d = scopes;
                            // The account and scopes are always stored in c and d, but they are
                            // forwarded to a.f only while flag e is set.
                            if (signInCallbacks.e) {
                                signInCallbacks.a.f(account, scopes);
                            }
                        }
                    } else {
                        String resultText = String.valueOf(result);
                        // The buffer is sized to the result text plus 49, enough for the
                        // 48-character prefix.
                        StringBuilder messageBuilder = new StringBuilder(resultText.length() + 49);
                        messageBuilder.append("Sign-in succeeded with resolve account failure: ");
                        messageBuilder.append(resultText);
                        Log.wtf("SignInCoordinator", messageBuilder.toString(), new Exception());
                        ((i0_2) coordinator.i).b(result);
                    }
                } else {
                    ((i0_2) coordinator.i).b(result);
                }
                // Runs after each of the three outcomes above, so the client is released whether
                // sign-in succeeded or failed.
                coordinator.h.disconnect();
                return;
            // Calls f() on the host, then either re-posts this same runnable when w3.a_2.b() is
            // true or settles the scheduled task directly.
            case 3:
                ((c4_2) this.second).f();
                if (w3.a_2.b()) {
                    ((c4_2) this.second).b().s(this);
                } else {
                    // Reads c before clearing it. For example, c=3 gives pending true, c becomes 0
                    // and b() runs once; c=0 does nothing.
                    boolean pending = ((r4.k_2) this.first).c != 0;
                    ((r4.k_2) this.first).c = 0;
                    if (pending) {
                        ((r4.k_2) this.first).b();
                    }
                }
                return;
            // Both branches look up app data for the property's c_4, which must be non-null. n()
            // is chosen when e.q() is null and r() otherwise, and neither runs if the lookup
            // returns null.
            case 4:
                ((a4_2) this.first).c.a();
                if (((r4.b_2) this.second).e.q() == null) {
                    l6_2 appData = ((a4_2) this.first).c.z(Objects.requireNonNull(((r4.b_2) this.second).c_4, "null reference"));
                    if (appData != null) {
                        ((a4_2) this.first).c.n((r4.b_2) this.second, appData);
                    }
                } else {
                    l6_2 appData = ((a4_2) this.first).c.z(Objects.requireNonNull(((r4.b_2) this.second).c_4, "null reference"));
                    if (appData != null) {
                        ((a4_2) this.first).c.r((r4.b_2) this.second, appData);
                    }
                }
                return;
            case 5:
                ((a4_2) this.first).c.a();
                e6_2 measurementService = ((a4_2) this.first).c;
                l6_2 appInfo = (l6_2) this.second;
                measurementService.b().i();
                measurementService.g();
                // Throws on a null or empty c_4, so J() is never reached without an identifier.
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appInfo.c_4);
                measurementService.J(appInfo);
                return;
            case 6:
                com.google.android.gms.measurement.internal.o_2 serviceClient = (com.google.android.gms.measurement.internal.o_2) this.first;
                com.google.android.gms.measurement.internal.e_2 remoteService = serviceClient.d;
                // With no remote service, the failure is logged and t() is not called.
                if (remoteService == null) {
                    serviceClient.a.d().f.a("Failed to send current screen to service");
                    return;
                }
                try {
                    z4_2 screen = (z4_2) this.second;
                    // A null screen is sent as code 0 with two null values, along with this app's
                    // package name.
                    if (screen == null) {
                        remoteService.l(0, null, null, serviceClient.a.a.getPackageName());
                    } else {
                        remoteService.l(screen.c, screen.a, screen.b, serviceClient.a.a.getPackageName());
                    }
                    ((com.google.android.gms.measurement.internal.o_2) this.first).t();
                    return;
                } catch (RemoteException e) {
                    ((com.google.android.gms.measurement.internal.o_2) this.first).a.d().f.b("Failed to send current screen to the service", e);
                    return;
                }
            case 7:
                com.google.android.gms.measurement.internal.o_2.w(((l5_2) this.first).e, (ComponentName) this.second);
                return;
            // a() runs on the target before the queue is touched; b().i() is then called before
            // the list is used.
            case 8:
                ((e6_2) this.second).a();
                e6_2 target = (e6_2) this.second;
                Runnable runnable = (Runnable) this.first;
                target.b().i();
                // The list is created lazily on first use, and the runnable is appended before u()
                // is called.
                if (target.p == null) {
                    target.p = new ArrayList<>();
                }
                target.p.add(runnable);
                ((e6_2) this.second).u();
                return;
            case 9:
                ((AppMeasurementDynamiteService) this.first).c_4.v().y((androidx.appcompat.widget.k_2) this.second);
                return;
            case 10:
                ((AppMeasurementDynamiteService) this.first).c_4.A().C((l4.s0_2) this.second, ((AppMeasurementDynamiteService) this.first).c_4.a());
                return;
            // The extraction loop starts only when the store's b() call with a z_2 built from the
            // bundle yields true.
            case 11:
                y5.p_2 manager = (y5.p_2) this.second;
                Bundle bundle = (Bundle) this.first;
                v0_2 store = manager.g;
                if (((Boolean) store.b(new z_2(store, bundle)))) {
                    l0_2 extractor = manager.h;
                    Objects.requireNonNull(extractor);
                    b6.f_2 logger = l0_2.k;
                    logger.a("Run extractor loop");
                    // The atomic flag j lets only one caller loop at a time; a concurrent caller
                    // logs and returns at once.
                    if (extractor.j.compareAndSet(false, true)) {
                        // Repeatedly fetches the next task from i.a() until none is left.
                        while (true) {
                            w0_2 task = null;
                            try {
                                task = extractor.i.a();
                            } catch (k0_2 e) {
                                l0_2.k.b("Error while getting next extraction task: %s", e.getMessage());
                                if (e.c >= 0) {
                                    ((a2_2) extractor.h.E()).c(e.c);
                                    extractor.a(e.c, e);
                                }
                            }
                            // Clears j before leaving so a later call can start a new loop.
                            if (task == null) {
                                extractor.j.set(false);
                                return;
                            }
                            try {
                                // Dispatches on the task's runtime class to one of six handlers, b
                                // through g. An unrecognised class is logged and skipped, and the
                                // loop goes on.
                                if (task instanceof f0_2) {
                                    extractor.b.a((f0_2) task);
                                } else if (task instanceof o1_2) {
                                    extractor.c.a((o1_2) task);
                                } else if (task instanceof c1_2) {
                                    extractor.d.a((c1_2) task);
                                } else if (task instanceof e1_2) {
                                    extractor.e.a((e1_2) task);
                                } else if (task instanceof h1_2) {
                                    extractor.f.a((h1_2) task);
                                } else if (task instanceof k1_2) {
                                    extractor.g.a((k1_2) task);
                                } else {
                                    l0_2.k.b("Unknown task type: %s", task.getClass().getName());
                                }
                            } catch (Exception e) {
                                l0_2.k.b("Error during extraction task: %s", e.getMessage());
                                ((a2_2) extractor.h.E()).c(task.b);
                                extractor.a(task.b, e);
                            }
                        }
                    } else {
                        logger.e("runLoop already looping; return");
                        return;
                    }
                } else {
                    return;
                }
            case 12:
                com.google.android.play.core.assetpacks.h_2 handler = (com.google.android.play.core.assetpacks.h_2) this.second;
                Intent intent = (Intent) this.first;
                // Passes the handler's c_4 together with the intent to b.a().
                handler.b.a(handler.c_4, intent);
                return;
            case 13:
                f1_2 dispatcher = (f1_2) this.second;
                e1_2 request = (e1_2) this.first;
                // Forwards the request's c, d and e to the dispatcher's a.b().
                dispatcher.a.b(request.c, request.d, request.e);
                return;
            case 14:
                l1_2 notifier = (l1_2) this.second;
                k1_2 update = (k1_2) this.first;
                // Forwards the update's c, e and f to the notifier's a.b().
                notifier.a.b(update.c, update.e, update.f);
                return;
            // Reached by tag 15. The listener is read while holding the holder's lock object c,
            // and when d is null no failure is delivered.
            default:
                synchronized (((g6.g_2) this.first).c) {
                    b_2 listener = (b_2) ((g6.g_2) this.first).d;
                    if (listener != null) {
                        listener.onFailure(((m_2) this.second).d());
                    }
                }
                return;
        }
    }
}
