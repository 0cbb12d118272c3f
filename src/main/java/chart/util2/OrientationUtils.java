/*
 * Reads and changes screen orientation and window transparency. toggleOrientation uses the
 * activity's own configuration, while isLandscape and isPortrait read the system-wide one from
 * Resources.getSystem(). setPortrait and isLandscapeLocked ignore a null or finishing activity.
 */
package chart.util2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

public class OrientationUtils {
	public static void toggleOrientation(Activity context) {
	    if (context == null) {
	        return;
        }
        // A portrait configuration requests landscape; landscape or any other value requests
        // portrait.
        final boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        context.setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public static boolean isLandscape() {
		return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean isPortrait(){
		return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * True only for an explicit SCREEN_ORIENTATION_LANDSCAPE request, such as one made by
	 * toggleOrientation; sensor-based landscape requests do not count.
	 */
	public static boolean isLandscapeLocked(Activity activity) {
		return activity != null && !activity.isFinishing() && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	}

	public static void setPortrait(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

    public static void setWindowAlpha(Window window, float alpha) {
        if (window == null) {
            return;
        }
        // alpha is written into the window's attributes and then set back, so the window applies
        // the change.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

}
