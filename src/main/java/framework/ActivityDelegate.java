package framework;

import android.os.Bundle;

import com.nortevio.appframework.BaseActivity;

/**
 * Extra behaviour attached to a BaseActivity without subclassing it. A delegate class is
 * configured per activity key in FrameworkHelper; BaseActivity creates it through the
 * (BaseActivity) constructor and forwards its lifecycle to it.
 */
public abstract class ActivityDelegate {

    protected final BaseActivity activity;

    public ActivityDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
