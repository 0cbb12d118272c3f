package com.hyphenate.im.easeui;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat UI's shared state: the app's user-profile and settings providers, the notifier for
 * new messages, and the chat activities in the foreground (the newest last).
 */
public final class EaseUI {

    /** Looks up how a chat user is shown; null when the app knows nothing of them. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    /** The user's chat settings. */
    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    /** Plays the new-message tone and vibrates, as the settings allow. */
    public final class EaseNotifier {
        private long lastNotifyTime;

        public void vibrateAndPlayTone(EMMessage message) {
            Context context = appContext;
            if (context == null) {
                return;
            }
            // At most one alert per second.
            long now = System.currentTimeMillis();
            if (now - lastNotifyTime < 1000) {
                return;
            }
            lastNotifyTime = now;
            EaseSettingsProvider settings = getSettingsProvider();
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            if (settings.isMsgVibrateAllowed(message)) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null && vibrator.hasVibrator()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 180, 80, 120}, -1));
                    } else {
                        vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
                    }
                }
            }
            if (settings.isMsgSoundAllowed(message)) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                android.media.Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
                if (ringtone != null && !ringtone.isPlaying()) {
                    ringtone.play();
                }
            }
        }
    }

    private static final EaseUI INSTANCE = new EaseUI();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    private Context appContext;
    private EaseUserProfileProvider userProvider;
    private EaseSettingsProvider settingsProvider;
    private final EaseNotifier notifier = new EaseNotifier();
    private final List<Activity> activityList = new ArrayList<>();

    private EaseUI() {
    }

    /** Keeps the application context for the notifier. */
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    /** The app's provider; null when none was set. */
    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider provider) {
        settingsProvider = provider;
    }

    /** The app's settings, or defaults (everything allowed, speaker on) when none were set. */
    public EaseSettingsProvider getSettingsProvider() {
        if (settingsProvider == null) {
            settingsProvider = new EaseSettingsProvider() {
                @Override
                public boolean isMsgNotifyAllowed(EMMessage message) {
                    return true;
                }

                @Override
                public boolean isMsgSoundAllowed(EMMessage message) {
                    return true;
                }

                @Override
                public boolean isMsgVibrateAllowed(EMMessage message) {
                    return true;
                }

                @Override
                public boolean isSpeakerOpened() {
                    return true;
                }
            };
        }
        return settingsProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void pushActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            if (appContext == null) {
                appContext = activity.getApplicationContext();
            }
            activityList.add(activity);
        }
    }

    public void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Whether a chat screen is in the foreground. */
    public boolean hasForegroundActivities() {
        return !activityList.isEmpty();
    }
}
