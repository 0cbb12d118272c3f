/*
 * Holds a named region with nested child regions, written to a Parcel recursively and shown as
 * text in a picker. Writing emits the name, a 0/1 marker for whether the child list exists, then
 * its size and each child; reading consumes the same sequence, so both methods must keep that
 * order. A null child list comes back as null, and an empty one comes back as an empty list.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable
import com.contrarywind.interfaces.IPickerViewData

class MyRegion(var name: String? = "", var childrenList: List<MyRegion>? = ArrayList()) : IPickerViewData,
    Parcelable {
    companion object CREATOR : Parcelable.Creator<MyRegion> {
        override fun createFromParcel(parcel: Parcel): MyRegion {
            return parcel.run {
                MyRegion(
                    name = readString(),
                    childrenList =
                    if (readInt() == 0) {
                        null
                    } else {
                        // The size is read only after a marker of 1; two children, for example,
                        // are written as 1, 2, then two nested records.
                        val size = readInt()
                        val list = ArrayList<MyRegion>(size)
                        for (i in 0 until size) {
                            // Each child is read with the same method, so the nesting depth is
                            // rebuilt record by record.
                            list.add(CREATOR.createFromParcel(this))
                        }
                        list
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<MyRegion?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            if (childrenList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(childrenList!!.size)
                childrenList!!.forEach {
                    // Children reuse this method and write to the same parcel in sequence.
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getPickerViewText(): String {
        // A null name shows as an empty string.
        return name.orEmpty()
    }
}
