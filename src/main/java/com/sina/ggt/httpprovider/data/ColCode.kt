/*
 * Request data made of column codes with an optional page size and sort timestamp.
 */
package com.sina.ggt.httpprovider.data

data class ColCode(var columnCodes: MutableList<String>, var pageSize: Int? = 20, var sortTimestamp: Long? = 0);
