package network;

import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.UserSessionManager;

/**
 * Ends the user's session when the server reports the token as expired.
 */
public final class SessionManager {

    private SessionManager() {
    }

    /**
     * Logs the current user out on this device (same steps as a manual logout).
     */
    public static void clearSession() {
        UserSessionManager.logout2(NBApplication.getInstance());
    }
}
