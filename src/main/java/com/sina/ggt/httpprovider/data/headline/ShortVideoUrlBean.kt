/*
 * Exposes the first entry of a URL list as videoUrl.
 */
package com.sina.ggt.httpprovider.data.headline

data class ShortVideoUrlBean(
        val urls: List<String>) {

    val videoUrl: String
        get() {
            // An empty list gives "" instead of failing on urls[0].
            return if (urls.isEmpty()) {
                ""
            } else {
                urls[0]
            }
        }
}
