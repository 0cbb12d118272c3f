/*
 * Routes deep-link intents: it checks a URI against the app's own scheme, relaunches through the
 * splash screen with a rebuilt back stack, or hands the intent straight to the main screen.
 */
package deeplink

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import com.soltetec.newstar.module.main.MainActivity
import com.soltetec.newstar.module.splash.SplashActivity

/**
 * DeepLink 路由工具
 */
object DeepLinkRouter {

    @JvmStatic
    fun isAppScheme(uri: Uri?): Boolean {
        // A null URI or a null scheme becomes an empty string, so the check returns false.
        return "xi86qifjs" == uri?.scheme ?: ""
    }

    fun launchSplash(activity: Activity, intent: Intent?) {
        intent?.let {
            it.setClass(activity, SplashActivity::class.java)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.putExtra("is_notification_navigation", true)
        }

        val taskStackBuilder = TaskStackBuilder.create(activity)
        // Parent activities declared for the splash component go beneath it, which gives back
        // navigation a stack to return through.
        taskStackBuilder.addParentStack(intent!!.component)
            .addNextIntent(intent)
            .startActivities()
    }

    @JvmStatic
    fun launchMain(activity: Activity, intent: Intent?) {
        intent?.let {
            it.setClass(activity, MainActivity::class.java)
            activity.startActivity(it)
        }
    }

}
