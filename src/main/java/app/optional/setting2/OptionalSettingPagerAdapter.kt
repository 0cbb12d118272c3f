/*
 * Settings pager with three tabs. Each fragment it creates is cached in a SparseArray keyed by
 * position, so repeated getItem calls for one position return the same instance. The first tab,
 * and any position outside 0 to 2, get a settings fragment built for the group name.
 */
package app.optional.setting2

import android.content.Context
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.util2.RemoteConfig
import com.soltetec.newstar.module.quote.setting.fragment.OptionalHeadFragment
import com.soltetec.newstar.module.quote.setting.fragment.OptionalSettingFragment
import com.soltetec.newstar.module.quote.setting.fragment.group.OptionalGroupFragment

class OptionalSettingPagerAdapter(context: Context, fm: FragmentManager, val groupName: String?)
    : FragmentPagerAdapter(fm) {

    val tabTitles = arrayOf("自选股编辑", "表头设置", "分组管理")
    private val fragments: SparseArray<Fragment> = SparseArray()

    init {
        RemoteConfig.isHideHkUsStock(context)
    }

    override fun getItem(position: Int): Fragment {
        // The cache lives as long as the adapter, so a position is only ever built once per
        // adapter instance.
        if (fragments.get(position) != null) {
            return fragments.get(position)
        }
        val adapter = when (position) {
            0 -> createSettingFragment()
            1 -> OptionalHeadFragment()
            2 -> OptionalGroupFragment()
            else -> createSettingFragment()
        }
        fragments.put(position, adapter)
        return adapter
    }

    private fun createSettingFragment(): Fragment {
        // A null or empty groupName is replaced by the fixed default name, so the settings
        // fragment always receives a non-empty name.
        val name = if (groupName.isNullOrEmpty()) "全部" else groupName
        return OptionalSettingFragment.newInstance(name)
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

}
