/*
 * Shows a paged, pull-to-refresh news list for one stock. The stock comes from the arguments,
 * initView wires up the adapter, refresh header and error retry, and the first visible moment
 * loads page 1. Every load goes through loadNews, which cancels any request still in flight and
 * hands main-thread results either to renderNews or to the empty, error and load-more-end states.
 * page is shared state: load-more raises it before loading, and pull-to-refresh and reconnects
 * reset it to 1.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend

import android.os.Bundle
import android.view.View
import subscriber.ApiSubscriber
import app.base.arch.ApiResultException
import event.NetworkConnectEvent
import app.headline.list.ListUpdateHelper
import app.util2.StockUtils
import app.webview.WebViewActivityUtil
import eventbus.EventBusHelper
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter.HsNewsAdapter
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews
import com.sina.ggt.httpprovider.data.quote.L
import presenter.BasePresenter2
import kotlinx.android.synthetic.main.fragment_hs_news_list.*
import loadmore.LoadMoreView2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class HsNewsListFragment : NBLazyFragment<BasePresenter2<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

  companion object {
    private const val PAGE_SIZE = 20
    private const val KEY_STOCK = "key_stock"

    fun newInstance(stock: Stock) = HsNewsListFragment().apply {
      arguments = Bundle().apply {
        putParcelable(KEY_STOCK, stock)
      }
    }
  }

  private lateinit var stock: Stock

  private var subscription: Subscription? = null

  /**
   * A 1-based page number sent to the API. Page 1 replaces the list, and higher pages append to
   * it.
   */
  private var page = 1

  private lateinit var adapter: HsNewsAdapter

  override fun getLayoutResource(): Int {
    return R.layout.fragment_hs_news_list;
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.apply {
      // Read before initView, which checks the stock when deciding whether pull-to-refresh is
      // enabled.
      stock = getParcelable(KEY_STOCK) ?: Stock()
    }
    initView()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered here and unregistered in onDestroy, so reconnect events reach the fragment for
    // its whole lifetime.
    EventBusHelper.register(this)
  }

  override fun onFirstUserVisible() {
    super.onFirstUserVisible()
    refresh()
  }

  override fun onDestroy() {
    super.onDestroy()
    subscription?.unsubscribe()
    EventBusHelper.unregister(this)
  }

  private fun refresh() {
    loadNews()
  }

  private fun loadNews() {
    // Cancelling the previous request stops an older reply from rendering over a newer one, such
    // as a pending load-more that a pull-to-refresh has replaced.
    subscription?.unsubscribe()
    subscription = HttpApiFactory.getQuoteListApiNew()
      .getNewsList(stock.market, stock.symbol, page, PAGE_SIZE, "0")
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : ApiSubscriber<Result<L<HkUsQuoteNews>>>() {

        override fun onApiError(e: ApiResultException?) {
          super.onApiError(e)
          refresh_layout.finishRefresh()
          // Only a failed first page shows the error screen. A failed later page rolls page back:
          // if page 3 fails, page returns to 2, so the next load-more asks for 3 again.
          if (page == 1) {
            progress_content.showError()
          } else {
            page--
            adapter.loadMoreFail()
          }
        }

        override fun onNext(result: Result<L<HkUsQuoteNews>>) {
          refresh_layout.finishRefresh()
          progress_content.showContent()
          // A first-page result without data shows the empty state. A later one ends load-more. Neither renders anything.
          val data = result.data ?: run {
            if (page == 1) {
              progress_content.showEmpty()
            } else {
              adapter.loadMoreEnd()
            }
            return
          }
          val list = data.list
          // The toast appears only for a non-empty first page, and only when StockUtils.isBjStock
          // is false for this stock.
          if (page == 1 && !list.isNullOrEmpty() && !StockUtils.isBjStock(stock)) {
            ListUpdateHelper.showNewsToast(requireActivity(), adapter, list, 0)
          }
          renderNews(list)
        }
      })
  }

  private fun renderNews(list: List<HkUsQuoteNews>) {
    if (page == 1) {
      recycler_view.scrollToPosition(0)
      adapter.setNewData(list)
      if (list.isEmpty()) {
        progress_content.showEmpty()
      } else {
        // A short page marks the end of the list. With PAGE_SIZE 20, a first page of 13 items is
        // shown and load-more stops, while exactly 20 items leave load-more on.
        if (list.size < PAGE_SIZE) {
          adapter.loadMoreEnd()
        } else {
          adapter.loadMoreComplete()
        }
      }
    } else {
      adapter.addData(list)
      // Appended pages follow the same rule. After a final page of exactly 20, the next reply,
      // with fewer items or none, ends load-more.
      if (list.size < PAGE_SIZE) {
        adapter.loadMoreEnd()
      } else {
        adapter.loadMoreComplete()
      }
    }
  }

  override fun onLoadMoreRequested() {
    // Raised before loading so that loadNews asks for the next page. onApiError lowers it again if
    // the request fails.
    page++
    loadNews()
  }

  private fun initView() {
    adapter = HsNewsAdapter()
    adapter.apply {
      setLoadMoreView(LoadMoreView2())
      setEnableLoadMore(true)
      setOnLoadMoreListener(this@HsNewsListFragment, recycler_view)
      setOnItemChildClickListener { adapter, _, position ->
        val news = adapter.data[position] as HkUsQuoteNews
        requireActivity().startActivity(WebViewActivityUtil.buildNewsDetailIntent(activity, news, stock))
      }
    }
    recycler_view.adapter = adapter
    refresh_layout.apply {
      // Pull-to-refresh is disabled when StockUtils.isBjStock is true. Reloads then come only from
      // first visibility, error retry, reconnects and load-more.
      setEnableRefresh(!StockUtils.isBjStock(stock))
      setRefreshHeader(RefreshLottieHeader(activity, "HsNewsListFragment"))
      setOnRefreshListener {
        // Resetting first makes the reload replace the list with page 1, rather than fetch the
        // current page again.
        resetPage()
        refresh()
      }
    }
    progress_content.apply {
      setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
        override fun onEmptyClick() {}

        // This is reached only from the error screen, which is shown only for page 1, so page
        // needs no reset here.
        override fun onErrorClick() {
          progress_content.showProgress()
          refresh()
        }
      })
      showProgress()
    }
  }

  private fun resetPage() {
    page = 1
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onNetworkConnectEvent(event: NetworkConnectEvent) {
    // A reconnect reloads from page 1, and appended pages are discarded once that reply replaces
    // the list.
    resetPage()
    refresh()
  }
}
