/*
 * Stock entry with a holder count that can be shown as a short label and passed between Android
 * components through a Parcel, where writeToParcel and CREATOR must handle fields in the same
 * order.
 */
package com.sina.ggt.httpprovider.data.lorrorix

import android.os.Parcel
import android.os.Parcelable

data class HoldHotBeanItem(
    val holdNum: Int? = 0,
    val market: String? = "",
    val stockCode: String? = "",
    val stockName: String? = ""
) : Parcelable {

    /**
     * 持有人数，格式化：
     * <=10000则直接字符串展示
     * >10000的则展示xx.x万的方式
     */
    fun formattedHoldNum(): String {
        // Null or non-positive counts give "0", counts up to 10000 print as they are, and larger
        // counts are divided by 10000 to one decimal, so 25000 gives "2.5万".
        return when {
            (holdNum ?: 0) <= 0 -> "0"
            holdNum in 0..10000 -> holdNum.toString()
            else -> String.format("%.1f", holdNum?.div(10000.0)) + "万"
        }
    }

    companion object CREATOR : Parcelable.Creator<HoldHotBeanItem> {
        override fun createFromParcel(parcel: Parcel): HoldHotBeanItem {
            return HoldHotBeanItem(
                holdNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                market = parcel.readString(),
                stockCode = parcel.readString(),
                stockName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HoldHotBeanItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        holdNum.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(market)
        out.writeString(stockCode)
        out.writeString(stockName)
    }
}
