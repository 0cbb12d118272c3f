/*
 * Mutable record of five strings that Android can send through a Parcel, with every field
 * defaulting to an empty string. writeToParcel and createFromParcel read fields by position, so
 * they must keep the same field order.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class DiagnosisBarrageData(var username: String = "",
                                var headImg: String = "",
                                var nickname: String = "",
                                var stockCode: String = "",
                                var stockName: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DiagnosisBarrageData> {
        override fun createFromParcel(parcel: Parcel): DiagnosisBarrageData {
            // Reads the strings back in the order writeToParcel wrote them; each !! throws if
            // readString returns null.
            return DiagnosisBarrageData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DiagnosisBarrageData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order fixes the read order above, so adding or reordering a property means
     * changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        out.writeString(headImg)
        out.writeString(nickname)
        out.writeString(stockCode)
        out.writeString(stockName)
    }
}
