package model;

import java.util.Calendar;

/**
 * A time range whose network usage is queried, with the title its row shows.
 */
public class UsagePeriod {
    public Calendar start;
    public Calendar end;
    public String title;

    public UsagePeriod(Calendar start, Calendar end, String title) {
        this.start = start;
        this.end = end;
        this.title = title;
    }
}
