/*
 * Immutable data class holding one nullable boxed fundId.
 */
package com.sina.ggt.httpprovider.data.select.fund

data class FundDeleteBody(val fundId: Long?)
