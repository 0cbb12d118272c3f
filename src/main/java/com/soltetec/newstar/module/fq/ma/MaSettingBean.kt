/*
 * Wraps the ordered list of moving-average items and parcels it by hand so MmkvUtils can store it.
 * The item count is written first, then each item's own fields. BeanCreator reads the count back
 * and rebuilds that many items through MaSettingItemBean.CREATOR.
 */
package com.soltetec.newstar.module.fq.ma

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class MaSettingBean(var data: MutableList<MaSettingItemBean> = mutableListOf()) : Parcelable {

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(data.size)
        data.forEach {
            it.writeToParcel(dest,flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaSettingBean> = BeanCreator()

        class BeanCreator() : Parcelable.Creator<MaSettingBean> {
            override fun createFromParcel(source: Parcel): MaSettingBean {
                // Reads must follow the order used by writeToParcel exactly, and the count tells
                // how many items follow.
                val size: Int = source.readInt()
                val data: MutableList<MaSettingItemBean> = ArrayList(size)
                for(index in 0 until(size)){
                    source.run {
                        data.add(MaSettingItemBean.CREATOR.createFromParcel(this))
                    }
                }
                return MaSettingBean(data)
            }

            override fun newArray(size: Int): Array<MaSettingBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
