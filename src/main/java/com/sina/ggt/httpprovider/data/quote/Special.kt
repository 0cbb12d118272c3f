/*
 * Data holder for a quote's abnormal-trading details and three list objects; every property is
 * nullable yet defaults to an empty string, zero or a fresh list instance.
 */
package com.sina.ggt.httpprovider.data.quote

data class Special(
    val abnormalTags: String? = "",
    val abnormalType: Int? = 0,
    val abnormalTypeDes: String? = "",
    val institutionList: InstitutionList? = InstitutionList(),
    val naturalList: NaturalList? = NaturalList(),
    val onNum: Int? = 0,
    val sgtList: SgtList? = SgtList(),
    val tradingDay: Long? = 0,
    val tradingStartDate: Long? = 0
)
