/*
 * Serves pager pages straight from a replaceable fragment list, with the position used as the list
 * index.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(childFragmentManager: FragmentManager, fragments: List<Fragment>) : FragmentPagerAdapter(childFragmentManager) {

    var fragments: List<Fragment> = fragments

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageWidth(position: Int): Float {
        // With more than one page, each page takes 0.7 of the pager width so its neighbour shows
        // at the edge; a single page fills the whole width.
        return if (fragments.size > 1) 0.7f else 1.0f
    }
}
