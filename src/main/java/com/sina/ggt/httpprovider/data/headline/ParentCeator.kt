/*
 * Holds a user profile record; every field is nullable and defaults to null, so absent values stay
 * null.
 */
package com.sina.ggt.httpprovider.data.headline

data class ParentCeator(
        val cTime: Long? = null,
        val forbidden: Int? = null,
        val forbiddenCount: Int? = null,
        val image: String? = null,
        val nickName: String? = null,
        val sex: Int? = null,
        val status: Int? = null,
        val uTime: Long? = null,
        val userCode: String? = null
)
