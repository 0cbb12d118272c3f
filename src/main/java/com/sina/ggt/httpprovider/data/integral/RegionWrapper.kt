/*
 * Makes a list of MyRegion values Parcelable by writing the list size and then each element, and
 * reading them back in the same order.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable

class RegionWrapper(var areaList: List<MyRegion>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many regions to read.
        out.writeInt(areaList.size)
        areaList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionWrapper> = object : Parcelable.Creator<RegionWrapper> {
            override fun createFromParcel(source: Parcel): RegionWrapper {
                val size = source.readInt()
                val list = mutableListOf<MyRegion>()
                repeat(size) {
                    // Each region is read with MyRegion.CREATOR, so it must read back exactly what
                    // MyRegion.writeToParcel wrote.
                    MyRegion.CREATOR.createFromParcel(source).let { list.add(it) }
                }
                return RegionWrapper(list)
            }

            override fun newArray(size: Int): Array<RegionWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
