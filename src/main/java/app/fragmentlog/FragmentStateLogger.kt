/*
 * Holds each fragment's outState from the save callback and logs it through the formatter when the
 * fragment next stops or is destroyed; because an entry is removed when logged, each captured
 * state is logged at most once.
 */
package app.fragmentlog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentStateLogger(
    private val formatter: FragmentStateFormatter,
    private val logger: LogSink
) : FragmentManager.FragmentLifecycleCallbacks() {
    private val savedStates: HashMap<Fragment, Bundle> = HashMap()
    private var enabled = true

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        logSavedState(f, fm)
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        // Disabling only stops new captures; states already held are still logged.
        if (enabled) {
            savedStates[f] = outState
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        logSavedState(f, fm)
    }

    fun logSavedState(f: Fragment, fm: FragmentManager) {
        val state = savedStates.remove(f)
        if (state != null) {
            try {
                val msg = formatter.format(fm, f, state)
                logger.log(msg)
            } catch (e: RuntimeException) {
                logger.logException(e)
            }
        }
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }
}
