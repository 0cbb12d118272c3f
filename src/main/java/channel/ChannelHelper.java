package channel;

import android.content.Context;

import app.channel.ChannelUtils;

import com.soltetec.newstar.module.NBApplication;

/**
 * Re-reads the install channel: the APK's channel marker is scanned again off the main thread and
 * a channel found there is stored (ChannelUtils keeps it for getChannelId).
 */
public final class ChannelHelper {

    private ChannelHelper() {
    }

    public static void refresh() {
        Context context = NBApplication.getInstance();
        if (context == null) {
            return;
        }
        new Thread(() -> ChannelUtils.refreshChannel(context, ChannelUtils.getDefaultChannelId(context))).start();
    }
}
