/*
 * Receives an external intent and, if its data URI passes DeepLinkRouter.isAppScheme, hands the
 * whole intent on: to launchMain when MainActivity is the root of a running task, otherwise to
 * launchSplash. The finally block finishes the activity on every path, including a null URI, a
 * rejected scheme or a thrown exception, so it never stays on screen.
 */
package com.soltetec.newstar.module.externaljump

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.soltetec.newstar.module.main.MainActivity
import deeplink.DeepLinkRouter

/**
 * Description: 外部跳转解析Activity
 */
class IntentParseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent?.data

        try {
            if (data != null && DeepLinkRouter.isAppScheme(data)) {
                if (isActivityRunning(this, MainActivity::class.java)) {
                    DeepLinkRouter.launchMain(this, intent)
                } else {
                    DeepLinkRouter.launchSplash(this, intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            finish()
        }
    }

    fun isActivityRunning(context: Context, activity: Class<*>): Boolean {
        try {
            val intent = Intent(context, activity)
            val component = intent.resolveActivity(context.packageManager)
            if (component != null) {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // On Android 5.0 and later this returns only the caller's own tasks, so only this
                // app's tasks are seen, and at most 10 of them.
                val tasks = am.getRunningTasks(10)
                for (task in tasks) {
                    // Only the task's root activity is compared, so a MainActivity sitting above
                    // another root activity counts as not running.
                    if (task.baseActivity == component)
                        return true
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }
}
