/*
 * Carries four text fields between Android components by flattening them into a Parcel and
 * rebuilding them through CREATOR.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class TextImageJson(
        var title: String,
        var subTitle: String,
        var context: String,
        var url: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextImageJson> = object : Parcelable.Creator<TextImageJson> {
            override fun createFromParcel(parcel: Parcel): TextImageJson {
                // Reads strings in the same order writeToParcel writes them; a null string read
                // back throws through !!.
                return TextImageJson(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TextImageJson?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(context)
        out.writeString(url)
    }

}
