// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). One applet store (name and API server).
package com.syvonix.lib.applet.client;

public class FinStoreConfig {
    private String storeName;
    private String apiServer;

    public String getStoreName() {
        return storeName;
    }

    public String getApiServer() {
        return apiServer;
    }
}
