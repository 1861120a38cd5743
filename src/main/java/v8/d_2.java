package v8;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public class d_2 extends x4.b_2 {
    /**
     * Wraps a single iterator as a sequence.
     */
    public static final <T> b_2<T> n(Iterator<? extends T> it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        // Every call to iterator() hands back the same iterator, so a second pass sees it already
        // used up.
        b_2<T> sequence = new b_2<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) it;
            }
        };
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // An a_2 is returned as is rather than wrapped again.
        return sequence instanceof a_2 ? sequence : new a_2<>(sequence);
    }
}
