/*
 * Replaces characters 3 to 6 of the UserHelper phone string with four asterisks when it has at
 * least eight characters, so 13812345678 becomes 138****5678; shorter strings are returned
 * unchanged.
 */
package app.account

import app.user.UserHelper

object AccountMasker {

    fun getMaskedAccount(): String {
        var phone: String = UserHelper.getInstance().getMaskedPhone()
        if (phone.length >= 8) {
            val start = phone.substring(0,3)
            val end = phone.substring(7, phone.length)
            phone = "$start****$end"
        }
        return phone
    }
}
