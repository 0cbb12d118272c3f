package event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks for one activity: when that activity is destroyed, the callbacks
 * unregister themselves and onActivityDestroyed() runs. The other callbacks do nothing.
 */
public class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    private final Activity target;

    public ActivityLifecycleAdapter(Activity target) {
        this.target = target;
    }

    /** The watched activity was destroyed. */
    public void onActivityDestroyed() {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == target) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            onActivityDestroyed();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
