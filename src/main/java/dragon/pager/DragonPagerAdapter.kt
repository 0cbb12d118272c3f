package dragon.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.soltetec.newstar.module.quote.dragon.home.DtRankFragment
import com.soltetec.newstar.module.quote.dragon.home.dish.DtDishFragment

/**
 * @title 龙虎看盘、龙虎榜单页面Adapter
 */
// 1: 只有当前页面的 Fragment 进入 RESUMED 状态
class DragonPagerAdapter(fm: FragmentManager, val rankIndex: Int) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        val TAB_TITLES = arrayOf("龙虎看盘", "龙虎榜单")
    }

    // 返回 position 对应的 Fragment
    override fun getItem(position: Int): Fragment {
        // Position 1 opens the rank page at rankIndex; any position other than 1, out-of-range
        // ones included, gets the dish page.
        return when (position) {
            0 -> DtDishFragment.create()
            1 -> DtRankFragment.newInstance(rankIndex)
            else -> DtDishFragment.create()
        }
    }

    /**
     * The page count follows TAB_TITLES, so a new title needs its own branch in getItem() or it
     * shows the dish page.
     */
    override fun getCount(): Int {
        return TAB_TITLES.size
    }
}
