package com.sina.ggt.httpprovider.data.select.onekey.northcapital

/**
 * An institution type: its code and name.
 */
data class InstTypeInfo(val code: String? = null, val name: String? = null)
