/*
 * Activity lifecycle callbacks that log each event and, when the SDK's auth activity is destroyed,
 * call release on the instance from QuickLoginManager.getLazyInstance(). Events arrive only after
 * an instance is registered with an Application. The class is open, so subclasses can extend the
 * hooks.
 */
package app.quicklogin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

open class QuickLoginLifecycle : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(TAG, "生命周期---onActivityCreated=$activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG, "生命周期---onActivityDestroyed=$activity")
        // When any other activity is destroyed, the event is only logged.
        if (LoginAuthActivityUtils.isLoginAuthActivity(activity)) {
            QuickLoginManager.getLazyInstance().release()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(TAG, "生命周期---onActivityPaused=$activity")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(TAG, "生命周期---onActivityResumed=$activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(TAG, "生命周期---onActivityStarted=$activity")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(TAG, "生命周期---onActivityStopped=$activity")
    }

    companion object {
        const val TAG = "quicklogin"
    }
}
