/*
 * Wraps an Iterator as a Sequence that can be iterated only once. The anonymous Sequence hands
 * back the same iterator on every call. The ConstrainedOnceSequence wrapper makes a second
 * iteration throw IllegalStateException instead of silently resuming a spent iterator.
 */
package v8;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public class d_2 extends x4.b_2 {
    public static final <T> Sequence<T> n(Iterator<? extends T> it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) it;
            }
        };
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        // A ConstrainedOnceSequence is returned as is rather than wrapped again.
        return sequence instanceof ConstrainedOnceSequence ? sequence : new ConstrainedOnceSequence<>(sequence);
    }
}
