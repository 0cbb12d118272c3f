/*
 * Describes one selectable category and makes it Parcelable, where createFromParcel must read the
 * fields in the order writeToParcel writes them: category, typeCode, typeName, then selectable as
 * an int.
 */
package com.sina.ggt.httpprovider.data.stockchange

import android.os.Parcel
import android.os.Parcelable

data class CategoryInfo(
        var category: String? = "",
        var typeCode: String? = "",
        var typeName: String? = "",
        var selectable: Boolean = false) : Parcelable {

    /**
     * True only for exactly "original"; a null category gives false.
     */
    val isOriginal: Boolean
        get() = "original" == category

    companion object CREATOR : Parcelable.Creator<CategoryInfo> {
        override fun createFromParcel(parcel: Parcel): CategoryInfo {
            return CategoryInfo(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CategoryInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeString(typeCode)
        out.writeString(typeName)
        // Writes the Boolean as 1 or 0, and createFromParcel reads any non-zero value as true.
        out.writeInt(if (selectable) 1 else 0)
    }
}
