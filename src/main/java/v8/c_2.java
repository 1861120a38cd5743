/*
 * Drains a Sequence into an ArrayList in iteration order and passes it through
 * ListUtils.optimizeReadOnlyList. An infinite sequence never returns.
 */
package v8;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;
import r4.ListUtils;

public final class c_2 extends d_2 {
    public static final <T> List<T> o(Sequence<? extends T> sequence) {
        List<T> list = new ArrayList<>();
        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return ListUtils.optimizeReadOnlyList(list);
    }
}
