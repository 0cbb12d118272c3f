/*
 * Carries one item's name, reason, stock code, market, change rate, image and list of SubStock
 * entries, and can be passed between Android components as a Parcelable or stored as Serializable.
 * writeToParcel and CREATOR.createFromParcel share one field order, so a field added or moved in
 * one must change identically in the other. equals and hashCode both use the same ten constructor
 * properties.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.joda.time.DateTime
import kotlinx.parcelize.parcelableCreator

data class WindGapBean(
        var name: String? = "",              //描述 名称
        var positiveDetail: String? = "",    //理由
        val symbol: String? = "",            //正股代码
        val market: String? = "",            //市场
        val typeCode: String? = "",          //风口ID
        var positiveIntroduction: String? = "",//风口名称
        val updateTime: Long? = DateTime().millis,  //刷新时间
        var pxChangeRate: Double? = 0.0,             //涨跌幅
        var imageUrl: String? = "",            //演示图片
        var riseFirstGrp: List<SubStock>? = listOf()      //上涨概念
) : Parcelable, Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields a null class here, so the comparison returns false before the cast.
        if (javaClass != other?.javaClass) return false

        other as WindGapBean

        if (name != other.name) return false
        if (positiveDetail != other.positiveDetail) return false
        if (symbol != other.symbol) return false
        if (market != other.market) return false
        if (typeCode != other.typeCode) return false
        if (positiveIntroduction != other.positiveIntroduction) return false
        if (updateTime != other.updateTime) return false
        if (pxChangeRate != other.pxChangeRate) return false
        if (imageUrl != other.imageUrl) return false
        if (riseFirstGrp != other.riseFirstGrp) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0, and each step multiplies the running result by 31 before
        // adding the next hash. Because these are the same fields equals compares, equal beans
        // always get equal hashes.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (positiveDetail?.hashCode() ?: 0)
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + (market?.hashCode() ?: 0)
        result = 31 * result + (typeCode?.hashCode() ?: 0)
        result = 31 * result + (positiveIntroduction?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + (pxChangeRate?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (riseFirstGrp?.hashCode() ?: 0)
        return result
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    // Nullable values are written behind an int flag: 0 for null, 1 for present
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(positiveDetail)
        writeString(symbol)
        writeString(market)
        writeString(typeCode)
        writeString(positiveIntroduction)
        // Copying the property into a local lets the null check smart-cast it to a non-null Long
        // for writeLong.
        val updateTime = updateTime
        if (updateTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(updateTime)
        }
        val pxChangeRate = pxChangeRate
        if (pxChangeRate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(pxChangeRate)
        }
        writeString(imageUrl)
        val riseFirstGrp = riseFirstGrp
        if (riseFirstGrp == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count goes before the elements so the reader knows how many SubStock bodies
            // follow. For example, a two-item list writes 1, then 2, then both bodies.
            writeInt(riseFirstGrp.size)
            riseFirstGrp.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WindGapBean> = object : Parcelable.Creator<WindGapBean> {
            override fun createFromParcel(source: Parcel): WindGapBean {
                val name = source.readString()
                val positiveDetail = source.readString()
                val symbol = source.readString()
                val market = source.readString()
                val typeCode = source.readString()
                val positiveIntroduction = source.readString()
                // The flag is read first, and the value is read only when the flag is non-zero,
                // consuming exactly what writeToParcel wrote.
                val updateTime = if (source.readInt() == 0) null else source.readLong()
                val pxChangeRate = if (source.readInt() == 0) null else source.readDouble()
                val imageUrl = source.readString()
                // A null list stays null, while an empty list arrives as flag 1 and size 0 and
                // becomes an empty ArrayList, so null and empty stay distinct.
                var riseFirstGrp: ArrayList<SubStock>? = null
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    riseFirstGrp = ArrayList(size)
                    for (i in 0 until size) {
                        // Each element must be read by SubStock's creator in the same layout its
                        // writeToParcel produced, or every field after it is misread.
                        riseFirstGrp.add(parcelableCreator<SubStock>().createFromParcel(source))
                    }
                }
                // The arguments are positional and follow the constructor's order.
                return WindGapBean(name, positiveDetail, symbol, market, typeCode, positiveIntroduction,
                        updateTime, pxChangeRate, imageUrl, riseFirstGrp)
            }

            // The returned array holds only nulls, one slot per requested size.
            override fun newArray(size: Int): Array<WindGapBean?> = arrayOfNulls(size)
        }
    }
}
