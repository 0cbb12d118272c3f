package app.core;

import com.soltetec.newstar.module.NBApplication;

/**
 * Build app code string used in version check API
 */
public final class AppCodeHelper {

    public static String buildAppCode() {
        // Concatenated as text, not added: channel id 5 gives "1000511".
        return "1000" + NBApplication.getInstance().getChannelId() + 11;
    }
}
