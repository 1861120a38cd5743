// Stand-in for Kotlin stdlib's ConstrainedOnceSequence: its iterator may be taken once.
package v8;

import java.util.Iterator;

public final class a_2<T> implements b_2<T> {
    private b_2<? extends T> sequence;

    public a_2(b_2<? extends T> sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<T> iterator() {
        b_2<? extends T> current = sequence;
        if (current == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        sequence = null;
        return (Iterator<T>) current.iterator();
    }
}
