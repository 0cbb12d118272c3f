package network;

import android.app.Activity;

import app.activity.ActivityStack;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.UserSessionManager;
import com.soltetec.newstar.provider.framework.NBBaseActivity;

/**
 * Ends the user's session when the server reports the token as expired.
 */
public final class SessionManager {

    private SessionManager() {
    }

    /**
     * Logs the current user out on this device (same steps as a manual logout) and tells the user on
     * the top screen that the login expired (its button opens the login page).
     */
    public static void clearSession() {
        UserSessionManager.logout2(NBApplication.getInstance());
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top instanceof NBBaseActivity) {
            ((NBBaseActivity<?>) top).showTipDialog();
        }
    }
}
