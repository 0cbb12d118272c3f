package helper;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Whether the operator one-tap login can be offered: it needs a ready SIM card, because the
 * operator identifies the phone number through the mobile network.
 */
public class QuickLoginChecker {

    private QuickLoginChecker() {
    }

    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
