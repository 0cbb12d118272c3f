package alderel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.example.lorrorix.tradingcompetition.alderel.ComAldeRelItemFragment
import com.sina.ggt.httpprovider.data.AldeRelType

/**
 * The tab position doubles as the ranking type index and fragment position, so tab order must
 * match AldeRelType.getAldeRelType.
 */
class AldeRelPagerAdapter(childFragmentManager: FragmentManager, private var tabs: List<String>) :
        FragmentPagerAdapter(childFragmentManager) {
    override fun getItem(position: Int): Fragment {
        return ComAldeRelItemFragment.create(AldeRelType.getAldeRelType(position).code, position)
    }

    /**
     * Page count follows the tab titles only.
     */
    override fun getCount(): Int {
        return tabs.size
    }
}
