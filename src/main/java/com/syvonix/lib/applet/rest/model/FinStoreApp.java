// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The store's record of an applet (the
// "finStoreApp" JSON in FinAppInfo.info).
package com.syvonix.lib.applet.rest.model;

import java.util.List;
import java.util.Map;

public class FinStoreApp {
    private boolean isTemp;
    private CustomData customData;

    public boolean isTemp() { return isTemp; }
    public CustomData getCustomData() { return customData; }

    public static class CustomData {
        private Map<String, Object> appRuntimeDomain;
        private List<Object> apiInfo;
        private List<Object> menuInfo;

        public Map<String, Object> getAppRuntimeDomain() { return appRuntimeDomain; }
        public List<Object> getApiInfo() { return apiInfo; }
        public List<Object> getMenuInfo() { return menuInfo; }
    }
}
