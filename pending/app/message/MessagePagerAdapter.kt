/*
 * Provides a view pager with three message pages and builds a new fragment for each position on
 * request. The page count is the length of the title array, so the titles and the when branches
 * must stay in step.
 */
package app.message

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.message.ApplicationMessageFragment
import com.soltetec.newstar.module.message.Intelligent.StockMessageFragment
import com.soltetec.newstar.module.message.system.SystemMessageFragment

class MessagePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val titles = arrayOf("应用消息", "智能看盘", "系统消息")

    /**
     * Any position outside 0 to 2 falls back to a blank Fragment. Each page gets an empty
     * arguments bundle.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ApplicationMessageFragment().apply { arguments = bundleOf() }
            1 -> StockMessageFragment().apply { arguments = bundleOf() }
            2 -> SystemMessageFragment().apply { arguments = bundleOf() }
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    companion object {

    }
}
