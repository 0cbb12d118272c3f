/*
 * Carries captcha, SMS token and token, all nullable; only captcha can be reassigned.
 */
package com.sina.ggt.httpprovider.data.user

data class DestroyAccount(
    var captcha: String?,
    val smsToken: String?,
    val token: String?
)
