// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). One applet's description, read from the launch
// intent's JSON.
package com.syvonix.lib.applet.client;

import java.util.HashMap;
import java.util.Map;

public class FinAppInfo {
    private static final FinStoreConfig DEFAULT_STORE = new FinStoreConfig();

    private String appId;
    private String appType;
    private String appVersion;
    private String md5;
    private String appTitle;
    private String appAvatar;
    private String frameworkVersion;
    private String groupId;
    private int sequence;
    private boolean isGrayVersion;
    private Map<String, Object> info;
    private FinStoreConfig finStoreConfig;
    private StartParams startParams;

    public String getAppId() { return appId; }
    public String getAppType() { return appType; }
    public String getAppVersion() { return appVersion; }
    public String getMd5() { return md5; }
    public String getAppTitle() { return appTitle; }
    public String getAppAvatar() { return appAvatar; }
    public String getFrameworkVersion() { return frameworkVersion; }
    public String getGroupId() { return groupId; }
    /** The applet version's sequence number; 0 when the launch info gives none. */
    public int getSequence() { return sequence; }
    public boolean isGrayVersion() { return isGrayVersion; }
    public Map<String, Object> getInfo() { return info; }
    /** The store the applet comes from; the default store (no name, no API server) when the launch info names none. */
    public FinStoreConfig getFinStoreConfig() { return finStoreConfig != null ? finStoreConfig : DEFAULT_STORE; }
    public StartParams getStartParams() { return startParams; }

    /** The page path and query an applet is opened with. */
    public static class StartParams {
        public String pageURL;
        public String launchParams;
        public Map<String, String> params;

        public StartParams deepCopy() {
            StartParams copy = new StartParams();
            copy.pageURL = pageURL;
            copy.launchParams = launchParams;
            copy.params = params == null ? null : new HashMap<>(params);
            return copy;
        }
    }
}
