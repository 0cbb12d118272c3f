/*
 * Holds the parameters of a rank quote request and lets Android pass it through a Parcel.
 * writeToParcel writes the four Int fields in declaration order, and CREATOR reads them back in
 * that same order by position, so the two sides must be changed together.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Structure of the HS Rank quote
 */
data class HSRankQuoteRequest(

        // 行情排行 allAEi 必传参数
        val allAEi: Int,

        // 排行种类 默认为0
        val RankType: Int = 0,

        // 起始位置 默认0
        val Start: Int = 0,

        // 条数限制 默认10
        val Lmt: Int = 10
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(allAEi)
        out.writeInt(RankType)
        out.writeInt(Start)
        out.writeInt(Lmt)
    }

    companion object {

        // 沪市-涨跌幅排行 allAEi数值
        const val AEI_ZFB = 1101

        // 沪市-振幅排行 allAEi数值
        const val AEI_ZHENFB = 1000003

        // 沪市-换手率排行 allAEi数值
        const val AEI_HSB = 1000002

        // 沪市-量比排行 allAEi数值
        const val AEI_LBB = 1000004

        // 沪市-周涨幅排行 allAEi数值
        const val AEI_ZSB = 1000006

        @JvmField
        val CREATOR: Parcelable.Creator<HSRankQuoteRequest> = object : Parcelable.Creator<HSRankQuoteRequest> {
            override fun createFromParcel(parcel: Parcel): HSRankQuoteRequest {
                // The arguments are positional and must follow the write order: allAEi, RankType,
                // Start, Lmt. Any mismatch would silently swap values.
                return HSRankQuoteRequest(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<HSRankQuoteRequest?> {
                return arrayOfNulls(size)
            }
        }
    }


}
