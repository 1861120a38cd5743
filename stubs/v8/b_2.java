// Stand-in for Kotlin stdlib's Sequence.
package v8;

import java.util.Iterator;

public interface b_2<T> {
    Iterator<T> iterator();
}
