/*
 * Parcels two nullable live-list flags and exposes each as a plain Boolean that is true only when
 * the stored value is true. Each flag is written as a presence int, followed by a value int only
 * when the flag is present, and the creator reads them back in the same order.
 */
package com.soltetec.newstar.provider.data

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 直播列表-定位群直播 通讯bean
 */

class HomeLivingData(
    val normalLiving : Boolean? = false,
    private val bigLiving: Boolean? = false,
) : Parcelable {

    val isBigLiving: Boolean
        get() = bigLiving == true

    val isNormalLiving: Boolean
        get() = normalLiving == true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, a null normalLiving writes just 0, while true writes 1 then 1, so the
        // reader must skip the second int when the first is 0.
        if(normalLiving==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if (normalLiving) 1 else 0)
        }
        if(bigLiving==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if (bigLiving) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeLivingData> {
            override fun createFromParcel(parcel: Parcel): HomeLivingData {
                return HomeLivingData(
                    normalLiving = if(parcel.readInt() == 0)null else parcel.readInt() != 0,
                    bigLiving = if(parcel.readInt() == 0)null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<HomeLivingData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
