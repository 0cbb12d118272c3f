package app.router

import android.app.Application
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

class ARouterHelper {

    companion object {

        @JvmStatic
        fun init(application: Application, isDebug: Boolean) {
            // Logging and debug mode are opened before init so they already apply during it.
            if (isDebug) {
                ARouter.openLog()     // 打印日志
                ARouter.openDebug()   // 开启调试模式
            }
            ARouter.init(application)
        }

        /**
         * Only valid once init has run.
         */
        fun build(path: String): Postcard = ARouter.getInstance().build(path)
    }
}
