/*
 * Keeps the sort field, direction and paging state of a ranked stock list. nextSort, resetSort and
 * resetPageNo change that state, and each one returns pageNum to defaultPageNo before any change
 * to the sort. getRankSortConfigKey joins the current state into a single string. For Parcelable,
 * writeToParcel and CREATOR must handle the same fields in the same order, and the enums travel as
 * their constant names.
 */
package com.sina.ggt.httpprovider.data.quote

import android.os.Parcel
import android.os.Parcelable

class StockRankConfig(
    val name: String = "",
    val sortEnable: Boolean = true,
    var sortKey: DtSortFieldType = DtSortFieldType.NET_SUM,
    var sortType: StockRankSortType = StockRankSortType.DES,
    var pageNum: Int = 1,
    var pageSize: Int = 30,  // 分页size
    val defaultPageNo: Int = 1,
    var locationView: Boolean = false
) : Parcelable {

    fun getRankSortConfigKey(): String {
        // No separator follows a value, so DES on page 1 with size 30 ends in
        // "sortType:downindex:1pageSize:30".
        return "sortKey:" + sortKey.sortField + "sortType:" + sortType.sortType + "index:" + pageNum + "pageSize:" + pageSize
    }

    fun nextSort() {
        resetPageNo()
        sortType = when (sortType) {
            StockRankSortType.ASC -> StockRankSortType.DES
            StockRankSortType.DES -> StockRankSortType.ASC
        }
    }

    fun resetPageNo() {
        pageNum = defaultPageNo
    }

    fun resetSort() {
        resetPageNo()
        sortType = StockRankSortType.DES
    }

    /**
     * parcelable
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Booleans are written as 1 or 0, and any nonzero int reads back as true.
        out.writeInt(if (sortEnable) 1 else 0)
        out.writeString(sortKey.name)
        out.writeString(sortType.name)
        out.writeInt(pageNum)
        out.writeInt(pageSize)
        out.writeInt(defaultPageNo)
        out.writeInt(if (locationView) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StockRankConfig> {
        override fun createFromParcel(parcel: Parcel): StockRankConfig {
            // Reads the fields in write order. valueOf throws on an unknown constant name, and !!
            // throws when a string is null.
            return StockRankConfig(
                parcel.readString()!!,
                parcel.readInt() != 0,
                DtSortFieldType.valueOf(parcel.readString()!!),
                StockRankSortType.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StockRankConfig?> {
            return arrayOfNulls(size)
        }
    }

}
