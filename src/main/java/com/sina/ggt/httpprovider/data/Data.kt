/*
 * Immutable pair of two name strings, compared by both values together.
 */
package com.sina.ggt.httpprovider.data

data class Data(val fileName: String, val fullName: String)
