package helper;

import app.analytics.track.EventTracker;

/**
 * Shared state of the app framework module (com.nortevio.appframework): the event tracker that its
 * screens report page events to. No tracker is registered in this build, so getEventTracker gives
 * null and callers skip the report (they call it with ?.).
 */
public final class AppFrameworkHelper {

    private static final AppFrameworkHelper INSTANCE = new AppFrameworkHelper();

    private volatile EventTracker eventTracker;

    private AppFrameworkHelper() {
    }

    public static AppFrameworkHelper getInstance() {
        return INSTANCE;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }
}
