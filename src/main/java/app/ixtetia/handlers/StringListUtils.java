/*
 * Appends the pattern to the list and returns a new, empty StringBuilder.
 */
package app.ixtetia.handlers;

import java.util.List;

public final class StringListUtils {
    public static StringBuilder appendToList(List list, String pattern) {
        list.add(pattern);
        return new StringBuilder();
    }
}
