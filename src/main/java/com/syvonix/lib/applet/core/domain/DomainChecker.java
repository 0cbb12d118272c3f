// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). Holds the domains an applet may reach (a
// temporary applet is not checked).
package com.syvonix.lib.applet.core.domain;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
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

    /** Whether the applet may send requests and open sockets to url's host. */
    public DomainCheckResult checkDomain(String url) {
        return check(url);
    }

    /** Whether the applet may upload files to url's host. */
    public DomainCheckResult checkFileDomain(String url) {
        return check(url);
    }

    /**
     * A URL with no host is refused. A temporary applet, or one whose store record lists no domains, may reach
     * any host; otherwise the host must be one the record lists (a listed entry may be a URL or a bare host; a
     * listed host also allows its subdomains).
     */
    private DomainCheckResult check(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return new DomainCheckResult(false, url, "invalid url");
        }
        if (temporary) {
            return new DomainCheckResult(true, url, null);
        }
        List<String> listed = new ArrayList<>();
        collect(appRuntimeDomain == null ? null : appRuntimeDomain.values(), listed);
        if (listed.isEmpty()) {
            return new DomainCheckResult(true, url, null);
        }
        String h = host.toLowerCase(Locale.ROOT);
        for (String entry : listed) {
            String e = entry.trim().toLowerCase(Locale.ROOT);
            String entryHost = e.contains("://") ? Uri.parse(e).getHost() : e;
            if (entryHost != null && !entryHost.isEmpty() && (h.equals(entryHost) || h.endsWith("." + entryHost))) {
                return new DomainCheckResult(true, url, null);
            }
        }
        return new DomainCheckResult(false, url, "domain not in the applet's domain list");
    }

    /** The strings in values, however deep in lists and maps. */
    private static void collect(Collection<?> values, List<String> out) {
        if (values == null) {
            return;
        }
        for (Object v : values) {
            if (v instanceof String) {
                if (!((String) v).trim().isEmpty()) {
                    out.add((String) v);
                }
            } else if (v instanceof Map) {
                collect(((Map<?, ?>) v).values(), out);
            } else if (v instanceof Collection) {
                collect((Collection<?>) v, out);
            }
        }
    }
}
