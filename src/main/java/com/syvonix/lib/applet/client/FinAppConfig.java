// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The host's applet configuration, read from
// the launch intent's JSON.
package com.syvonix.lib.applet.client;

public class FinAppConfig {
    private boolean bindAppletWithMainProcess;
    private String killAppletProcessNotice;
    private UiConfig uiConfig;

    public boolean isBindAppletWithMainProcess() {
        return bindAppletWithMainProcess;
    }

    public String getKillAppletProcessNotice() {
        return killAppletProcessNotice;
    }

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    public static class UiConfig {
        private boolean hideTransitionCloseButton;
        private FloatWindowConfig floatWindowConfig;

        public boolean isHideTransitionCloseButton() {
            return hideTransitionCloseButton;
        }

        public FloatWindowConfig getFloatWindowConfig() {
            return floatWindowConfig;
        }
    }

    /** The applet shown in a floating window of the given size (pixels) instead of full screen. */
    public static class FloatWindowConfig {
        private boolean floatMode;
        private int width;
        private int height;

        public boolean getFloatMode() {
            return floatMode;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
