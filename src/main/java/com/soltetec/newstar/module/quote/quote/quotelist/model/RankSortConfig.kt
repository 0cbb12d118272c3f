/*
 * Holds the sort state of one rank column (key, order, position, page size) and round-trips it
 * through a Parcel. cycleSortOrder and cycleSortOrderAlt advance the order on each tap, and every
 * change of order first returns position to defaultPosition. defaultPosition is fixed from the
 * constructor's position, so later writes to position never move it.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.model

import android.os.Parcel
import android.os.Parcelable

class RankSortConfig(
    val name: String = "",
    val enabled: Boolean = true,
    var sortKey: String = "",
    var sortType: SortOrder = SortOrder.DEFAULT,
    var position: Int = 0,
    val pageSize: Int = 15,
    val defaultPosition: Int = position,
    val subTitle: String = "") : Parcelable {
    /** Whether this column can be sorted; same as enabled. */
    val isEnabled: Boolean
        get() = enabled

    /**
     * 循环切换排序方式：默认 -》降序 -》升序
     */
    fun cycleSortOrder() {
        resetPosition()
        // DEFAULT goes to DES, then ASC, then back to DEFAULT, so three taps return the column to
        // unsorted.
        sortType = when (sortType) {
            SortOrder.DEFAULT -> SortOrder.DES
            SortOrder.DES -> SortOrder.ASC
            SortOrder.ASC -> SortOrder.DEFAULT
        }
    }

    /**
     * 循环切换排序方式：默认 -》降序 -》升序 -? 降序
     */
    fun cycleSortOrderAlt() {
        resetPosition()
        // Unlike cycleSortOrder, ASC goes back to DES, so once sorted the column keeps alternating
        // and only resetSort returns it to DEFAULT.
        sortType = when (sortType) {
            SortOrder.DEFAULT -> SortOrder.DES
            SortOrder.DES -> SortOrder.ASC
            SortOrder.ASC -> SortOrder.DES
        }
    }

    /**
     * 重置position
     */
    fun resetPosition() {
        position = defaultPosition
    }

    /**
     * 重置排列方式
     */
    fun resetSort() {
        resetPosition()
        sortType = SortOrder.DEFAULT
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; enabled goes out as 1 or 0
     * and sortType as its enum name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(if (enabled) 1 else 0)
        out.writeString(sortKey)
        out.writeString(sortType.name)
        out.writeInt(position)
        out.writeInt(pageSize)
        out.writeInt(defaultPosition)
        out.writeString(subTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankSortConfig> = object : Parcelable.Creator<RankSortConfig> {
            override fun createFromParcel(parcel: Parcel): RankSortConfig {
                // Reads fields in writeToParcel's order; a null string throws at !!, and an
                // unknown SortOrder name makes valueOf throw IllegalArgumentException.
                return RankSortConfig(parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, SortOrder.valueOf(
                    parcel.readString()!!), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RankSortConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
