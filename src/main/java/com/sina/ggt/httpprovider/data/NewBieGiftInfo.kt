/*
 * Holds one nullable flag and decides from it whether the gift shows.
 */
package com.sina.ggt.httpprovider.data

data class NewBieGiftInfo(
    // 为0时展示礼包
        var isLookSpecialIssue: Int? = 0
){
    /**
     * Returns true only when the flag is 0; null gives false.
     */
    fun showGift():Boolean{
        return isLookSpecialIssue?.let {
            it == 0
        }?:false;
    }
}
