// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). A domain certificate of an organisation.
package com.syvonix.lib.applet.db.entity;

public class DomainCrt {
    public String domain;
    public String crt;
    public boolean expired;
}
