/*
 * Describes a market sector with text fields, an update time, a change value and member SubStock
 * entries, and writes and reads itself through a Parcel by hand. writeToParcel and CREATOR must
 * use the same field order, as the parcel holds bare values in sequence.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class QuoteSector(
    var name: String = "",
    val id: String = "",
    val code: String = "",
    val market: String = "",
    val type: String = "",
    var introduction: String = "",
    val updateTime: Long = DateTime().millis,
    var upDown: Double = 0.0,
    var elementStocks: List<SubStock> = listOf()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(id)
            writeString(code)
            writeString(market)
            writeString(type)
            writeString(introduction)
            writeLong(updateTime)
            writeDouble(upDown)

            // The count comes first so the reader knows how many SubStock entries follow; an empty
            // list writes 0.
            writeInt(elementStocks.size)
            elementStocks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuoteSector> {
            override fun createFromParcel(source: Parcel): QuoteSector {
                return source.run {
                    // The assertion would throw on a null string, but every String field here is
                    // non-null, so writeToParcel never writes one.
                    val name = readString()!!
                    val `id` = readString()!!
                    val code = readString()!!
                    val market = readString()!!
                    val type = readString()!!
                    val introduction = readString()!!
                    val updateTime = readLong()
                    val upDown = readDouble()

                    val len = readInt()
                    val elementStocks = ArrayList<SubStock>(len)
                    for (i in 0 until len) {
                        // Each entry is read with the SubStock creator, matching the writeToParcel
                        // call made per entry.
                        elementStocks.add(parcelableCreator<SubStock>().createFromParcel(source))
                    }

                    QuoteSector(name, id, code, market, type, introduction, updateTime, upDown, elementStocks)
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<QuoteSector>(size)
        }
    }
}
