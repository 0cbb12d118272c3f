/*
 * Pager adapter that always holds one OptionalFragment, while the page count comes from the length
 * of the optional_quote_titles string array.
 */
package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.optional.OptionalFragment

class OptionalPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    /**
     * Filled once in init, and getItem indexes it directly by position.
     */
    private val fragments = mutableListOf<Fragment>()

    init {
        fragments.add(OptionalFragment())
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int =
        context.resources.getStringArray(R.array.optional_quote_titles).size
}
