/*
 * Describes one live program entry: Gson fills the fields (the JSON key livePeriodDetail goes into
 * newLiveRoom), and the status helpers compare programStatus and isAppointment with the constants
 * declared in RalteZaKt.kt. The class is Parcelable by hand, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable number
 * is written as an int flag, 0 for null or 1 followed by the value, while strings and newLiveRoom
 * are written directly.
 */
package com.soltetec.newstar.ralteza.data

import android.os.Parcel
import android.os.Parcelable
import app.live.RouterNavigator
import com.google.gson.annotations.SerializedName
import com.sina.ggt.httpprovider.data.NewLiveRoom

data class RalteZa(
    var id: Int? = null,
    var programStatus: Int? = null,
    var isAppointment: Int? = null,
    var programListName: String? = null,
    var periodNo: String? = null,
    var roomNo: String? = null,
    var periodName: String? = null,
    var startProgramTime: Long? = null,
    var endProgramTime: Long? = null,
    var teacherNames: String? = "",
    var teacherNos: String? = "",
    var programId: String? = "",
    @SerializedName("livePeriodDetail")
    var newLiveRoom: NewLiveRoom? = null,
    var serverId: String? = "",
    var webOnlineUser: Long? = 0L
): Parcelable {
    /**
     * 是否直播中
     */
    fun isLiving() = programStatus == PROGRAM_STATUS_ZB

    /**
     * 是否预约
     */
    fun isAppointmentStatus() = programStatus == PROGRAM_STATUS_YY

    /**
     * 是否完结
     */
    fun isComplete() =
        programStatus == PROGRAM_STATUS_JS

    /**
     * 设为完结
     */
    fun setComplete() {
        // Only the local status changes; afterwards isComplete is true while isLiving,
        // isAppointmentStatus and isPeriod are false.
        programStatus = PROGRAM_STATUS_JS
    }

    /**
     * 是否往期
     */
    fun isPeriod() =
        programStatus == PROGRAM_STATUS_WQ

    /**
     * 预约状态
     */
    fun subscribeStatus() = isAppointment == APPOINTMENT_HAVE

    /**
     * serverId 是否与当前的一致
     */
    fun serverIdIsMine() = serverId == RouterNavigator.getServiceId()

    /**
     * 是否走横屏
     */
    fun isLand(): Boolean {
        // A null newLiveRoom or roomVideo turns the chain into null, which fails the == true test,
        // so the method returns false.
        if (newLiveRoom?.roomVideo?.isLand() == true) return true
        return false
    }

    /**
     * 解析类
     */
    companion object {

        /**
         * JvmField exposes CREATOR as a static field, the name Android's Parcelable machinery
         * looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RalteZa> = object : Parcelable.Creator<RalteZa> {

            override fun createFromParcel(parcel: Parcel): RalteZa {
                // Arguments follow constructor order and are evaluated left to right, mirroring
                // writeToParcel: for id, flag 0 gives null without reading a value, while flag 1
                // then 5 gives 5.
                return RalteZa(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(RalteZa::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<RalteZa?> = arrayOfNulls(size)
        }
    }

    /**
     *内容序列化
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 写入 Parcel
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        // Flag first, then the value; id = 5 writes 1 then 5, and a null id writes only 0.
        if (id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(id!!)
        }

        if (programStatus == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(programStatus!!)
        }

        if (isAppointment == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(isAppointment!!)
        }

        out.writeString(programListName)
        out.writeString(periodNo)
        out.writeString(roomNo)
        out.writeString(periodName)

        if (startProgramTime == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(startProgramTime!!)
        }

        if (endProgramTime == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(endProgramTime!!)
        }
        out.writeString(teacherNames)
        out.writeString(teacherNos)
        out.writeString(programId)

        // createFromParcel reads this back using RalteZa's class loader.
        out.writeParcelable(newLiveRoom, flags)
        out.writeString(serverId)

        // Written last, so it must stay the last read in createFromParcel; adding a field means
        // changing both methods at the same position.
        if (webOnlineUser == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(webOnlineUser!!)
        }
    }
}
