/*
 * Pages a headline view between an HK tab and a US tab, each built with its own market key. The
 * page count is the length of a title string array resource, and the saved state goes through
 * trimSavedState before it is returned.
 */
package app.headline2

import android.content.Context
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.nortevio.silver.R
import com.soltetec.newstar.module.headline.ushk.HeadlineUSHKFragment

import app.util.trimSavedState

class HeadlineUSHKPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {


    companion object {
        private const val TAB_HK_INDEX = 0
        private const val TAB_US_INDEX = 1

        val hkTabIndex = TAB_HK_INDEX
        val usTabIndex = TAB_US_INDEX
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            TAB_HK_INDEX -> HeadlineUSHKFragment.newInstance(false, "hkstock")
            TAB_US_INDEX -> HeadlineUSHKFragment.newInstance(false, "usstock")
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        return context.resources.getStringArray(R.array.us_hk_titles).size
    }

    override fun saveState(): Parcelable? {
        return trimSavedState(super.saveState())
    }

}
