/*
 * Carries a list of recommended news items and a count, and writes both into a Parcel so the
 * object can be passed between Android components. writeToParcel and createFromParcel must use the
 * same order: a presence flag, then the size and each item when the list is present, then count.
 */
package com.sina.ggt.httpprovider.data.headline

import android.os.Parcel
import android.os.Parcelable

import com.sina.ggt.httpprovider.data.RecommendInfo

data class VipNews(
        val newsList: List<RecommendInfo>? = null,
        val count: Int = 0) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipNews> = object : Parcelable.Creator<VipNews> {
            override fun createFromParcel(source: Parcel): VipNews {
                return VipNews(
                        if (source.readInt() == 0) null else ArrayList<RecommendInfo>().apply {
                            repeat(source.readInt()) {
                                // The !! throws if a stored item reads back as null.
                                add(source.readParcelable(VipNews::class.java.classLoader)!!)
                            }
                        },
                        source.readInt())
            }

            override fun newArray(size: Int): Array<VipNews?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        newsList.run {
            // A 0 flag keeps a null list apart from an empty one, which is written as 1 and then
            // size 0.
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(this.size)
                forEach {
                    dest.writeParcelable(it, flags)
                }
            }
        }

        dest.writeInt(count)
    }
}
