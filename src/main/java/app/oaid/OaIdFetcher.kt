package app.oaid

import android.content.Context

/**
 * Asks for the device's OAID (the advertising id of Chinese Android builds). The app bundles no
 * OAID provider SDK, so no id can be obtained: the callback always gets null, right away on the
 * calling thread.
 */
class OaIdFetcher(private val callback: (String?) -> Unit) {

    fun fetch(context: Context) {
        callback(null)
    }
}
