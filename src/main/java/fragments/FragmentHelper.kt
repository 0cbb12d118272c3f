package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util2.FragmentUtils

/**
 * Fragment transactions of the screens; all commit allowing state loss, so a call after
 * onSaveInstanceState does not throw.
 */
object FragmentHelper {

    /** Adds [fragment] into the view [containerId]. */
    @JvmStatic
    fun addFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) {
        fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
    }

    /**
     * Adds [fragment] without a container, under its class name as tag; with [now] the
     * transaction runs at once instead of on the next main-thread pass. A null fragment is skipped.
     */
    @JvmStatic
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment?, now: Boolean) {
        if (fragment == null) return
        val transaction = fragmentManager.beginTransaction().add(fragment, fragment.javaClass.name)
        if (now) transaction.commitNowAllowingStateLoss() else transaction.commitAllowingStateLoss()
    }

    /** Replaces whatever is in [containerId] with [fragment]. */
    @JvmStatic
    fun replaceFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) {
        FragmentUtils.replaceFragment(fragmentManager, containerId, fragment)
    }

    /** Removes [fragment]; a null fragment is skipped. */
    @JvmStatic
    fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment?) {
        if (fragment == null) return
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
