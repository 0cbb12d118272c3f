/*
 * Supplies a source string, which RefererHolder.RefererHelper.setValue stores as the Referer
 * header value.
 */
package app.referer

interface OssSource {
    fun getSource(): String
}
