package jsinterface;

import android.app.Activity;

/**
 * Object the fund pages' scripts reach as window._app_. It is bound to the hosting activity; no
 * script method is exposed on it yet, so the pages' calls to it find nothing to run.
 */
public class AppJsInterface {

    private final Activity activity;

    public AppJsInterface(Activity activity) {
        this.activity = activity;
    }
}
