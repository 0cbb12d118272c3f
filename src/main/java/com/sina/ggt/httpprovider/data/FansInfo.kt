/*
 * Holds a user's fan card, level and score, parcelable for passing between Android components.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FansInfo(
    var username: String = "",
    var fanCard: String = "",
    var fanLevelName: String = "",
    var fanLevel: Int = 0,
    var fanScore: Int = 0
) :
    Parcelable
