/*
 * Hosts a two-tab news pager with a title indicator above it and keeps a level type for each page.
 * The pager adapter reports selection changes through selectionListener, which updates pageTypes
 * and posts the new type on EventBus. Switching pages posts the stored type for the new page
 * again. setupNavigator runs after the pager is set up; it builds the tab titles from
 * buildStockPools and binds the indicator to the pager.
 */
package com.soltetec.newstar.module.headline

import android.content.Context
import android.os.Bundle
import android.view.View
import app.data.LevelTypeItem
import app.ext.ColorUtils
import app.ext.orZero
import app.optional.OptionalTracker
import app.viewbinding.FragmentViewBindingDelegate
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.indicator.AiStokePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.soltetec.newstar.base.support.widget.indicator.StokePagerTitleView
import com.soltetec.newstar.databinding.FragmentLannoTroBinding
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.ElroToPool
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.onPageChangeListener
import quote.optional2.OptionalInfoPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import presenter.BasePresenter2

class LannoTroFragment : NBLazyFragment<BasePresenter2<*, *>>() {

  /**
   * Maps a page index to its current level type. A page with no entry counts as 0.
   */
  private val pageTypes = mutableMapOf<Int, Int>()

  private val fragmentLannoTroBindingProperty =
    FragmentViewBindingDelegate(FragmentLannoTroBinding::class.java, this)

  private val fragmentLannoTroBinding: FragmentLannoTroBinding by fragmentLannoTroBindingProperty
  override fun getLayoutResource(): Int {
    return R.layout.fragment_optional_news
  }
  //获取股票池
  private fun buildStockPools(): MutableList<ElroToPool> {
    // A new list is built on every call. The navigator calls this for its count and for each
    // title, so the number of tabs follows this list's length. ViewPagerHelper pairs the tabs with
    // the pager's pages by index.
    return mutableListOf(
      ElroToPool(
        "", "动态", "", "", "", ArrayList(), ArrayList(), 0
      ),
      ElroToPool(
        "", "研报", "", "", "", ArrayList(), ArrayList(), 0
      )
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val adapter = OptionalInfoPagerAdapter(requireContext(), childFragmentManager)
      // With offset 2 on page 1 and no stored value, the new type is 2 + 0 = 2. A following offset
      // of 1 makes it 3, and reset sets it back to 0. Every change is stored and then posted under
      // the OPTIONAL tab key.
      adapter.selectionListener = { offset, pageIndex, reset ->
          //update page type
          val pageType = if (reset) {
              0
          } else {
              offset + pageTypes[pageIndex].orZero()
          }
          pageTypes[pageIndex] = pageType
          EventBus.getDefault().post(LevelTypeItem(pageType, HeadlineTab.OPTIONAL.key))
      }
      fragmentLannoTroBinding.apply {
        newsViewPager.adapter = adapter
        // Keeping as many offscreen pages as the adapter has keeps every page alive while the user
        // switches.
        newsViewPager.offscreenPageLimit = adapter.count
        newsViewPager.onPageChangeListener {
          onPageSelected {
            if (it == 0) {
              OptionalTracker.trackNewsTabClick("selectpage_news")
            }
              // Posting the stored type again tells listeners which level applies to the page now
              // shown. A page with no stored type posts 0.
              EventBus.getDefault().post(LevelTypeItem(pageTypes[it].orZero(), HeadlineTab.OPTIONAL.key))
          }
        }
      }

    //设置指示器
    setupNavigator()
  }

  /**
   * 设置顶部导航
   */
  private fun setupNavigator() {
    val commonNavigator = CommonNavigator(activity)
    commonNavigator.scrollPivotX = 0.7f
    commonNavigator.isAdjustMode = true
    commonNavigator.setTitlePadding(true, 80, 28, 8)

    val adapter = object : CommonNavigatorAdapter() {
      override fun getCount(): Int {
        return buildStockPools().size
      }

      override fun getIndicator(context: Context): IPagerIndicator {
        return AiStokePagerIndicator(context)
      }

      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val stokePagerTitleView = StokePagerTitleView(context)
        stokePagerTitleView.text = buildStockPools()[index].renriNexName
        stokePagerTitleView.textSize = 14f
        stokePagerTitleView.normalColor =
          ColorUtils.getColorCompat(context, com.hyphenate.im.R.color.common_text_mid_black)
        stokePagerTitleView.selectedColor =
          ColorUtils.getColorCompat(context, com.hyphenate.im.R.color.white)
        // Tapping a title moves the pager to that index, and the bound indicator follows the
        // pager. The click is also reported to the analytics helper.
        stokePagerTitleView.setOnClickListener {
          fragmentLannoTroBinding.newsViewPager.currentItem = index
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        return stokePagerTitleView
      }
    }
    commonNavigator.adapter = adapter
    fragmentLannoTroBinding.magicIndicator.navigator = commonNavigator
    ViewPagerHelper.bind(fragmentLannoTroBinding.magicIndicator, fragmentLannoTroBinding.newsViewPager)
    fragmentLannoTroBinding.newsViewPager.currentItem = 0
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
