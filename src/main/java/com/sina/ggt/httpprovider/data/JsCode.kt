/*
 * Wraps one optional code string, null by default, that can be reassigned.
 */
package com.sina.ggt.httpprovider.data

data class JsCode(var code: String? = null)
