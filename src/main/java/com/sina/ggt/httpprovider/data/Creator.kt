/*
 * Immutable record of fourteen profile fields; as a data class, all of them take part in equals,
 * hashCode, toString and copy.
 */
package com.sina.ggt.httpprovider.data

data class Creator(val cTime: Long,
                   val creatorType: Int,
                   val forbidden: Int,
                   val forbiddenCount: Int,
                   val image: String,
                   val info: String,
                   val nickName: String,
                   val sex: Int,
                   val status: Int,
                   val teacherCode: String,
                   val type: Int,
                   val uTime: Long,
                   val url: String,
                   val userCode: String
)
