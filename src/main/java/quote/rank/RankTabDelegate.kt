/*
 * Builds a ranked-quote section: it reads the sort configs for one RankCategory, creates one
 * QuoteListRankFragment page per config in a ViewPager and binds a tab strip to that pager.
 * onViewCreated runs setupViews, which fills configs and subTitles before setupViewPager and
 * setupTabIndicator, since both read them. requestRankData fetches all lists for the category,
 * then passes only the current page's list to that page's cached fragment. fragmentCache lets the
 * pager adapter and the data callback reach the same fragment instance, and the single
 * subscription is cancelled before each new fetch and on destroy.
 */
package quote.rank

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.arch.ApiResultException
import app.ext.ColorUtils
import ext.dp
import app.ext.orZero
import app.ext.setVisibleWhen
import app.presenter.HeadlessPresenter
import app.quote.bkrank.RankRepository
import androidx.core.os.bundleOf
import com.nortevio.silver.R
import com.soltetec.newstar.base.support.widget.indicator.AiStokePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.MagicIndicator
import com.soltetec.newstar.base.support.widget.indicator.StokePagerTitleView
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankCategory
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.stockrank.QuoteListRankFragment
import com.soltetec.newstar.support.widget.CommonTitleView
import com.sina.ggt.sensorsdata.SensorsDataHelper
import quotes.SimpleQuote
import rx.Subscription
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import ui.lifecycle.BaseFragment2
import subscriber.ApiSubscriber

