package domain

import java.util.Base64

/**
 * Reads the data field of the domain configuration response, which carries the configuration
 * JSON in Base64. Gives null for input that is empty or not Base64.
 */
object DataCodec {

    @JvmStatic
    fun decode(data: String?): String? {
        if (data.isNullOrEmpty()) return null
        return try {
            String(Base64.getMimeDecoder().decode(data), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
