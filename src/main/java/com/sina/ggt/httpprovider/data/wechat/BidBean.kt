/*
 * Data holder carrying one nullable group id, empty by default.
 */
package com.sina.ggt.httpprovider.data.wechat

data class BidBean(
        var groupId: String? = ""
)
