// Stand-in for CrashlyticsReport with Session.Event of Firebase Crashlytics (internal, not served).
package crashreport;

public abstract class DiscoveryAdapter {
    public abstract static class Session {
        public abstract static class Event {
        }
    }
}
