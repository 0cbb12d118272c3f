/*
 * Read-only sign-in result: integral count, sign status flag and user name.
 */
package com.sina.ggt.httpprovider.data.user

data class UserSign(
    val integral: Int,
    val signStatus: Boolean,
    val userName: String
)
