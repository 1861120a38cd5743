package models;

import android.graphics.drawable.Drawable;

/**
 * An installed app with the bytes it received and sent in the chosen period.
 */
public class AppInfo {
    public String appName;
    public String packageName;
    public Drawable icon;
    public long rxBytes;
    public long txBytes;
}
