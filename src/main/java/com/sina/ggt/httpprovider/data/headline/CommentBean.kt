/*
 * Holds one comment with integer flags; the helper methods count only 1 as true, so a null or 0
 * flag reads as false.
 */
package com.sina.ggt.httpprovider.data.headline

data class CommentBean(
    val createTime: Long? = null,
    val isAuthor: Int? = null,
    var isSupport: Int? = null,
    val newsId: String? = null,
    val parentCeator: ParentCeator? = null,
    val parentContext: String? = null,
    val reviewCeator: ReviewCeator? = null,
    val reviewContext: String? = null,
    val reviewId: String? = null,
    var supportCount: Long? = null,
) {
    fun isMyself(userId: String): Boolean {
        // A null reviewCeator gives false.
        return reviewCeator?.userCode == userId
    }

    fun hasReplay(): Boolean {
        // Empty parent text counts as no reply.
        return !parentContext.isNullOrEmpty()
    }

    fun isAuthor(): Boolean {
        return isAuthor == 1
    }

    fun getIsAuthor(): Boolean {
        return isAuthor == 1
    }

    fun support(): Boolean {
        return isSupport == 1
    }
}
