/*
 * Models a point entry with counts, a market symbol, a status and an optional creator and attached
 * news item. The flags isAuthor, isTop and isSupport are nullable, and every predicate here treats
 * null as false. Ownership can be checked from the isAuthor flag or by comparing the creator's
 * user code with a caller's.
 */
package com.sina.ggt.httpprovider.data.fenveren

/**
 * Open so FenveRenPointComment can extend it. Every flag is read as true only when it equals 1.
 */
open class FenveRenPoint(var newsId: String? = "",
                    var nickName: String? = "",
                    var serverId: String? = "",
                    var title: String? = "",
                    var content: String? = "",
                    var hitCount: Long? = 0,
                    var reviewCount: Long? = 0,
                    var supportCount: Long? = 0,
                    var image: String? = "",
                    var createTime:Long ? = 0,
                    var symbol:String?="",
                    var market:String? = "",
                    var id:String? = "",
                    var isSupport:Int? = 0,
                    var isAuthor:Int?=0,
                    var isTop:Int? = 0,
                    var creator:Creator?=null,
                    var newsBean:NewsBean?=null,
                    var status:Int = 1) {

    fun isMyselfPoint(): Boolean {
        // The inner return exits the whole method, so the elvis false applies only when isAuthor
        // is null.
        return isAuthor?.let {
            return it == 1
        } ?: false;
    }

    fun isMyselfPoint(userCode: String?): Boolean {
        // A null creator yields null on the left, which matches only when userCode is also null.
        return creator?.userCode == userCode
    }

    fun isTopPoint(): Boolean {
        return isTop?.let {
            return it == 1
        } ?: false;
    }

    // Supported either directly or through the attached news item
    fun support():Boolean{
        // Reads the news item's isSupport field rather than calling its support(); null isSupport
        // and null newsBean both count as false.
        return (isSupport?.let { it == 1 } ?: false) || (newsBean?.let { return it.isSupport == 1 }?:false)
    }

}
