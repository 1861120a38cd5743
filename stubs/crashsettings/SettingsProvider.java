// Stand-in for SettingsProvider of Firebase Crashlytics (internal, not served).
package crashsettings;

public interface SettingsProvider {
}
