package app.simulategame

import app.util2.DeviceInfo2
import app.util2.RemoteConfig
import com.soltetec.newstar.module.NBApplication

/**
 * Ids the simulated trading game requests are sent with: this app's server id and the trade
 * activity id from the remote config.
 */
object SimulateGameConfig {

    @JvmStatic
    fun getServerId(): String = DeviceInfo2.getServerId()

    @JvmStatic
    fun getActivityId(): String = RemoteConfig.getTradeActivityId(NBApplication.getInstance()) ?: ""
}
