/*
 * Wraps the list of BKCloud entries; the list is non-null but may be empty.
 */
package com.sina.ggt.httpprovider.data

data class BKCloudResult(val datas: List<BKCloud>) {
}
