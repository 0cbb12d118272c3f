/*
 * Wraps a single id of any type, with null allowed; as a data class it compares and hashes by that
 * id.
 */
package com.sina.ggt.httpprovider.data.integral

data class IntegralCenterHasRead(val id: Any?)
