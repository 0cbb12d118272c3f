/*
 * Lists the pay types; WECHAT is its only value, so any switch over it has one case.
 */
package com.sina.ggt.httpprovider.data.enums

enum class PayType {
    WECHAT
}
