/*
 * Carries two nullable integer flags, isRzrq and isTong, each defaulting to 0.
 */
package com.sina.ggt.httpprovider

data class PkTags(
    val isRzrq: Int? = 0,
    val isTong: Int? = 0
)
