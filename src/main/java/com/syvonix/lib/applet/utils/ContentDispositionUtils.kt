// Written from its caller (the applet's download API, pending/api/request/DownloadManager): the file name a
// response's Content-Disposition header gives.
package com.syvonix.lib.applet.utils

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object ContentDispositionUtils {

    private val EXTENDED = Regex("""(?i)filename\*\s*=\s*([^']*)'[^']*'([^;]+)""")
    private val PLAIN = Regex("""(?i)(?:^|;)\s*filename\s*=\s*("((?:\\.|[^"\\])*)"|[^;]+)""")

    /**
     * The file name of a Content-Disposition value: its filename* parameter (RFC 5987, percent-decoded in the
     * charset it names) when it has one, else its filename parameter (quotes removed); null for none.
     */
    @JvmStatic
    fun parseFileName(contentDisposition: String?): String? {
        if (contentDisposition.isNullOrBlank()) return null
        EXTENDED.find(contentDisposition)?.let { match ->
            val charset = match.groupValues[1].ifBlank { "UTF-8" }
            try {
                return URLDecoder.decode(match.groupValues[2].trim().replace("+", "%2B"), charset)
            } catch (e: UnsupportedEncodingException) {
                // An unknown charset: the plain parameter, if any, names the file.
            } catch (e: IllegalArgumentException) {
                // A broken escape: the same.
            }
        }
        val match = PLAIN.find(contentDisposition) ?: return null
        val quoted = match.groupValues[1].startsWith("\"")
        val name = if (quoted) match.groupValues[2].replace(Regex("""\\(.)"""), "$1") else match.groupValues[1].trim()
        return name.ifEmpty { null }
    }
}
