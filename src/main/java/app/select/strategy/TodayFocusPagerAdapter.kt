package app.select.strategy

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.select.NewTodayFocusAdapterFragment
import com.sina.ggt.httpprovider.data.WindGapBean

/**
 * desc   :今日焦点adapter
 */
class TodayFocusPagerAdapter(fm: FragmentManager, private val source: String, private val withHq: Boolean) : FragmentPagerAdapter(fm) {
    var quoteSectors: List<WindGapBean>? = null
    var itemClickListener: ((view: View, position: Int) -> Unit)? = null
    var anchorId: Long = 0

    override fun getItem(position: Int): Fragment {
        // quoteSectors must be set before pages are built; getCount reports 0 while it is null.
        // anchorId is read only when a page is created.
        return NewTodayFocusAdapterFragment.newInstance(quoteSector = quoteSectors!![position], source = source, isSelectPage = withHq, updateTime = anchorId)
            .apply {
                // The position reported is the one captured when the page was created.
                onItemClick = { view ->
                    itemClickListener?.invoke(view, position)
                }
            }
    }

    override fun getCount(): Int {
        return if (quoteSectors == null) 0 else quoteSectors!!.size
    }

    /**
     * Pages are keyed by the anchor (the list's update time) and position, so a newer list builds
     * new pages instead of reusing those of the placeholder list.
     */
    override fun getItemId(position: Int): Long = anchorId + position

    /**
     * Every page is rebuilt on notifyDataSetChanged, since the list it shows may have changed.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
