// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). Checks an applet's API calls against the store's
// API list; with no list every API is allowed.
package com.syvonix.lib.applet.api;

import android.content.Context;

import java.util.List;

public class ApiChecker {
    private final List<Object> apiInfo;

    public ApiChecker(Context context, List<Object> apiInfo) {
        this.apiInfo = apiInfo;
    }

    public List<Object> getApiInfo() {
        return apiInfo;
    }
}
