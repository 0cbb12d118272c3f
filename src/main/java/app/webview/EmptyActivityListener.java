package app.webview;

import android.app.Activity;

import app.user.UserHelper;

// User change listener that does nothing
public final class EmptyActivityListener implements UserHelper.UserChangeListener {
    /**
     * The activity argument is ignored, and no reference to it is kept.
     */
    public EmptyActivityListener(Activity activity) {
    }
}
