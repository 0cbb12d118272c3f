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
     * Only a single int is written, and createFromParcel reads back exactly that one, so the two
     * stay aligned. The properties are not written, so a rebuilt instance holds the defaults
     * declared above.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<RalteZaInfo> {
        override fun createFromParcel(parcel: Parcel): RalteZaInfo {
            parcel.readInt()
            return RalteZaInfo()
        }

        override fun newArray(size: Int): Array<RalteZaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
