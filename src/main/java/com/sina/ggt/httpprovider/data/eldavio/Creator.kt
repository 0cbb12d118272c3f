/*
 * Immutable creator record with every field required; isTeacher derives a flag from creatorType.
 */
package com.sina.ggt.httpprovider.data.eldavio

data class Creator(
        val cTime: Long,
        val creatorType: Int,
        val fTime: Long,
        val forbidden: Int,
        val forbiddenCount: Int,
        val image: String,
        val nickName: String,
        val sex: Int,
        val status: Int,
        val uTime: Long,
        val userCode: String
) {
    /**
     * Only creatorType 1 yields true; any other value returns false.
     */
    fun isTeacher(): Boolean = creatorType == 1
}
