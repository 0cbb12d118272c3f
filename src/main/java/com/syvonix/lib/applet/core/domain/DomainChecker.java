// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). Holds the domains an applet may reach (a
// temporary applet is not checked).
package com.syvonix.lib.applet.core.domain;

import java.util.Map;

public class DomainChecker {
    private final Map<String, Object> appRuntimeDomain;
    private final boolean temporary;

    public DomainChecker(Map<String, Object> appRuntimeDomain, boolean temporary) {
        this.appRuntimeDomain = appRuntimeDomain;
        this.temporary = temporary;
    }

    public Map<String, Object> getAppRuntimeDomain() { return appRuntimeDomain; }
    public boolean isTemporary() { return temporary; }
}
