/*
 * Records the user's agreement to the protocol in MMKV and then runs the SDK setup that waits on
 * it. isUserProtocolAgreed reads the same flag that setUserProtocolShown writes. onSplashCreate
 * starts the MQTT connections and the loading timer and stores the activity's task id in
 * NBApplication.pid.
 */
package app.util2

import android.app.Activity
import app.loading.AppLoadingTimer
import app.util.MmkvUtils
import com.nortevio.logutil.Logger
import com.soltetec.newstar.module.AppInitializer
import com.soltetec.newstar.module.NBApplication

object UserProtocolHelper {

    @JvmStatic
    fun agreeUserProtocol(context: Activity) {
        // The flag is written first, so agreement is kept even if a later initialization step
        // throws; that exception is only logged.
        try {
            //标记为已显示过隐私政策
            setUserProtocolShown()
            //初始化神策（用户协议同意后初始化）
            AppInitializer.getInstance().initSensorsData(context)
            //用户协议确定后，延迟初始化部分sdk（用户协议同意后初始化）
            AppInitializer.getInstance().lateInitSdk(NBApplication.getInstance())
        }catch (e:Exception){
            Logger.errorWithThrowable(("agreeUserProtocolWithLateInitSDK"),e)
        }

    }

    @JvmStatic
    fun onSplashCreate(activity: Activity) {
        // Times only the steps below and logs the result in milliseconds.
        val startTime = System.currentTimeMillis()

        //moqt长链接初始化（用户协议同意后初始化）
        AppInitializer.getInstance().connectMqttManagers()
        //app_loading 页开始计时（用户协议同意后初始化）
        AppLoadingTimer.getInstance().start()

        //获取主界面的taskID
        NBApplication.pid = activity.taskId

        val endTime = System.currentTimeMillis()
        Logger.debugWithTag("use time", "display: SplashActivity oncreate " + (endTime - startTime))
    }

    @JvmStatic
    fun isUserProtocolAgreed(): Boolean {
        // Defaults to false, so a fresh install counts as not agreed.
        return MmkvUtils.getBooleanOrDefault("user_protocol_dialog_name", "user_protocol_dialog_key", false)
    }

    @JvmStatic
    fun setUserProtocolShown() {
        MmkvUtils.putBoolean2("user_protocol_dialog_name", "user_protocol_dialog_key", true)
    }

    @JvmStatic
    fun saveProtocolShowTime() {
        // Stores the current time in epoch milliseconds under its own MMKV name and key.
        MmkvUtils.putLong2("user_protocol_show_time", "user_protocol_show_time_key", System.currentTimeMillis())
    }
}
