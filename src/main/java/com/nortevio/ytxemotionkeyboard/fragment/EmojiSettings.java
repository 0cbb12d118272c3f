package com.nortevio.ytxemotionkeyboard.fragment;

/** Switches of the emoji panel. The long-press preview is off unless turned on. */
public final class EmojiSettings {
    private static volatile boolean previewEnabled;

    private EmojiSettings() {
    }

    public static boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public static void setPreviewEnabled(boolean enabled) {
        previewEnabled = enabled;
    }
}
