/*
 * Holds a message's code, reference type, push flag and name, and implements Parcelable so it can
 * be written to and rebuilt from an Android Parcel.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class ApplicationMsgInfo(
        var code: String = "",
        var refType: String = "",
        var isPushMsg: Int = 0,
        var name: String = ""
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes code, refType, isPushMsg, name in that order, and createFromParcel reads them back in
     * the same order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(refType)
        writeInt(isPushMsg)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationMsgInfo> = object : Parcelable.Creator<ApplicationMsgInfo> {
            override fun createFromParcel(source: Parcel): ApplicationMsgInfo =
                    ApplicationMsgInfo(source.readString()!!, source.readString()!!, source.readInt(), source.readString()!!)
            override fun newArray(size: Int): Array<ApplicationMsgInfo?> = arrayOfNulls(size)
        }

    }


}
