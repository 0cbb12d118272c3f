/*
 * Holds one stock position row (market, code, quantities, latest price, a nested Stock and a
 * display flag) and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each of the two nullable
 * non-string fields is preceded by an int marker, 0 for null, so the reader knows whether a value
 * follows.
 */
package com.sina.ggt.httpprovider.data.lorrorix

import android.os.Parcel
import android.os.Parcelable
import com.lorneza.data.Stock

data class AllPosition(var market: String? = null,// sh
                       var stockName: String? = null,
                       var stockCode: String? = null,// 600500
                       var holdNum: String? = null,// 持仓数
                       var basePrice: String? = null,// 股本
                       var newPrice: Double? = null,//股票最新价格
                       var availableNum: String? = null,// 可售数量
                       var stock: Stock? = null,
                       var dealAssertTotal: String? = null,//总帐户总资产
                       var showViewStub: Boolean? = false,//是否显示报单中.
                       var idLoacl: String? = ""

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(market)
        parcel.writeString(stockName)
        parcel.writeString(stockCode)
        parcel.writeString(holdNum)
        parcel.writeString(basePrice)
        // A null newPrice writes only the 0 marker; otherwise 1 is written, then the double, which
        // createFromParcel mirrors with its readInt check.
        if (newPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(newPrice!!)
        }
        parcel.writeString(availableNum)
        parcel.writeParcelable(stock, flags)
        parcel.writeString(dealAssertTotal)
        // showViewStub takes two ints: the null marker, then 1 for true or 0 for false. For
        // example, false is written as 1,0 and reads back as false, not null.
        if (showViewStub == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if (showViewStub!!) 1 else 0)
        }
        parcel.writeString(idLoacl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllPosition> {
            override fun createFromParcel(parcel: Parcel): AllPosition {
                // The arguments follow the constructor's parameter order, which matches the write
                // order above; reordering either side shifts every later field.
                return AllPosition(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readParcelable(AllPosition::class.java.classLoader),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<AllPosition?> {
                return arrayOfNulls(size)
            }
        }
    }

}
