/*
 * A nullable record of twelve fields that crosses Android process or component boundaries as a
 * Parcelable. writeToParcel and CREATOR must keep the same field order and the same encodings,
 * because a Parcel has no field names. Any field added, removed or reordered must be changed in
 * both places at once.
 */
package com.sina.ggt.httpprovider.data

import android.os.Parcel
import android.os.Parcelable

data class ElroToV2(
    var code: String? = null,
    var renriNexName : String? = null,
    var rate: String? = null,
    var strategyDesc : String? = null,
    var explanation: String? = null,
    var category: String? = null,
    var noTime: Long = 0L,
    var recordStock: RecordStockBean? = null,
    var recordTime: Long = 0L,
    var recordChangeRatio: Double? = null,
    var recordMark: String? = null,
    var labels: List<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * recordStock and recordChangeRatio each get a flag int before their value, while plain
     * nullable strings rely on writeString's own null handling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(renriNexName)
        writeString(rate)
        writeString(strategyDesc)
        writeString(explanation)
        writeString(category)
        writeLong(noTime)
        // A leading 0/1 int marks whether the nullable value follows
        if (recordStock == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested bean is written inline, with no class name, so it must be read back
            // through RecordStockBean.CREATOR and not through readParcelable.
            recordStock!!.writeToParcel(this, flags)
        }
        writeLong(recordTime)
        if (recordChangeRatio == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(recordChangeRatio!!)
        }
        writeString(recordMark)
        // A null list is written as a length of -1, and createStringArrayList turns that back into
        // null, so null and empty lists stay distinct.
        writeStringList(labels)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElroToV2> = object : Parcelable.Creator<ElroToV2> {
            // Arguments run in constructor order, which matches the write order. Each flag int is
            // read before its value, so a 0 flag skips the value entirely.
            override fun createFromParcel(source: Parcel): ElroToV2 = ElroToV2(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readInt().let { if (it == 0) null else RecordStockBean.CREATOR.createFromParcel(source) },
                source.readLong(),
                source.readInt().let { if (it == 0) null else source.readDouble() },
                source.readString(),
                source.createStringArrayList()
            )
            override fun newArray(size: Int): Array<ElroToV2?> = arrayOfNulls(size)
        }
    }
}
