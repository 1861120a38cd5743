// Stand-in for SettingsController with its settings of Firebase Crashlytics (internal, not served); maxEvents is Crashlytics' default 8.
package crashsettings;

public class SettingsController implements SettingsProvider {
    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        private final SessionSettings sessionSettings = new SessionSettings();

        public SessionSettings getSessionSettings() {
            return sessionSettings;
        }
    }

    public static class SessionSettings {
        public int maxEvents = 8;
    }
}
