package text.search;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;

import java.util.NoSuchElementException;

public class TextSearch extends TextSearchBase {
    //region indexOfChar
    /**
     * Returns the index of the first occurrence of the character <code>c</code> in <code>charSequence</code>,
     * optionally starting from <code>startIndex</code> and optionally ignoring the case.
     * Bit 2 of <code>mask</code> resets the start index to 0, bit 4 turns case-insensitive search off.
     */
    public static int indexOfChar(CharSequence charSequence, char c, int startIndex, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        if (!ignoreCase && charSequence instanceof String) {
            // String.indexOf treats a negative startIndex as 0 and returns -1 when there is no
            // match. Other sequences take the scan below.
            startIndex = ((String) charSequence).indexOf(c, startIndex);
        } else {
            char[] chars = {c};
            if (ignoreCase || !(charSequence instanceof String)) {
                // Scans forward from max(startIndex, 0) to the last index inclusive. An empty
                // sequence gives end -1, so the loop never runs and -1 is returned.
                int index = startIndex < 0 ? 0 : startIndex;
                IntProgression range = new IntRange(index, lastIndex(charSequence));
                int end = range.getLast();
                int step = range.getStep();
                boolean hasNext = step > 0 ? index <= end : index >= end;
                if (!hasNext) {
                    index = end;
                }
                while (hasNext) {
                    int next;
                    // At the end index, the loop makes one last pass and then stops.
                    if (index == end) {
                        if (!hasNext) {
                            throw new NoSuchElementException();
                        }
                        next = index;
                        hasNext = false;
                    } else {
                        next = step + index;
                    }
                    char current = charSequence.charAt(index);
                    boolean matched = false;
                    for (int k = 0; k < chars.length; k++) {
                        if (CharsKt.equals(chars[k], current, ignoreCase)) {
                            matched = true;
                            break;
                        }
                    }
                    if (matched) {
                        return index;
                    }
                    index = next;
                }
                return -1;
            }
            char single = ArraysKt.single(chars);
            startIndex = ((String) charSequence).indexOf(single, startIndex);
        }
        return startIndex;
    }
    //endregion

    /**
     * Returns the index of the last character of the sequence.
     */
    public static final int lastIndex(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        // Returns -1 for an empty sequence.
        return charSequence.length() - 1;
    }
}
