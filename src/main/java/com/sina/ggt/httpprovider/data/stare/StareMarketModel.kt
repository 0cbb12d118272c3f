/*
 * StareMarketModel carries one market alert record and can be passed between Android components as
 * a Parcelable. writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel
 * reads them back in that same order to rebuild the object. Each nullable number or Boolean goes
 * out as a presence flag (0 for null, 1 for present) followed by its value. Strings are written
 * and read directly. Adding, removing or reordering a field means changing both methods the same
 * way, or every later field is read from the wrong position.
 */
package com.sina.ggt.httpprovider.data.stare

import android.os.Parcel
import android.os.Parcelable

/**
 *    盯盘大盘model
 */
data class StareMarketModel(
    val alarmTime: Long? = 0,
    val createTime: Long? = 0,
    val market: String? = "",
    val name: String? = "",
    val priceSnapshot: Double? = 0.0,
    val pxChangeRateSnapshot: Double? = 0.0,
    val quoteTime: Long? = 0,
    val symbol: String? = "",
    val tradingDay: Int? = 0,
    val typeCode: String? = "",
    val typeName: String? = "",
    val description: String? = "",
    val isHotSearch: Boolean? = false,
    val updateTime: Long? = 0,
    val typeDirection: String? = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StareMarketModel> {
            override fun createFromParcel(parcel: Parcel): StareMarketModel {
                return StareMarketModel(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    }, if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    }, parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }, if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    }, if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    }, parcel.readString(), if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The Boolean comes back from its stored int, so a flag of 1 followed by a
                        // value of 0 gives false.
                        parcel.readInt() != 0
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<StareMarketModel?> {
                // The returned array holds only nulls and is filled by the caller.
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        // Returning 0 means the parcelled data contains no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing only the 0 flag for null keeps the stream in step with the reader, which then
        // skips reading a value.
        if (alarmTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(alarmTime)
        }
        if (createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createTime)
        }
        // Nullable strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(market)
        parcel.writeString(name)
        if (priceSnapshot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(priceSnapshot)
        }
        if (pxChangeRateSnapshot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(pxChangeRateSnapshot)
        }
        if (quoteTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(quoteTime)
        }
        parcel.writeString(symbol)
        if (tradingDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tradingDay)
        }
        parcel.writeString(typeCode)
        parcel.writeString(typeName)
        parcel.writeString(description)
        if (isHotSearch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Parcel has no direct Boolean write here, so true is stored as 1 and false as 0.
            parcel.writeInt(if (isHotSearch) 1 else 0)
        }
        if (updateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }
        // typeDirection must stay the final write because the creator reads it as the last string.
        parcel.writeString(typeDirection)
    }

}
