// Written from its callers (the applet's request, upload, download and socket APIs in pending/api): whether a URL's
// domain is one the open applet may reach, and why not.
package com.syvonix.lib.applet.core.domain

class DomainCheckResult(private val valid: Boolean, val url: String?, val reason: String?) {

    fun isValid(): Boolean = valid
}
