/*
 * Pages two report fragments, the top-score list and the emotion turning-point list. The page
 * count comes from the length of titles.
 */
package app.report.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.report.EmotionTurnFragment
import com.soltetec.newstar.module.report.HighScoreFragment

class HighScorePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    val titles = arrayOf("得分最高", "情感拐点")

    override fun getItem(position: Int) = when (position) {
        0 -> HighScoreFragment()
        1 -> EmotionTurnFragment()
        else -> Fragment()
    }

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence {
        // Page titles are always empty; within this class, titles only sets the count.
        return ""
    }

}
