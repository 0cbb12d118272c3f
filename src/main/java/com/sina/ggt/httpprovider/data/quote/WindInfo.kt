/*
 * Bundles three lists so they can be passed through a Parcel. Each list is written as its size
 * followed by its elements, and the creator reads the same counts back in the same order to
 * rebuild the lists.
 */
package com.sina.ggt.httpprovider.data.quote

import android.os.Parcel
import android.os.Parcelable
import com.sina.ggt.httpprovider.data.RecommendInfo

data class WindInfo(
        var hotColumns: ArrayList<RecommendInfo> = ArrayList(),
        var hotSpecials: ArrayList<SpecialTopicInfo> = ArrayList(),
        var periodStocks: ArrayList<ReplayInfo> = ArrayList()

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hotColumns.size)
        hotColumns.forEach {
            // writeParcelable also records each element's class name, so these elements must be
            // read back with readParcelable.
            dest.writeParcelable(it, flags)
        }

        dest.writeInt(hotSpecials.size)
        hotSpecials.forEach {
            // These elements are written without a class header, so reading them back must call
            // the element creator directly instead of readParcelable.
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(periodStocks.size)
        periodStocks.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WindInfo> = object : Parcelable.Creator<WindInfo> {
            override fun createFromParcel(source: Parcel): WindInfo = WindInfo(
                    ArrayList<RecommendInfo>().apply {
                        // Lists are read in the order hotColumns, hotSpecials, periodStocks, and
                        // reading out of step misreads every later value.
                        repeat(source.readInt()) {
                            add(source.readParcelable<RecommendInfo>(WindInfo::class.java.classLoader)!!)
                        }
                    },
                    ArrayList<SpecialTopicInfo>().apply {
                        repeat(source.readInt()) {
                            add(SpecialTopicInfo.CREATOR.createFromParcel(source))
                        }
                    },
                    ArrayList<ReplayInfo>().apply {
                        repeat(source.readInt()) {
                            add(ReplayInfo.CREATOR.createFromParcel(source))
                        }
                    }
            )
            override fun newArray(size: Int): Array<WindInfo?> = arrayOfNulls(size)
        }
    }
}
