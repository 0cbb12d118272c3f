// Written from its caller (net/CertHostnameVerifier, pending): the pinned certificates of the open applet's
// organisation, as the main process hands them over (AppletContainer.getDomainCrts).
package com.syvonix.lib.applet.net;

import android.net.Uri;

import com.syvonix.lib.applet.db.entity.DomainCrt;

import java.util.List;

public final class CertificateStore {
    private final List<DomainCrt> domainCrts;

    public CertificateStore(List<DomainCrt> domainCrts) {
        this.domainCrts = domainCrts;
    }

    /**
     * The certificate pinned for host: the entry whose domain is host, ignoring case (a domain written as a URL
     * counts by its host); null when none is.
     */
    public DomainCrt findDomainCrt(String host) {
        if (host == null || domainCrts == null) {
            return null;
        }
        for (DomainCrt crt : domainCrts) {
            if (crt == null || crt.domain == null) {
                continue;
            }
            String domain = crt.domain.trim();
            if (domain.contains("://")) {
                domain = Uri.parse(domain).getHost();
            }
            if (host.equalsIgnoreCase(domain)) {
                return crt;
            }
        }
        return null;
    }

    /** The certificate text of the entry (PEM, or the base64 of its DER bytes). */
    public String getCertData(DomainCrt crt) {
        return crt == null ? null : crt.crt;
    }
}
