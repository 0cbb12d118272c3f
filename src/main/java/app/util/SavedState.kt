package app.util

import android.os.Bundle
import android.os.Parcelable

/**
 * A state pager adapter's saved state without the saved fragment states (key "states"), so a
 * pager of many pages does not overflow the saved-instance-state parcel; the pages are made anew
 * on restore.
 */
fun trimSavedState(state: Parcelable?): Parcelable? {
    if (state is Bundle) {
        state.remove("states")
    }
    return state
}
