/*
 * Turns a saved fragment or activity state Bundle into a log message; FragmentStateLogger calls
 * format with the saved Bundle.
 */
package app.fragmentlog

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface FragmentStateFormatter {
    fun format(fm: FragmentManager, fragment: Fragment, outState: Bundle): String
    fun formatForActivity(activity: Activity, instate: Bundle): String
}
