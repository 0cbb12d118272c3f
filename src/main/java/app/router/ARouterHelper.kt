package app.router

import android.app.Application
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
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
            addGeneratedRoutes()
        }

        /**
         * ARouter.init finds the generated route classes by scanning the APK's dex files; on the JVM
         * there are none, so the groups named by the generated root are added through ARouter's
         * dynamic registration (addRouteGroup). A group that init already loaded is loaded again unchanged.
         */
        private fun addGeneratedRoutes() {
            val root = try {
                Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app")
            } catch (e: ClassNotFoundException) {
                return
            }
            val groups = HashMap<String, Class<out IRouteGroup>>()
            (root.getDeclaredConstructor().newInstance() as IRouteRoot).loadInto(groups)
            for ((name, type) in groups) {
                val group = type.getDeclaredConstructor().newInstance()
                // The processor writes the group lower-cased into each RouteMeta; addRouteGroup wants the path's own.
                ARouter.getInstance().addRouteGroup { atlas ->
                    group.loadInto(atlas)
                    atlas.values.forEach { it.setGroup(name) }
                }
            }
        }

        /**
         * Only valid once init has run.
         */
        fun build(path: String): Postcard = ARouter.getInstance().build(path)
    }
}
