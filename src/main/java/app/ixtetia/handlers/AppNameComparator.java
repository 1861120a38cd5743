package app.ixtetia.handlers;

import java.util.Comparator;

import models.AppInfo;
import taltetra.wifirefresh.ixtetia.Activity.DataUsageActivity;

/**
 * Comparator for sorting AppInfo objects by application name in the DataUsageActivity.
 */
public class AppNameComparator implements Comparator {
    /**
     * Compares two AppInfo objects by their application names ignoring the case.
     *
     * @param a The first AppInfo object.
     * @param b The second AppInfo object.
     * @return A negative integer, zero, or a positive integer as the first argument is less than, equal to,
     * or greater than the second.
     */
    @Override
    public int compare(Object a, Object b) {
        // This is a raw Comparator: a non-AppInfo element throws ClassCastException, and a null
        // appName on either side throws NullPointerException.
        return ((AppInfo) a).appName.compareToIgnoreCase(((AppInfo) b).appName);
    }

    /**
     * The activity argument is not kept.
     */
    public AppNameComparator(DataUsageActivity activity) {
    }
}
