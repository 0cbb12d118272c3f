/*
 * Shows a list of push messages whose loading is driven by MessageCenterPresenter; the presenter
 * calls back through the MessageCenterView methods here to show progress, empty, error, content
 * and footer states. The first time the fragment becomes visible it calls reload(true), and later
 * visits reload only when the watchlist has stocks. Pull-to-refresh and scrolling near the list
 * end both go through loadMoreMessages. The loadingMore flag is set when a scroll triggers a load
 * and cleared in stopLoading, so only one scroll-triggered load runs at a time. Clicks on a row
 * come back through onMessageClick, which tracks the click and opens a web page.
 */
package com.soltetec.newstar.module.message.Intelligent

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message2.MessageCenterPresenter
import app.message2.MessageCenterView
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.push.PushMessageAdapter
import app.webview.WebViewActivityUtil
import com.nortevio.silver.R
import com.soltetec.newstar.R as AppR
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.main.MainActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.data.me.message.PushMessageResult.PushMessageBean
import com.sina.ggt.sensorsdata.SensorsDataHelper
import fc.recycleview.LoadMoreRecycleView
import org.greenrobot.eventbus.EventBus
import eventbus.EventBusHelper

class StockMessageFragment : NBLazyFragment<MessageCenterPresenter>(), MessageCenterView,
  PushMessageAdapter.MessageCenterListener {
  //消息适配器
  private var adapter: PushMessageAdapter? = null
  private var loadingMore = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // This registration is paired with the unregister in onDestroyView, so it follows the view
    // lifecycle rather than the fragment's.
    EventBusHelper.register(this)
    return inflater.inflate(
      R.layout.fragment_stock_message,
      container, false
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    EventBus.getDefault().unregister(this)
  }

  override fun onFirstUserVisible() {
    super.onFirstUserVisible()
    fetchPushMessages(true)
  }

  override fun onUserVisible() {
    super.onUserVisible()
    // On later visits, a reload happens only when the user holds watchlist stocks in any market;
    // with an empty watchlist the current screen is kept as it is.
    val optionalCollectList = OptionalManager.getStocksByMarketType(OptionalManager.MarketType.ALL)
    if(!optionalCollectList.isNullOrEmpty()){
      fetchPushMessages(true)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    setupRefresh()
    setupProgressListener()
  }

  private fun setupProgressListener() {
    requireView().findViewById<ProgressContent>(AppR.id.push_message_progress)
      .setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
        override fun onEmptyClick() {}
        override fun onErrorClick() {
          fetchPushMessages(true)
        }
      })
  }

  private fun setupRecyclerView() {
    requireView().findViewById<LoadMoreRecycleView>(AppR.id.recycler_view_push_message).apply {
      // The fragment is attached at this point because this runs from onViewCreated, so activity!!
      // does not throw here.
      layoutManager = LinearLayoutManager(activity!!)
      adapter = PushMessageAdapter(1)
        .also {
          it.setListener(this@StockMessageFragment)
          // The adapter is also kept in a field so that presenter callbacks such as setMessages
          // and appendMessages can reach it without a view lookup.
          this@StockMessageFragment.adapter = it
        }
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)
          // The adapter is looked up again through the fragment's view, and the listener returns
          // early if the view has already been destroyed.
          val adapter = this@StockMessageFragment.view
            ?.findViewById<LoadMoreRecycleView>(AppR.id.recycler_view_push_message)
            ?.adapter ?: return
          // Paging is only considered once scrolling stops, the list is non-empty and no
          // scroll-triggered load is pending.
          if (!loadingMore && adapter.itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            val lastVisibleItemPosition =
              (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            // For example, with 20 items, a last visible position of 18 gives 2 and triggers a
            // load, while a position of 17 gives 3 and does not.
            if (adapter.itemCount - lastVisibleItemPosition <= 2) {
              loadMoreMessages(false, isCacheFirst = false)
              // The flag stays set until the presenter calls stopLoading, which blocks repeated
              // triggers while the request is in flight.
              loadingMore = true
            }
          }
        }
      })
    }
  }

  private fun setupRefresh() {
    requireView().findViewById<SmartRefreshLayout>(AppR.id.push_message_refresh).apply {
      setRefreshHeader(RefreshLottieHeader(this@StockMessageFragment.requireContext(), "StockMessageFragment"))
      // The layout's own load-more is turned off because paging is handled by the scroll listener
      // above.
      setEnableLoadMore(false)
      // A pull-down goes through the loadMore = true branch, which ends in presenter.reload(false)
      // and so skips the cache.
      setOnRefreshListener { loadMoreMessages(true, false) }
    }
  }

  /**
   * When loadMore is true, this reloads through fetchPushMessages with the given cache flag; when
   * it is false, it calls presenter.refresh() and ignores isCacheFirst.
   */
  private fun loadMoreMessages(loadMore: Boolean, isCacheFirst: Boolean) {
    if (loadMore) {
      fetchPushMessages(isCacheFirst)
    } else {
      presenter.refresh()
    }
  }

  private fun fetchPushMessages(isCacheFirst: Boolean) {
    presenter.reload(isCacheFirst)
  }

  override fun showLoading(isCacheData: Boolean) {
    // The full-screen progress is shown only for a cache-first load; other loads rely on the
    // refresh header or the footer.
    if (isCacheData) {
      requireView().findViewById<ProgressContent>(AppR.id.push_message_progress).showProgress()
    }
  }

  override fun showEmptyView() {
    requireView().findViewById<ProgressContent>(AppR.id.push_message_progress).showEmpty()
    val optionalCollectList = OptionalManager.getStocksByMarketType(OptionalManager.MarketType.ALL)
    // If the watchlist is empty, the plain empty text gives way to a button that opens
    // MainActivity on its optional tab via the selected_tab extra.
    if(optionalCollectList.isNullOrEmpty()){
      requireView().findViewById<TextView>(AppR.id.tv_empty_text).setGone()
      requireView().findViewById<LinearLayout>(AppR.id.ll_add_optional).setVisible()
      requireView().findViewById<TextView>(AppR.id.tv_add_optional).setDebouncedClick {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("selected_tab", MainActivity.OPTIONAL_TAB_INDEX)
        requireActivity().startActivity(intent)
      }
    }else{
      requireView().findViewById<TextView>(AppR.id.tv_empty_text).setVisible()
      requireView().findViewById<LinearLayout>(AppR.id.ll_add_optional).setGone()
    }

  }

  override fun showErrorView() {
    requireView().findViewById<ProgressContent>(AppR.id.push_message_progress).showError()
  }

  override fun hideErrorView() {
    requireView().findViewById<ProgressContent>(AppR.id.push_message_progress).showContent()
  }

  override fun setMessages(pushMsgBeans: List<PushMessageBean>) {
    // Returns when the view is gone, because the presenter can call back after onDestroyView.
    if (view?.findViewById<LoadMoreRecycleView>(AppR.id.recycler_view_push_message) == null) {
      return
    }
    adapter?.setMessages(pushMsgBeans)
    // After the list is replaced, it jumps back to the top so new results are not shown from a
    // stale scroll offset.
    view?.findViewById<LoadMoreRecycleView>(AppR.id.recycler_view_push_message)
      ?.scrollToPosition(0)
  }

  override fun appendMessages(pushMsgBeans: List<PushMessageBean>) {
    adapter?.appendMessages(pushMsgBeans)
  }

  override fun showNoMoreData() {
    (getNoMoreContainer() ?: return).visibility = View.VISIBLE
  }

  /**
   * The loading footer lives inside the recycler view. This getter returns null while the view is
   * destroyed, and callers then return without doing anything.
   */
  private val loadingLayout: View?
    get() = if (view?.findViewById<LoadMoreRecycleView>(AppR.id.recycler_view_push_message) == null) null
      else view?.findViewById<LoadMoreRecycleView>(AppR.id.recycler_view_push_message)
        ?.findViewById(R.id.loading_layout)

  private fun getNoMoreContainer(): LinearLayout? {
    return if (view?.findViewById<LoadMoreRecycleView>(AppR.id.recycler_view_push_message) == null) null else view?.findViewById<LoadMoreRecycleView>(
      AppR.id.recycler_view_push_message
    )
      ?.findViewById(R.id.ll_no_more_container)
  }

  /**
   * Ends the pull-to-refresh animation, clears loadingMore so the next scroll can page again, and
   * hides the footer spinner if it exists.
   */
  override fun stopLoading() {
    requireView().findViewById<SmartRefreshLayout>(AppR.id.push_message_refresh).finishRefresh()
    clearLoadingMore()
    (loadingLayout ?: return).visibility = View.INVISIBLE
  }

  override fun showInitialLoading() {
    (loadingLayout ?: return).visibility = View.VISIBLE
  }

  override fun resetFooter() {
    (getNoMoreContainer() ?: return).visibility = View.INVISIBLE
  }

  override fun showLoadFailed() {
    // On a failed load, the adapter is only asked to refresh itself; no error screen is shown
    // here.
    if (adapter != null) adapter!!.refresh()
  }

  private fun clearLoadingMore() {
    this@StockMessageFragment.loadingMore = false
  }

  override fun createPresenter(): MessageCenterPresenter {
    return MessageCenterPresenter(this)
  }

  /**
   * Maps msgType "1" and "2" to their titles and tracking names. Every other value, including
   * null, falls through to the weekly report, and the result is then passed to the web view along
   * with messageUrl.
   */
  override fun onMessageClick(message: PushMessageBean) {
    val title:String?
    val typeName:String?
    if (message.msgType =="1") {
      title= "午评解读"
      typeName = "noon_review"
    } else if (message.msgType =="2") {
      title = "超级晚报"
      typeName = "night_commentary"
    } else {
      title = "自选周报"
      typeName = "optional_weekly_report"
    }
    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
      .withElementContent("click_smart_kanpan_result")
      .withParam("message_type", typeName)
      .withParam("StockMessageFragment",typeName)
      .withParam("source","smart_kanpan_list")
      .track()
    requireActivity().startActivity(WebViewActivityUtil.buildIntelligentLookIntent(requireActivity(), message.messageUrl, title,typeName))
  }

  companion object
}
