package r4;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import fixwifi.repairtool.mywifi.R;
import model.UsagePeriod;

/**
 * Static list helpers: the usage periods of the last week, and the read-only form of a list.
 */
public final class ListUtils {

    /**
     * The usage periods of the last seven days, newest first: index 0 is today (midnight until
     * now), then each earlier day from midnight to the next midnight.
     */
    public static List<UsagePeriod> lastSevenDays(Context context) {
        List<UsagePeriod> periods = new ArrayList<>();
        Calendar end = Calendar.getInstance();
        Calendar start = (Calendar) end.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            String title = i == 0 ? context.getString(R.string.today) : format.format(start.getTime());
            periods.add(new UsagePeriod(start, end, title));
            end = start;
            start = (Calendar) start.clone();
            start.add(Calendar.DAY_OF_MONTH, -1);
        }
        return periods;
    }

    /**
     * Kotlin's optimizeReadOnlyList: an empty list or a one-element list becomes an immutable
     * one, a longer list is returned as it is.
     */
    public static <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        switch (list.size()) {
            case 0:
                return java.util.Collections.emptyList();
            case 1:
                return java.util.Collections.singletonList(list.get(0));
            default:
                return (List<T>) list;
        }
    }
}
