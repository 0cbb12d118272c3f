/*
 * Supplies the market tabs. The fragment list is built once in init, four fragments when
 * vivoHideTab is true and six otherwise, in the same order as getVivoTitles and getDefaultTitles.
 * Both create methods return the prebuilt instance through fragmentAt, so a position always maps
 * to the same fragment. Selecting a tab tracks a NativeAppClick event whose tab_name comes from
 * the position, using a four-entry mapping in one layout and a six-entry mapping in the other.
 */
package app.quote.bkrank

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.soltetec.newstar.module.quote.quote.quotelist.BKQuoteListFragment
import com.soltetec.newstar.module.quote.quote.quotelist.GGQuoteListFragment
import com.soltetec.newstar.module.quote.quote.quotelist.GZQuoteListFragment
import com.soltetec.newstar.module.quote.quote.quotelist.HSQuoteListFragment
import com.soltetec.newstar.module.quote.quote.quotelist.KCQuoteListFragment
import com.soltetec.newstar.module.quote.quote.quotelist.MGQuoteListFragment
import com.sina.ggt.sensorsdata.SensorsDataHelper
import tabs.TabPagerAdapter

class QuoteTabPagerAdapter constructor(context: Context, fm: FragmentManager) : TabPagerAdapter(context, fm) {

    /**
     * The order must match the title arrays, since both are read by position.
     */
    val fragments: MutableList<Fragment> = ArrayList()

    init {
        if (vivoHideTab) {
            fragments.add(HSQuoteListFragment())
            fragments.add(KCQuoteListFragment())
            fragments.add(BKQuoteListFragment())
            fragments.add(GZQuoteListFragment())
        } else {
            fragments.add(HSQuoteListFragment())
            fragments.add(KCQuoteListFragment())
            fragments.add(BKQuoteListFragment())

            fragments.add(GGQuoteListFragment())
            fragments.add(MGQuoteListFragment())
            fragments.add(GZQuoteListFragment())
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance built in init rather than a new fragment.
        return fragmentAt(position)
    }

    override fun getDefaultTitles(): Array<String> {
        return arrayOf("沪深", "科创板", "板块", "港股", "美股", "股指")
    }

    override fun createVivoFragment(position: Int): Fragment {
        return fragmentAt(position)
    }

    override fun getVivoTitles(): Array<String> {
        return arrayOf("沪深", "科创板", "板块", "股指")
    }

    override fun onVivoTabSelected(position: Int) {
        super.onVivoTabSelected(position)
        // Four-tab layout
        val tabName = when (position) {
            0 -> {
                "hushen"
            }
            1 -> {
                "kechuangban"
            }
            2 -> {
                "bankuai"
            }
            3 -> {
                "guzhi"
            }
            else -> {
                "hushen"
            }
        }
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_tab_market_homepage")
            .withParam("tab_name", tabName)
            .track()
    }

    override fun onNormalTabSelected(position: Int) {
        super.onNormalTabSelected(position)
        // Tracks the event directly; nothing is returned.
        getSensorsDataBuilder(position)
    }

    /**
     * An index past the end gives a blank Fragment instead of throwing. For example, position = 4 with
     * four fragments gives size 4 < 5, so a blank Fragment is returned.
     */
    fun fragmentAt(position: Int): Fragment {
        return if (fragments.size >= position + 1) fragments.get(position) else Fragment()
    }

    // Six-tab layout
    private fun getSensorsDataBuilder(position: Int) {

        // Positions 0 to 5 follow the order of getDefaultTitles; any other position is logged as
        // "hushen".
        val tabName = when (position) {
            0 -> {
                "hushen"
            }
            1 -> {
                "kechuangban"
            }
            2 -> {
                "bankuai"
            }
            3 -> {
                "ganggu"
            }
            4 -> {
                "meigu"
            }
            5 -> {
                "guzhi"
            }
            else -> {
                "hushen"
            }
        }
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_tab_market_homepage")
            .withParam("tab_name", tabName)
            .track()
    }
}
