/*
 * Holds display attributes of a news item, including an optional list of StockInfo, and makes them
 * parcelable. writeToParcel writes six nullable strings, then the list as a flag, a count and each
 * item through StockInfo's own writer. createFromParcel reads in that same order, so a new field
 * must take the same position on both sides.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class NewsAttr(
        val audioSource: String? = "",
        val circleNewsId: String?,
        val dataType: String?,
        val imageUrl: String?,
        val instrumentList: String?,
        val stockList: String?,
        val stock: List<StockInfo>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(audioSource)
            writeString(circleNewsId)
            writeString(dataType)
            writeString(imageUrl)
            writeString(instrumentList)
            writeString(stockList)
            // presence flag, then size and items
            if (stock == null){
                writeInt(0);
            }else{
                writeInt(1);
                // Example: two stocks write 1, 2, then both StockInfo payloads; an empty list
                // writes 1, 0 and reads back as an empty list, not null.
                writeInt(stock.size)
                stock.forEach {
                    it.writeToParcel(dest,flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsAttr> = object : Parcelable.Creator<NewsAttr> {
            override fun createFromParcel(source: Parcel): NewsAttr {
                // The "" default for audioSource is not applied here, because the value read is
                // passed positionally, so a written null stays null.
                val audioSource = source.readString()
                val circleNewsId = source.readString()
                val dataType = source.readString()
                val imageUrl = source.readString()
                val instrumentList = source.readString()
                val stockList = source.readString()
                val stock: ArrayList<StockInfo>?
                if (source.readInt() == 0) {
                    stock = null
                } else {
                    val size = source.readInt()
                    // The list is pre-sized from the written count, and each item is read by the
                    // counterpart of the writeToParcel call above.
                    stock = ArrayList(size)
                    for (i in 0 until size) {
                        stock.add(StockInfo.CREATOR.createFromParcel(source))
                    }
                }
                return NewsAttr(audioSource, circleNewsId, dataType, imageUrl, instrumentList, stockList, stock)
            }
            override fun newArray(size: Int): Array<NewsAttr?> = arrayOfNulls(size)
        }
    }
}
