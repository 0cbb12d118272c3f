/*
 * Holds one user's profile record. Every field is nullable and defaults to null, so keys missing
 * from a partial response stay null.
 */
package com.sina.ggt.httpprovider.data.headline

/**
 * As a data class, its equality and copy cover all nine fields.
 */
data class ReviewCeator(val cTime: Long? = null, //创建时间戳
                        val forbidden: Int? = null,
                        val forbiddenCount: Int? = null,
                        val image: String? = null, //头像
                        val nickName: String? = null, //昵称
                        val sex: Int? = null,
                        val status: Int? = null,
                        val uTime: Long? = null,
                        val userCode: String? = null)
