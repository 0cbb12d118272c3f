package app.loading;

import android.os.SystemClock;

/**
 * Times the app's loading: start() marks the moment the splash screen begins (after the user
 * protocol is agreed).
 */
public final class AppLoadingTimer {

    private static final AppLoadingTimer INSTANCE = new AppLoadingTimer();

    private long startTime;

    private AppLoadingTimer() {
    }

    public static AppLoadingTimer getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }
}
