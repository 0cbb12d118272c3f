/*
 * Gives static access, usable from Java, to device identity values and the pop flag kept by one
 * private DeviceIdentityStore. Each property getter reads through to the store on every access, so
 * a value set here shows up on the next read.
 */
package app.settings2

import android.content.Context

object DeviceIdentity {
    private val store = DeviceIdentityStore()

    @JvmStatic
    val firstOpenTime: String
        get() = store.getFirstOpenTime()

    @JvmStatic
    val imei: String
        get() = store.getImei()

    @JvmStatic
    val oaid: String
        get() = store.getOaid()

    @JvmStatic
    val uuid: String
        get() = store.getUuid()

    @JvmStatic
    fun getFirstDayFlag(context: Context?): String = store.getFirstDayFlag(context)

    /**
     * Stays true until clearShowPop is called, because the store defaults the flag to true.
     */
    @JvmStatic
    val isShowPop: Boolean
        get() = store.isShowPop()

    @JvmStatic
    fun clearShowPop() {
        store.clearShowPop()
    }

    @JvmStatic
    fun setImei(imei: String) {
        store.setImei(imei)
    }

    @JvmStatic
    fun setOaid(oaid: String) {
        store.setOaid(oaid)
    }

    @JvmStatic
    fun setUuid(uuid: String) {
        store.setUuid(uuid)
    }
}
