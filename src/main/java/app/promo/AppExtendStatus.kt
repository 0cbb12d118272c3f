/*
 * Reads the remote extend-state string for the application instance on every call and turns it
 * into boolean checks or into one of three callbacks. Nothing is cached, so each call reflects the
 * current remote config value.
 */
package app.promo

import app.util2.RemoteConfig
import com.soltetec.newstar.module.NBApplication

object AppExtendStatus {
  /**
   * APP 扩展状态是否为 "1"
   */
  @JvmStatic
  fun isExtendStatusOne(): Boolean {
    return "1" == RemoteConfig.getExtendState(
      NBApplication.instance()
    )
  }

  /**
   * APP 扩展状态是否为 "2"
   */
  @JvmStatic
  fun isExtendStatusTwo(): Boolean {
    return "2" == RemoteConfig.getExtendState(
      NBApplication.instance()
    )
  }

  /**
   * APP 扩展状态为 "2" 时执行回调
   */
  @JvmStatic
  fun onExtendStatusTwo(onAppExtendStatus: () -> Unit) {
    if ("2" == RemoteConfig.getExtendState(
        NBApplication.instance()
      )
    ) {
      onAppExtendStatus()
    }
  }

  /**
   * 按 APP 扩展状态（"2"、"0"、其他）执行对应回调
   */
  @JvmStatic
  fun dispatchExtendStatus(
    onAppExtendStatus0: () -> Unit,
    onAppExtendStatus1: () -> Unit,
    onAppExtendStatus2: () -> Unit,
  ) {
    val extendState = RemoteConfig.getExtendState(NBApplication.instance())
    // "2" and "0" each map to their own callback; any other value, such as "1" or an unexpected
    // string, falls to onAppExtendStatus1.
    when {
      "2" == extendState -> {
        onAppExtendStatus2()
      }
      "0" == extendState -> {
        onAppExtendStatus0()
      }
      else -> {
        onAppExtendStatus1()
      }
    }
  }

}
