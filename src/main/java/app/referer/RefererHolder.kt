/*
 * Holds the Referer header name and its value for the whole process. RefererHelper is the only way
 * to set the value, from a plain string or from an OssSource. It is also how both the name and the
 * value are read back.
 */
package app.referer

object RefererHolder {
    private var refererValue: String = ""
    val REFERER_KEY: String = "Referer"

    /**
     * Exposes the nested object, which is the only code that can reach the private setter.
     */
    val helper = RefererHelper

    private fun setRefererValue(value: String) {
        refererValue = value
    }

    object RefererHelper {
        fun setValue(oss: OssSource) {
            setRefererValue(oss.getSource())
        }

        fun setValue(value: String) {
            setRefererValue(value)
        }

        val key: String
            get() = RefererHolder.REFERER_KEY

        val value: String
            get() = RefererHolder.refererValue
    }
}
