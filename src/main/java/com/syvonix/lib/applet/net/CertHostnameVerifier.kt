/*
 * Verifies host names and can pin a host to a certificate kept in AppletContainer's certificate
 * store. Whitelisted hosts need a stored, parseable, unexpired certificate, while other hosts fall
 * back to OkHttp's default host name check when none is stored. A stored certificate that is used
 * must be issued for the host and appear in the peer's chain, and the session must also pass the
 * default check. The optional VerifyCallback receives onExpired for expired stored certificates
 * and onRejected for the other pinning failures.
 */
package com.syvonix.lib.applet.net

import okhttp3.internal.tls.OkHostnameVerifier
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.main.AppletContainer
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

class CertHostnameVerifier(private val callback: VerifyCallback? = null) : HostnameVerifier {

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        // If the peer is unverified, the session is null or the chain is empty, only the default
        // check runs, even for whitelisted hosts.
        val peerCertificates = try {
            session?.peerCertificateChain
        } catch (e: SSLPeerUnverifiedException) {
            e.printStackTrace()
            null
        }

        if (peerCertificates.isNullOrEmpty()) return verifyDefault(hostname, session)

        val certificateStore = AppletContainer.certificateStore()
        val domainCrt = certificateStore?.findDomainCrt(hostname)
        val inWhitelist = isHostWhitelisted(hostname)

        // Whitelisted hosts must have a stored certificate; other hosts are only checked when one exists
        if (inWhitelist) {
            if (certificateStore == null) {
                callback?.onRejected()
                return false
            }
            if (domainCrt == null) {
                callback?.onRejected()
                return false
            }

        } else {
            if (certificateStore == null) {
                return verifyDefault(hostname, session)
            }
            if (domainCrt == null) {
                return verifyDefault(hostname, session)
            }
        }

        // Missing or unparsable certificate data rejects the host whether or not it is
        // whitelisted.
        val cert = domainCrt?.toX509()
        if (cert == null) {
            callback?.onRejected()
            return false
        }
        // A non-null result ends verification here: false rejects. True comes only from an expired
        // certificate on a non-whitelisted host; it skips the chain match and leaves the decision
        // to the default check.
        val checkCertResult = checkCertificate(hostname, domainCrt, cert, inWhitelist)
        if (checkCertResult != null) {
            return checkCertResult && verifyDefault(hostname, session)
        }

        // The stored certificate has to appear in the peer's chain
        var matches = false
        for (peerCert in peerCertificates) {
            val peerCertMatches = CertificateUtils.matches(cert, peerCert)
            if (peerCertMatches) {
                matches = true
                break
            }
        }
        if (!matches) {
            callback?.onRejected()
        }

        // On a match the session is also checked by verifyDefault, so the peer's own certificate
        // must be valid for the host.
        return matches && verifyDefault(hostname, session)
    }

    /**
     * A null host name or session fails here rather than being passed to OkHostnameVerifier.
     */
    private fun verifyDefault(hostname: String?, session: SSLSession?): Boolean {
        return hostname != null && session != null && OkHostnameVerifier.INSTANCE.verify(hostname, session)
    }

    private fun isHostWhitelisted(host: String?): Boolean {
        return AppletContainer.isWhitelisted(host)
    }

    private fun DomainCrt.toX509(): X509Certificate? {
        val certificateStore = AppletContainer.certificateStore()
        val certData = certificateStore?.getCertData(this)

        return CertificateUtils.parseCertificate(certData)
    }

    /**
     * Returns a verdict only when the stored certificate alone settles the case, and null
     * otherwise so the caller goes on to match the peer chain. For example, an expired certificate
     * gives false on a whitelisted host and true elsewhere, and a certificate not issued for the
     * host gives false.
     */
    private fun checkCertificate(host: String?, domainCrt: DomainCrt, cert: X509Certificate, inWhitelist: Boolean): Boolean? {
        if (domainCrt.expired) {
            callback?.onExpired()
            return !inWhitelist
        }

        if (!OkHostnameVerifier.INSTANCE.verify(host, cert)) {
            callback?.onRejected()
            return false
        }
        return null
    }

    interface VerifyCallback {

        fun onExpired()

        fun onRejected()
    }
}
