package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.m_2

/**
 * Page order and count come straight from fragments; positions must lie in 0 until fragments.size.
 */
class FragmentsPagerAdapter(fm: FragmentManager, val fragments: List<Fragment>) : m_2(fm) {

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size
}
