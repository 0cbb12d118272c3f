/*
 * Holds one industry constituent stock with its prices and labels, made Parcelable by hand so that
 * it can cross Android component boundaries. writeToParcel and CREATOR.createFromParcel must walk
 * the fields in the same order. Each nullable Double and the label list is preceded by an int
 * flag, 0 for null and 1 for present. Stock goes through writeParcelable, and each PlateLabel is
 * written and read through its own parcel methods.
 */
package com.sina.ggt.httpprovider

import android.os.Parcel
import android.os.Parcelable
import com.lorneza.data.Stock
import kotlinx.parcelize.parcelableCreator

data class IndustryMemberInfoItem(
        var market: String? = "",
        var name: String? = "",
        var symbol: String? = "",
        var exchange: String? = "",
        var stock: Stock? = Stock(),
        var pxChangeRate: Double? = 0.0,
        var lastPx: Double? = 0.0,
        var preClosePx: Double? = 0.0,
        var dragonLabels: MutableList<PlateLabel>? = mutableListOf()
): Parcelable
{
    // Adding or reordering a field means changing createFromParcel in the same way, or every later
    // value is read from the wrong position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(market)
        parcel.writeString(name)
        parcel.writeString(symbol)
        parcel.writeString(exchange)
        parcel.writeParcelable(stock, flags)
        // For example, pxChangeRate = 1.5 writes int 1 then 1.5; null writes only int 0, and the
        // reader then skips the double read.
        if (pxChangeRate == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(pxChangeRate!!)
        }

        if (lastPx == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(lastPx!!)
        }

        if (preClosePx == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(preClosePx!!)
        }
        // Two labels write 1, 2 and then each label's fields; an empty list writes 1, 0 and reads
        // back as an empty list, not as null.
        if (dragonLabels == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(dragonLabels!!.size)
            dragonLabels!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android's
    // Parcelable lookup expects.
    companion object CREATOR : Parcelable.Creator<IndustryMemberInfoItem> {
        override fun createFromParcel(parcel: Parcel): IndustryMemberInfoItem {
            return IndustryMemberInfoItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(IndustryMemberInfoItem::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null
                    else {
                        val list = mutableListOf<PlateLabel>()
                        repeat(parcel.readInt()) {
                            // Labels carry no class name in the parcel, so they are rebuilt
                            // directly through PlateLabel's creator, which requires PlateLabel to
                            // be Parcelable.
                            list.add(parcelableCreator<PlateLabel>().createFromParcel(parcel))
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<IndustryMemberInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
