/*
 * Feeds a ViewPager2 with one QuotationDetailFragment per entry of list. Each entry is paired with
 * the StrategyModel at the same index in extraList, or with a new empty StrategyModel when
 * extraList is null or empty. When a page's view leaves the window, its fragment is removed from
 * the activity's fragment manager.
 */
package app.quote.report

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.soltetec.newstar.module.quote.detail.QuotationDetailFragment
import com.sina.ggt.httpprovider.data.select.StrategyModel

class QuotationDetailPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val tag: String?,
    private val list: List<Parcelable>,
    private val extraList: List<Parcelable>?,
    private val showFlagOne: Boolean,
    private val showFlagTwo: Boolean,
    private val showFlagThree: Boolean,
    private val showFlagFour: Boolean,
    private val sourceTag: String?
) : FragmentStateAdapter(fragmentActivity) {
  private var activity: FragmentActivity = fragmentActivity
  var strategyModel : StrategyModel?=null

  override fun onBindViewHolder(
    holder: FragmentViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    super.onBindViewHolder(holder, position, payloads)
  }

  override fun onViewDetachedFromWindow(holder: FragmentViewHolder) {
    super.onViewDetachedFromWindow(holder)
    val fragment: Fragment? =
      activity.supportFragmentManager.findFragmentByTag("f" + holder.getItemId())
    if (fragment != null) {
      activity.supportFragmentManager.beginTransaction()
        .remove(fragment).commitAllowingStateLoss()
    }
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun createFragment(position: Int): Fragment {
    val bean = list[position]
    val strategyModel = if (extraList.isNullOrEmpty()) {
      StrategyModel()
    } else {
      // A non-empty extraList must be at least as long as list and hold StrategyModel entries, or
      // this index or cast fails.
      extraList[position] as StrategyModel
    }
    // strategyModel ends up holding the model of whichever page was created last, not necessarily
    // the visible one.
    this.strategyModel = strategyModel
    return QuotationDetailFragment.Factory.createFragment(
      bean,
      strategyModel,
      tag ?: "",
      showFlagOne,
      showFlagTwo,
      showFlagThree,
      showFlagFour,
      sourceTag
    )
  }
}
