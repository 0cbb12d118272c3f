/*
 * Keeps the sort and paging state of a ranking request and can be written to and rebuilt from a
 * Parcel. nextSort flips the direction and resetSort restores descending. Both first put pageNum
 * back to defaultPageNo, so a changed order starts at the first page. writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package com.sina.ggt.httpprovider.data.quote

import android.os.Parcel
import android.os.Parcelable

class ICRankingRequestConfig(
    val name: String = "",
    val sortEnable:Boolean = true,
    var sortKey: DtSortFieldType = DtSortFieldType.NET_SUM,
    var sortType: StockRankSortType = StockRankSortType.DES,
    var pageNum: Int = 1,
    var pageSize: Int = 30,
    val defaultPageNo: Int = 1,
    var locationView:Boolean = false
) : Parcelable {

    fun getRankSortConfigKey(): String {
        // With the defaults, the key ends in "index:1pageSize:30", so any change to the sort
        // field, direction, page or size gives a different key.
        return "sortKey:${sortKey.sortField}" + "sortType:${sortType.sortType}" + "index:$pageNum" + "pageSize:$pageSize"
    }

    fun nextSort() {
        resetPageNo()
        sortType = when (sortType) {
            StockRankSortType.DES -> StockRankSortType.ASC
            StockRankSortType.ASC -> StockRankSortType.DES
        }
    }

    fun resetPageNo() {
        pageNum = defaultPageNo
    }

    fun resetSort() {
        resetPageNo()
        sortType = StockRankSortType.DES
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeInt(if(this.sortEnable) 1 else  0)
        // Enums are stored by constant name and restored with valueOf, so a renamed or unknown
        // name throws IllegalArgumentException on reading.
        out.writeString(this.sortKey.name)
        out.writeString(this.sortType.name)
        out.writeInt(this.pageNum)
        out.writeInt(this.pageSize)
        out.writeInt(this.defaultPageNo)
        out.writeInt(if(this.locationView) 1 else  0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICRankingRequestConfig> {
        override fun createFromParcel(parcel: Parcel): ICRankingRequestConfig {
            return ICRankingRequestConfig(
                parcel.readString()!!,
                parcel.readInt()!=0,
                DtSortFieldType.valueOf(parcel.readString()!!),
                StockRankSortType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<ICRankingRequestConfig?> {
            return arrayOfNulls(size)
        }
    }

}
