/*
 * Packs one of three argument sets behind the tag c and serves two callback interfaces. invoke
 * forwards an event time and a long to a_2.j on a b_2 listener. apply runs SQLite work on the
 * database passed in: tag 1 prunes old event rows, and the default branch updates or inserts a
 * transport context's next request time.
 */
package com.applovin.exoplayer2.a;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

public final class j_2 implements com.applovin.exoplayer2.l.p_2.a_2, n3.l_2.b_2 {
    /**
     * 0, 1 or 2, fixed by the constructor that ran; it alone picks the branch in apply.
     */
    public final int c;
    public final long e;
    public final Object d;

    public j_2(b_2.a_2 eventTime, long time) {
        this.c = 0;
        this.d = eventTime;
        this.e = time;
    }

    public j_2(n3.l_2 store, long cutoffMs) {
        this.c = 1;
        this.d = store;
        this.e = cutoffMs;
    }

    public j_2(long nextRequestMs, f3.r_2 context) {
        this.c = 2;
        this.e = nextRequestMs;
        this.d = context;
    }

    @Override
    public void invoke(Object listener) {
        // Expects the tag-0 fields; the listener must implement b_2.
        a_2.j((b_2.a_2) this.d, this.e, (b_2) listener);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.c) {
            case 1: {
                n3.l_2 store = (n3.l_2) this.d;
                long cutoffMs = this.e;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Objects.requireNonNull(store);
                // One argument bounds both the count and the delete, so the rows counted are the
                // rows removed; a cutoff of 5000 covers rows with timestamp_ms below 5000.
                String[] args = {String.valueOf(cutoffMs)};
                n3.l_2.S(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new n3.k_2(store, 0));
                // Returns the number of deleted rows, boxed as an Integer.
                return database.delete("events", "timestamp_ms < ?", args);
            }
            default: {
                long nextRequestMs = this.e;
                f3.r_2 context = (f3.r_2) this.d;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                ContentValues contentValues = new ContentValues();
                contentValues.put("next_request_ms", Long.valueOf(nextRequestMs));
                // Insert the row when no existing transport context was updated
                if (database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{context.b(), String.valueOf(q3.a_2.a(context.d()))}) < 1) {
                    // The key columns are added only for the insert, since the update already
                    // matched on them; next_request_ms is in the values for both paths.
                    contentValues.put("backend_name", context.b());
                    contentValues.put("priority", Integer.valueOf(q3.a_2.a(context.d())));
                    database.insert("transport_contexts", null, contentValues);
                }
                return null;
            }
        }
    }
}
