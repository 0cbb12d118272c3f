/*
 * Holds a news item's content, title and an integer support flag that is true only at 1.
 */
package com.sina.ggt.httpprovider.data.fenveren

data class NewsBean(var content: String? = "",
                    var title: String? = "",
                    var isSupport:Int=0){
    fun support():Boolean{
        return isSupport==1
    }
}
