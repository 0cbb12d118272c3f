package framework;

import android.app.Activity;

/**
 * Implemented by an Application that wants to know which framework activity is in front:
 * BaseActivity reports its own resume and pause to it.
 */
public interface ActivityTracker {

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
