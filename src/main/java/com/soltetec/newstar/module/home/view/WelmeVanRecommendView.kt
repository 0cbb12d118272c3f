/*
 * Shows a horizontal list of recommended stocks, each row pairing a top and bottom stock.
 * setListeners must run first, because it creates the adapter; before that, the data and
 * placeholder calls do nothing. setWelmeVanData flattens the rows into one stock list. That list
 * drives the refresh timer and decides which quote events reach the adapter.
 */
package com.soltetec.newstar.module.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.viewbinding.ViewGroupViewBindingDelegate
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.LayoutWelmeVanRecommendBinding
import com.sina.ggt.httpprovider.data.HotOptionalStock
import com.sina.ggt.httpprovider.data.home.HotOptionalStockWrap
import welmevan.WelmeVanRecommendAdapter2
import java.util.Locale

/**
 * 首页 热点优选
 */
class WelmeVanRecommendView constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

  private val mViewBinding by ViewGroupViewBindingDelegate(LayoutWelmeVanRecommendBinding::class.java)
  private var adapter: WelmeVanRecommendAdapter2? = null
  private var refreshTimer: TaskGroup? = null
  /**
   * Flat list of every top and bottom stock, rebuilt on each setWelmeVanData call.
   */
  private var stocks = mutableListOf<Stock>()

  fun withViewBinding(block: (binding: LayoutWelmeVanRecommendBinding) -> Unit) {
    block.invoke(mViewBinding)
  }

  /**
   * One row with "--" names and no stock list stands in until real data arrives.
   */
  fun showPlaceholders() {
    adapter?.setData(
      dataList = listOf(
        HotOptionalStockWrap(
          topItem = HotOptionalStock().apply { name = "--" },
          bottomItem = HotOptionalStock().apply { name = "--" }
        )
      ),
      stockList = null
    )
  }

  fun showFunCard(activity: FragmentActivity, label: String, onFunCloseEvent: () -> Unit) {
    mViewBinding.funCardDismissLayout.showFunCard(activity, mViewBinding.root, label, onFunCloseEvent)
  }

  fun setListeners(
    onWelmeVanItemClickListener: (HotOptionalStock, List<Stock>) -> Unit,
    onAddCustomClickListener: (HotOptionalStock, Int) -> Unit,
  ) {
    withViewBinding {
      // A null stock list from the adapter is passed on to the caller as an empty list.
      adapter = WelmeVanRecommendAdapter2(
        onWelmeVanItemClickListener = { stock, list -> onWelmeVanItemClickListener(stock, list.orEmpty()) },
        onAddCustomClickListener = onAddCustomClickListener
      )
      it.rvContentList.apply {
        layoutManager = LinearLayoutManager(this@WelmeVanRecommendView.context, LinearLayoutManager.HORIZONTAL, false)
        adapter = this@WelmeVanRecommendView.adapter
      }
      // Starts with an empty update time and a hidden label until setUpdateTime is called.
      it.funCardDismissLayout.setUpdateTime("")
      it.funCardDismissLayout.hideUpdateLabel()
    }
  }

  fun startRefresh() {
    // With no stocks there is nothing to refresh, and any earlier timer is cancelled first so only
    // one runs.
    if (stocks.isEmpty()) return
    stopRefresh()
    refreshTimer = ProfitCalculator.startRefreshTimer(stocks)
  }

  fun stopRefresh() {
    refreshTimer?.cancelAll()
  }

  fun onStockEvent(stockEvent: StockEvent) {
    val eventStock = stockEvent.stock ?: return

    // Events of this type are skipped.
    if (stockEvent.type == 7) {
      return
    }

    // Only the event's market is lowercased, so a match needs the stored market already in
    // lowercase.
    if (stocks.firstOrNull { it.symbol == eventStock.symbol && it.market == eventStock.market.lowercase(Locale.CHINA) } !=
      null
    ) {
      adapter?.updateStock(stockEvent.stock)
    }
  }

  fun setWelmeVanData(dataList: MutableList<HotOptionalStockWrap>) {
    stocks.clear()
    // Null halves are skipped, for example three rows with one missing bottom item give five
    // stocks.
    dataList.forEach { item ->
      item.topItem?.let { stocks.add(it) }
      item.bottomItem?.let { stocks.add(it) }
    }
    adapter?.setData(dataList = dataList, stockList = stocks)
    // Restarts the refresh timer on the new stock list.
    startRefresh()
  }

  fun setUpdateTime(updateTime: String?) {
    withViewBinding {
      it.funCardDismissLayout.setUpdateTime(updateTime)
    }
  }

}
