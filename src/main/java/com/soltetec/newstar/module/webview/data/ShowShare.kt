/*
 * Holds a nullable share-visibility flag that defaults to false.
 */
package com.soltetec.newstar.module.webview.data

data class ShowShare(
    var showShare: Boolean? = false
)
