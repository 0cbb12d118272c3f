/*
 * Holds one points-store item: its price, exchange cycle, voucher limits and card or recharge-code
 * details. It can be passed between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the secondary constructor reads them back in that same order.
 * Before each nullable Long or Int, a 1 or 0 flag records whether the value is present. The helper
 * methods turn status, goodsCycle and productType into button state or display text.
 */
package com.sina.ggt.httpprovider.data.integral

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class IntegralGood(
        var goodsNo: String = "",
        var goodsName: String = "",
        var goodsType: Int = 0,
        var goodsUrl: String? = "",
        var goodsInfoUrl: String? = "",
        var goodsBrief: String = "",
        var currencyType: Int = 0,
        var realPrice: Int = 0,
        var discount: Double = 0.00,
        var status: Int = 0,
        var stockPageNewsId: String? = "",
        var jumpUrl: String? = "",
        var validate: Long? = 0,  // 兑换券有效期天数 单位：天
        var everydayAmount: Int? = 0,  // 兑换券每日使用上限， 单位：张
        var timeLimit: Int? = 0,  // 兑换券时间限制 单位:小时
        var orderNo: String? = "",
        var goodsCount: Long = 0,
        var goodsCycle: Int = 0,
        var cardNo: String? = "",     // 卡号
        var cardPassword: String? = "", // 卡密
        var productType: Int? = null,  //产品分类     0未知 1卡密  2充值码
        var codeData: String? = null   //充值码

) : Parcelable {
    /**
     * Not a constructor property, so it is never parcelled and resets to false after a round trip;
     * the generated equals, hashCode and copy also ignore it.
     */
    var isStayTuned = false

    //只有返回状态不为0时才可以点击
    fun enableConvert(): Boolean {
        return status != 0
    }

    /**
     * Picks a unit suffix from goodsCycle and prefixes goodsCount, e.g. goodsCount 3 with
     * goodsCycle 2 gives "3个季度"; any cycle outside 1..5 returns an empty string, and so does
     * goodsCycle 0 by default.
     */
    fun getGoodsDateStr(): String {
        val strIntegralPeriodGift = when (goodsCycle) {
            1 -> "个月"
            2 -> "个季度"
            3 -> "个半年"
            4 -> "年"
            5 -> "天"
            else -> ""
        }
        if (!TextUtils.isEmpty(strIntegralPeriodGift)) {
            return "$goodsCount$strIntegralPeriodGift"
        }
        return ""
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or reordering a field means
     * changing both together; a 0 flag yields null without reading the value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
    )

    //是否带有卡密
    fun hasKmType(): Boolean {
        return productType == 1
    }

    //是否带有充值码
    fun hasCmType(): Boolean {
        return productType == 2
    }

    /**
     * A null card number becomes an empty suffix, so the label text is still returned.
     */
    fun mCardNo(): String {
        return "卡号：${cardNo ?: ""}"
    }

    fun mCardPassword(): String {
        return "卡密：${cardPassword ?: ""}"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(goodsNo)
            writeString(goodsName)
            writeInt(goodsType)
            writeString(goodsUrl)
            writeString(goodsInfoUrl)
            writeString(goodsBrief)
            writeInt(currencyType)
            writeInt(realPrice)
            writeDouble(discount)
            writeInt(status)
            writeString(stockPageNewsId)
            writeString(jumpUrl)
            // Writes flag 1 then the value, or only flag 0 when null, matching the constructor's
            // conditional reads.
            validate?.let {
                writeInt(1)
                writeLong(validate!!)
            } ?: writeInt(0)
            everydayAmount?.let {
                writeInt(1)
                writeInt(everydayAmount!!)
            } ?: writeInt(0)
            timeLimit?.let {
                writeInt(1)
                writeInt(timeLimit!!)
            } ?: writeInt(0)
            writeString(orderNo)
            writeLong(goodsCount)
            writeInt(goodsCycle)
            writeString(cardNo)
            writeString(cardPassword)
            // Both hasKmType and hasCmType return false when productType is null, 0 or any other
            // value.
            productType?.let {
                writeInt(1)
                writeInt(productType!!)
            } ?: writeInt(0)
            writeString(codeData)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find it when unparceling; createFromParcel
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<IntegralGood> {
        override fun createFromParcel(parcel: Parcel): IntegralGood {
            return IntegralGood(parcel)
        }

        override fun newArray(size: Int): Array<IntegralGood?> {
            return arrayOfNulls(size)
        }
    }
}
