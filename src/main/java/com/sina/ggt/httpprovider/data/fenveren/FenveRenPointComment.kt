/*
 * Models a review row in a multi-type list and inherits every point field from FenveRenPoint.
 * getItemType gives the adapter the type field, whose default 2 equals CONTENT. A row counts as a
 * reply when parentContext is non-empty.
 */
package com.sina.ggt.httpprovider.data.fenveren

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FenveRenPointComment(
        var parentContext: String? = "",
        var reviewContext: String? = "",
        var parentCeator: Creator? = null,
        var reviewCeator: Creator? = null,
        var reviewId: String? = "",
        var userCode: String? = "",
        var type:Int = 2):FenveRenPoint(),
        MultiItemEntity {





    companion object {
        const val COMMENT_COUNT: Int = 1
        const val CONTENT: Int = 2
    }


    override fun getItemType(): Int {
        return type
    }

    fun hasReplay():Boolean{
        return !parentContext.isNullOrEmpty()
    }

    fun isMyself(userCode:String?):Boolean{
        // Compares against reviewCeator, not the inherited creator; null on both sides counts as a
        // match.
        return reviewCeator?.userCode==userCode
    }
}
