/*
 * Holds one program's schedule record as mutable, nullable properties and lets it travel between
 * Android components as a Parcelable. The record covers ids, status, appointment flag, list,
 * period and room names, start and end times, and teacher names and numbers. writeToParcel
 * flattens the record, and the CREATOR companion rebuilds a new instance by reading the values
 * back in the same sequence. isPeriod is computed from programStatus on each read, so it is never
 * stored or parcelled.
 */
package com.soltetec.newstar.ralteza.impl

import android.os.Parcel
import android.os.Parcelable
import com.soltetec.newstar.base.template.IRalteZaInfo
import com.soltetec.newstar.ralteza.data.PROGRAM_STATUS_WQ

class RalteZaInfo : IRalteZaInfo, Parcelable {
    override var programId: String? = ""
    override var id: Int? = 0
    override var programStatus: Int? = 0
    override var isAppointment: Int? = 0 //是否预约
    override var programListName: String? = ""
    override var periodNo: String? = ""
    override var roomNo: String? = ""
    override var periodName: String? = ""
    override var startProgramTime: Long? = 0
    override var endProgramTime: Long? = 0
    override var teacherNames: String? = ""
    override var teacherNos: String? = ""

    // 是否往期, as RalteZa.isPeriod()
    override val isPeriod: Boolean
        get() = programStatus == PROGRAM_STATUS_WQ


    /**
     * A leading int is written followed by every property, and createFromParcel reads them back
     * in the same order, so the two stay aligned. A rebuilt instance holds the same values as the
     * original.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // This int carries no data, and createFromParcel throws it away with a bare readInt.
        // Changing it on only one side shifts every field read after it.
        out.writeInt(1)
        out.writeString(programId)
        // writeValue is used instead of writeInt because it can also record a null. readValue then
        // returns null, and the Int? cast keeps it.
        out.writeValue(id)
        out.writeValue(programStatus)
        out.writeValue(isAppointment)
        out.writeString(programListName)
        out.writeString(periodNo)
        out.writeString(roomNo)
        out.writeString(periodName)
        out.writeValue(startProgramTime)
        out.writeValue(endProgramTime)
        out.writeString(teacherNames)
        out.writeString(teacherNos)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<RalteZaInfo> {
        override fun createFromParcel(parcel: Parcel): RalteZaInfo {
            // This discards the leading int written by writeToParcel, so the reads below start on
            // programId.
            parcel.readInt()
            val info = RalteZaInfo()
            info.programId = parcel.readString()
            // Int::class.java is the primitive class, whose class loader is null. readValue only
            // needs a loader for custom types, so the boxed number still comes back.
            info.id = parcel.readValue(Int::class.java.classLoader) as Int?
            info.programStatus = parcel.readValue(Int::class.java.classLoader) as Int?
            info.isAppointment = parcel.readValue(Int::class.java.classLoader) as Int?
            info.programListName = parcel.readString()
            info.periodNo = parcel.readString()
            info.roomNo = parcel.readString()
            info.periodName = parcel.readString()
            info.startProgramTime = parcel.readValue(Long::class.java.classLoader) as Long?
            info.endProgramTime = parcel.readValue(Long::class.java.classLoader) as Long?
            info.teacherNames = parcel.readString()
            info.teacherNos = parcel.readString()
            return info
        }

        /**
         * Every slot starts as null until the framework fills it from the parcel.
         */
        override fun newArray(size: Int): Array<RalteZaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