class RankTabDelegate(
    val rankPage: RankCategory,
    isFromTradeCenter: Boolean = false,
    val displayMode: Int = NORMAL,
    private val parentFragment: Fragment
) : BaseFragment2<HeadlessPresenter<*, *>>() {

  /**
   * Holds the in-flight fetch so a new request or onDestroy can cancel it.
   */
  private var subscription: Subscription? = null

  private lateinit var configRepository: RankRepository

  /**
   * Assigned in setupViews; entry i backs tab i, page i and subTitles[i].
   */
  private lateinit var configs: Array<RankSortConfig>

  private lateinit var headerView: CommonTitleView
  private lateinit var percentTipView: TextView
  private lateinit var quoteTabLayout: MagicIndicator
  /**
   * Stays null until setupViewPager finds it, which is why every use goes through safe calls.
   */
  private var viewPager: ViewPager? = null

  /**
   * Its size is the pager's page count, so it must match configs.
   */
  private val subTitles: MutableList<String> = ArrayList()

  /**
   * Keyed by pager position; getItem fills it, and requestRankData reads it to deliver data.
   */
  private val fragmentCache = SparseArray<QuoteListRankFragment>()

  private var pagerAdapter: FragmentStatePagerAdapter? = null

  /**
   * Must be assigned before the header's more action is tapped; it receives the current page's
   * config and its index.
   */
  lateinit var headerClickListener:(RankSortConfig, Int) -> Unit

  /*
   * 增幅榜 跌幅榜 成交额榜 市盈率榜
   */
  private val rankTypes = arrayOf("Increase_range_list", "drop_range_list", "volume_list", "PE_ratio_list")

  /**
   * Requires configs and viewPager to be set already; the strip is hidden when there is only one
   * subtitle.
   */
  private fun setupTabIndicator() {

    quoteTabLayout = rootView.findViewById(R.id.quote_tab_layout_copy)
    quoteTabLayout.setVisibleWhen(subTitles.size > 1)


    val navigator = CommonNavigator(context)
    navigator.scrollPivotX = 0.7f
    navigator.isAdjustMode = true
    navigator.setTitlePadding(true, 80, 28, 4)

    navigator.adapter = object : CommonNavigatorAdapter() {
      override fun getCount(): Int {
        return configs.size
      }

      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = StokePagerTitleView(context)
        colorTransitionPagerTitleView.text = configs[index].subTitle
        colorTransitionPagerTitleView.textSize = 14f
        colorTransitionPagerTitleView.normalColor = ColorUtils.getColor(context, com.hyphenate.im.R.color.common_text_mid_black)
        colorTransitionPagerTitleView.selectedColor = ColorUtils.getColor(context, com.hyphenate.im.R.color.white)
        colorTransitionPagerTitleView.setOnClickListener {
          viewPager?.currentItem = index

          // Only the CHINA and TECH categories report tab switches, and the tab index picks the
          // tracked title from rankTypes.
          if (rankPage == RankCategory.CHINA) {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_switch_zhonggaistock_list")
                .withParam("title", rankTypes[index])
                .track()
          } else if (rankPage == RankCategory.TECH) {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_switch_kejistock_list")
                .withParam("title", rankTypes[index])
                .track()
          }
        }
        return colorTransitionPagerTitleView
      }

      override fun getIndicator(context: Context): IPagerIndicator {
        return AiStokePagerIndicator(context, com.hyphenate.im.R.mipmap.icon_triangle)
      }
    }
    quoteTabLayout.navigator = navigator
    // Keeps the selected tab and the visible page in sync in both directions.
    ViewPagerHelper.bind(quoteTabLayout, viewPager)
  }

  private fun setupViewPager() {
    viewPager = rootView.findViewById(R.id.quote_rank_view_pager_copy)
    // With four configs the limit is 4, so every page stays created while the user swipes between
    // them.
    viewPager?.offscreenPageLimit = configs.size
    // Pages are children of the parent fragment, not of this delegate.
    val activity = parentFragment.childFragmentManager
    pagerAdapter = object : FragmentStatePagerAdapter(activity) {
      override fun getItem(position: Int): Fragment {
        // Reusing the cached instance keeps the fragment that data is sent to the same one the
        // pager shows.
        fragmentCache[position]?.let {
          return it
        }

        val fragment = QuoteListRankFragment().apply {
          arguments = bundleOf("cur_index" to position,
              "quote_list_rank_page" to rankPage,
              "sub_title" to subTitles[position],
              "sort_config" to configs[position])

          // The pager takes the height each page reports for its content.
          heightChangeListener = { height ->
            viewPager?.run {
              val params = layoutParams as ConstraintLayout.LayoutParams
              params.height = height
              layoutParams = params
            }
          }

          // A retry from any page re-fetches the whole category.
          retryListener = {
            requestRankData()
          }

        }
        fragmentCache.put(position, fragment)
        return fragment
      }

      override fun getCount(): Int {
        return subTitles.size
      }
    }
    viewPager?.adapter = pagerAdapter

    subTitles.toTypedArray()
  }

  /**
   * Cancels any earlier fetch, then loads every list for rankPage and handles the result on the
   * main thread.
   */
  fun requestRankData() {
    unsubscribeSafely(subscription)
    subscription = RankRepository()
        .fetchRankPage(rankPage)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(object : ApiSubscriber<List<List<SimpleQuote>>>() {
          override fun onError(e: ApiResultException?) {
            super.onError(e)
            val position = viewPager?.currentItem!!
            // The check compares against the number of cached fragments; with 3 cached and page 2
            // shown, page 2 shows its empty state.
            if (position < fragmentCache.size()) {
              fragmentCache[position].showEmptyState()
            }
          }

          override fun onNext(result: List<List<SimpleQuote>>) {
            val position = viewPager?.currentItem!!
            // For example, with 3 lists returned, page 1 gets result[1], while page 3 shows its
            // empty state.
            if (position < fragmentCache.size() && position >= 0) {
              if (position >= result.size) {
                fragmentCache[position].showEmptyState()
              } else {
                fragmentCache[position].updateList(result[position])
              }
            }
          }
        })
  }

  override fun onViewCreated(rootView: View, bundle: Bundle?) {
    super.onViewCreated(rootView, bundle)
    setupViews()
  }

  private fun setupViews() {
    configRepository = RankRepository()
    // Must run first because everything below reads configs; first() on the next lines also needs
    // at least one config.
    configs = configRepository.sortConfigsFor(rankPage)

    headerView = rootView.findViewById(R.id.tv_rank_header_copy)
    headerView.setTitle(rankPage.label)
    headerView.setRightPicMoreAction {
      // orZero falls back to position 0 when the pager is not yet present.
      headerClickListener(configs[viewPager?.currentItem.orZero()], viewPager?.currentItem.orZero())
    }

    (headerView.layoutParams as ConstraintLayout.LayoutParams).run {
      // OPTIONAL_STOCK gets a 12dp top margin and every other mode gets 24dp.
      topMargin = if (displayMode == OPTIONAL_STOCK) 12.dp() else 24.dp()
      headerView.layoutParams = this
    }
    percentTipView = rootView.findViewById(R.id.tv_percent_tip_copy)
    percentTipView.text = configs.first().subTitle

    // Clearing first stops titles from doubling if the views are set up again.
    subTitles.clear()
    configs.forEach { subTitles.add(it.subTitle) }
    // The pager is created before the indicator because setupTabIndicator binds to it.
    setupViewPager()
    setupTabIndicator()
  }

  /**
   * Skips a null or already cancelled subscription.
   */
  private fun unsubscribeSafely(s: Subscription?) {
    if (s != null && !s.isUnsubscribed) {
      s.unsubscribe()
    }
  }

  override fun onDestroy() {
    // Cancels before teardown so no callback reaches fragments after destruction.
    unsubscribeSafely(subscription)
    super.onDestroy()
  }

  /**
   * Inflates without attaching; the fragment machinery adds the view to the container.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View {
    return inflater.inflate(R.layout.delegate_quote_list_rank_copy, container, false)
  }

  companion object {
    /**
     * Values accepted by displayMode; only OPTIONAL_STOCK changes the layout.
     */
    private const val NORMAL = 0
    private const val OPTIONAL_STOCK = 1
  }
}
