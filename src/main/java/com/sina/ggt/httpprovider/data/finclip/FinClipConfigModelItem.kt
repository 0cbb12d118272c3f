/*
 * Holds seven read-only string settings; as a data class, equality compares all seven.
 */
package com.sina.ggt.httpprovider.data.finclip

data class FinClipConfigModelItem(
    val apiPrefix: String,
    val apiServer: String,
    val apmServer: String,
    val cryptType: String,
    val fingerprint: String,
    val sdkKey: String,
    val sdkSecret: String
)
