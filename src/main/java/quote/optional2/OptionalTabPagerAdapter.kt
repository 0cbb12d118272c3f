/*
 * Builds the tabs of a stock-group pager from the user's stock groups, in a normal layout and a
 * Vivo layout that leaves out overseas groups. getGroupStockNames loads the groups, falls back to
 * defaults, drops hidden ones and normalizes names. Both title methods turn that list into names,
 * and each page is a stock fragment for the normalized title at its position. Tab switches in
 * either layout are reported as an analytics click event.
 */
package quote.optional2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.optional2.OptionalStockGroupManager
import app.user.UserHelper
import app.util2.StockUtils
import com.soltetec.newstar.module.quote.optional.OptionalTabStocksFragment
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.sensorsdata.SensorsDataHelper
import tabs.TabPagerAdapter

class OptionalTabPagerAdapter(
    context: Context,
    fm: FragmentManager,
) : TabPagerAdapter(context, fm) {

    override fun createFragment(position: Int): Fragment {
        return OptionalTabStocksFragment.newInstance(StockUtils.normalizeHushenjing(titles[position]))
    }

    override fun getDefaultTitles(): Array<String> {
        return getGroupStockNames().map {
            it.groupName
        }.toTypedArray()
    }

    override fun createVivoFragment(position: Int): Fragment {
        return OptionalTabStocksFragment.newInstance(StockUtils.normalizeHushenjing(titles[position]))
    }

    override fun getVivoTitles(): Array<String> {
        return getGroupStockNames().filter {
            !OptionalStockGroupManager.getOverseasGroupNames().contains(it.groupName)
        }.map {
            it.groupName
        }.toTypedArray()
    }

    override fun onNormalTabSelected(position: Int) {
        super.onNormalTabSelected(position)
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("switch_optional_tab")
            .withParam("title", when (position) {
                0 -> "all"
                1 -> "hushen"
                2 -> "ganggu"
                3 -> "meigu"
                else -> "zidingyi"
            })
            .withParam("tab_name", titles[position])
            .track()
    }

    override fun onVivoTabSelected(position: Int) {
        super.onVivoTabSelected(position)
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("switch_optional_tab")
            .withParam("title", when (position) {
                0 -> "all"
                1 -> "hushen"
                else -> "zidingyi"
            })
            .withParam("tab_name", titles[position])
            .track()
    }

    private fun getGroupStockNames(): List<GroupStockName> {
        // The boolean passed is true only when no user is logged in.
        var groupStockNames: List<GroupStockName> =
            OptionalManager.getGroupStockNamesBy(!UserHelper.getInstance().isLogin) as MutableList<GroupStockName>
        if (groupStockNames.isEmpty()) {
            groupStockNames = OptionalManager.createDefaultGroups()
        }
        groupStockNames = groupStockNames.filter {
            // Drops only groups whose name is in the all-group list and whose isGroupDisplay is
            // false; groups with names outside that list stay whatever their display flag.
            !(OptionalStockGroupManager.getAllGroupNames().contains(it.groupName) && (!it.isGroupDisplay || !OptionalStockGroupManager.getAllGroupNames().contains(it.groupName)))
        }
        val groupNames = groupStockNames.mapNotNull { it.groupName }
        // 如果分组名都为空，则将默认的分组信息显示出来
        if (groupNames.isEmpty()) {
            if (!UserHelper.getInstance().isLogin) {
                OptionalManager.resetCache()
            }
            groupStockNames = OptionalManager.createDefaultGroups()
        }

        // Rewrites names on the group objects themselves, and only when normalizeHushen changes
        // them.
        groupStockNames.forEach {
            val n = StockUtils.normalizeHushen(it.groupName)
            if (it.groupName != n) {
                it.groupName = n
            }
        }

        return groupStockNames
    }
}
