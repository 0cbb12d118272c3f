/*
 * Sets the "states" key of a Parcelable, cast to Bundle, to null and returns the same object; null
 * passes through unchanged.
 */
package app.util2

import android.os.Bundle
import android.os.Parcelable

object ParcelableUtils {
    /**
     * 清除Parcelable 中的 states Bundle
     */
    @JvmStatic
    fun clearBundleStates(parcelable: Parcelable?): Parcelable? {
        if (parcelable != null) {
            (parcelable as Bundle).putBundle("states", null)
        }
        return parcelable
    }
}
