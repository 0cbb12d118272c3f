/*
 * Holds one stock entry with its id, name, market, prices and tags, and passes it between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. getStock and getUpDown
 * turn the stored text into a Stock object and a numeric change.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

import com.lorneza.data.Stock

/**
 * 股票元素
 */
class ElementStock() : Parcelable {
    var stock_id: String? = null
    var stock_name: String? = null
    var market: String? = null
    var last_price: Double = 0.0
    var up_down_val: String? = null
    var cir_val: Double = 0.0
    var flow_val: Double = 0.0
    var tags: List<TagsBean>? = null

    companion object CREATOR : Parcelable.Creator<ElementStock> {
        override fun createFromParcel(parcel: Parcel): ElementStock {
            return ElementStock(parcel)
        }

        override fun newArray(size: Int): Array<ElementStock?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly, since swapping two reads would give fields
     * the wrong values.
     */
    constructor(parcel: Parcel) : this() {
        stock_id = parcel.readString()
        stock_name = parcel.readString()
        market = parcel.readString()
        last_price = parcel.readDouble()
        up_down_val = parcel.readString()
        cir_val = parcel.readDouble()
        flow_val = parcel.readDouble()
        tags = parcel.createTypedArrayList(TagsBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stock_id)
        parcel.writeString(stock_name)
        parcel.writeString(market)
        parcel.writeDouble(last_price)
        parcel.writeString(up_down_val)
        parcel.writeDouble(cir_val)
        parcel.writeDouble(flow_val)
        parcel.writeTypedList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getStock(): Stock {
        return Stock().apply {
            name = stock_name
            market = this@ElementStock.market
            symbol = stock_id
        }
    }

    /**
     * Strips every "%" and "+" before parsing, so "+1.25%" gives 1.25 and "-0.5%" gives -0.5. A
     * null value or leftover non-numeric text throws.
     */
    fun getUpDown(): Double = up_down_val?.replace("%", "", false)!!.replace("+", "", false).toDouble()


}
