/*
 * Hosts a pager of market index pages for one market type, with three dot indicators beneath it.
 * newInstance puts the market type into the arguments, onCreateView reads it back, and
 * onViewCreated builds the dots and the pager. Each page selection moves the enabled dot, stores
 * the position as that type's selected index, and posts a MarketIndexSelectedEvent on the default
 * EventBus so other screens learn which index is shown.
 */
package com.soltetec.newstar.module.quotation.optional.marketIndex.base.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import presenter.BasePresenter2
import com.soltetec.newstar.R
import com.soltetec.newstar.module.quote.optional.marketIndex.MarketIndexSelectedEvent
import com.soltetec.newstar.module.quotation.optional.marketIndex.main.MarketIndexTypeBean
import com.soltetec.newstar.module.quotation.optional.marketIndex.main.adapter.MarketIndexPagerAdapter
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import kotlinx.android.synthetic.main.fragment_base_market.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.onPageChangeListener

class BaseMarketFragment : NBLazyFragment<BasePresenter2<*, *>>() {

  companion object Factory {
    fun newInstance(marKetIndexTypeBean: MarketIndexTypeBean): BaseMarketFragment = BaseMarketFragment().apply {
      arguments = Bundle().apply {
        putString(MARKET_TYPE, marKetIndexTypeBean.marketType)
      }
    }

    /**
     * Arguments key shared by newInstance and readArguments.
     */
    private const val MARKET_TYPE = "market_type"
  }

  private var marketType: String? = null
  /**
   * Index of the currently enabled dot, kept in 0..2 so the listener can disable it before
   * enabling the next one.
   */
  private var currentPosition: Int = 0

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_base_market, container, false).apply {
      readArguments()
    }
  }

  private fun readArguments() {
    // Needs arguments to be set, as newInstance does; the pager adapter and every bean lookup
    // below use this value.
    marketType = arguments!!.getString(MARKET_TYPE)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  private fun setupViews() {
    currentPosition = 0
    point_container.run {
      this.removeAllViews()
      //初始化小圆点
      for (index in 0..2) {
        val view = ImageView(activity!!).apply {
          setImageResource(R.drawable.main_index_indicator)
          val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          if (index != 0) {
            params.leftMargin = activity!!.resources.getDimensionPixelSize(R.dimen.home_point_margin)
            isEnabled = false
          }
          layoutParams = params
        }
        this.addView(view)
      }
      view_pager_base_market.run {
        adapter = MarketIndexPagerAdapter(childFragmentManager, marketType)
        currentItem = 0
        // Keeps two pages on each side of the current one alive.
        offscreenPageLimit = 2
        onPageChangeListener {
          onPageSelected { position ->
            point_container.getChildAt(currentPosition)?.isEnabled = false
            // three indicator dots, so the page position wraps onto them
            val index = position % 3
            point_container.getChildAt(index)?.isEnabled = true
            currentPosition = index
            // Stores the raw position, not the dot index: with position 4 the bean records 4 while
            // dot 1 lights up, and indexes[4] is the index that gets posted.
            MarketIndexTypeBean.findByType(marketType)!!.selectedIndex = position
            EventBus.getDefault().post(MarketIndexSelectedEvent(MarketIndexTypeBean.findByType(marketType)!!.indexes[position]))
          }
        }
        // Set after the listener is registered, so a non-zero default position changes the page
        // and runs the listener, which syncs the dots and posts the event.
        currentItem = MarketIndexTypeBean.findByType(marketType)!!.defaultPosition
      }
    }
  }
}
