/*
 * Supplies pages for a state-saving view pager: setTitles replaces the titles and refreshes the
 * pager, the page count equals the number of titles, and getItem builds each page lazily and
 * caches it per position in a sparse array.
 */
package headline2

import android.content.Context
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.headline.HeadlineFragment

class HeadlinePagerAdapter(context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private var titles = arrayOf<String>()
    var fragments = SparseArray<Fragment>()

    override fun getItem(position: Int): Fragment {

        // A cached fragment is reused; otherwise position 0 becomes a HeadlineFragment and any
        // other position a plain Fragment, stored before it is returned.
        return fragments.get(position) ?: let {
            val fragment = when (position) {
                0 -> {
                    HeadlineFragment()
                }
                1 -> {
                    Fragment()
                }
                else -> {
                    Fragment()
                }
            }
            fragments.put(position, fragment)
            fragment
        }
    }


    fun setTitles(titleArray: Array<String>) {
        this.titles = titleArray
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        if (titles.isEmpty()) {
            return 0
        }
        return titles.size
    }
}
