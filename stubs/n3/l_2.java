// Stand-in for SQLiteEventStore with its Function (b_2) of Google's datatransport runtime (internal, not served).
package n3;

import android.database.Cursor;

public class l_2 {
    public interface b_2<T, U> {
        U apply(T input);
    }

    public static Object S(Cursor cursor, b_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
