/*
 * Cuts a name to at most maxLength characters; an empty name returns "".
 */
package app.util

import android.text.TextUtils

object StringTruncator {
    @JvmStatic
    fun truncate(name: String, maxLength: Int): String {
        if (TextUtils.isEmpty(name)){
            return ""
        }
        if (name.length < maxLength) return name
        return name.substring(0, maxLength)
    }
}
