package back;

import android.app.Activity;

import com.nortevio.appframework.BackHandler;

/**
 * Back navigation of one activity: pops its fragment back stack, or finishes it when empty.
 */
public class BackController {

    private final Activity activity;

    public BackController(Activity activity) {
        this.activity = activity;
    }

    public void handleBack() {
        BackHandler.performBack(activity);
    }
}
