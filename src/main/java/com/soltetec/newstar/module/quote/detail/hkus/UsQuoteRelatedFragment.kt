/*
 * Shows the ETFs related to one US stock as a list with progress, empty and error states.
 * initViews, run from onViewCreated, reads the symbol argument, makes empty and error taps retry,
 * and builds the list adapter, whose row taps open QuotationDetailActivity. loadEtfStocks, run on
 * first visibility and on each retry, queries the quote list API, turns the reply into SimpleQuote
 * items, collects them into one list and hands it to the adapter on the main thread. Each load and
 * onDestroyView first cancel the earlier subscription, so at most one request stays live.
 */
package com.soltetec.newstar.module.quote.detail.hkus

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.QuoteListRankAdapter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.GZStock
import com.sina.ggt.httpprovider.data.GZStockResult
import com.sina.ggt.httpprovider.data.Result
import kotlinx.android.synthetic.main.fragment_quote_releated_us.*
import presenter.BasePresenter2
import app.base.arch.ApiResultException
import quotes.SimpleQuote
import rx.Observable
import rx.Subscription
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
class UsQuoteRelatedFragment : NBLazyFragment<BasePresenter2<*, *>>() {

  private lateinit var stockSymbol: String
  private lateinit var adapter: QuoteListRankAdapter
  /**
   * Kept so a reload or the destruction of the view can cancel the request still in flight.
   */
  private var requestSubscription: Subscription? = null

  companion object {

    /**
     * Casts the payload to GZStockResult and re-emits its list one stock at a time, so each stock
     * can be mapped before toList gathers them back.
     */
    private fun extractStockList(result: Result<*>): Observable<GZStock> =
      Observable.from((result.data as GZStockResult).list)

    private fun toQuoteItem(stock: GZStock): SimpleQuote = SimpleQuote(
      stock.name,
      stock.code,
      stock.market,
      stock.exchange,
      stock.lastPrice,
      stock.formatProfit
    )
  }

  override fun getLayoutResource(): Int {
    return R.layout.fragment_quote_releated_us
  }

  override fun onFirstUserVisible() {
    super.onFirstUserVisible()
    loadEtfStocks()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
  }

  /**
   * Reads the lateinit stockSymbol and adapter, so it must not run before initViews has set them.
   */
  private fun loadEtfStocks() {
    // A retry first cancels any earlier request, so two replies never race to fill the list. The
    // symbol "ABC", for example, is queried as "abc.etf".
    unsubscribeSafely(requestSubscription)
    // Related ETFs are queried by the lower-cased symbol with an ".etf" suffix
    requestSubscription = HttpApiFactory.getQuoteListApi().getGZStock("${stockSymbol.toLowerCase()}.etf", 1)
      .flatMap(::extractStockList)
      .map(::toQuoteItem)
      .toList()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : ApiSubscriber<List<SimpleQuote>>() {
        override fun onApiError(e: ApiResultException?) {
          super.onApiError(e)

          progress_content.showError()
        }

        // Because of toList this runs once with the whole list. An empty reply still replaces the
        // old rows before the empty state is shown.
        override fun onNext(result: List<SimpleQuote>) {
          adapter.setNewData(result)
          if (result.isEmpty()) {
            progress_content.showEmpty()
          } else {
            progress_content.showContent()
          }
        }
      })
  }

  private fun initViews() {
    // A null arguments bundle throws here, and a missing symbol falls back to an empty string.
    stockSymbol = arguments!!.getString("symbol") ?: ""
    progress_content.showProgress()
    progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
      override fun onEmptyClick() {
        loadEtfStocks()
      }

      override fun onErrorClick() {
        loadEtfStocks()
      }
    })
    adapter = QuoteListRankAdapter().apply {
      // Only the name, code, market and exchange are carried into the Stock that is passed to the
      // detail screen.
      clickListener = { quote, _ ->
        val stock = Stock().apply {
          name = quote.name
          symbol = quote.code
          market = quote.market
          exchange = quote.exchange
        }
        context!!.startActivity(QuotationDetailActivity.buildIntent(context, stock, "other"))
      }
    }
    recycler_view.layoutManager = LinearLayoutManager(context!!)
    recycler_view.adapter = adapter
  }

  private fun unsubscribeSafely(subscription: Subscription?) {
    if (subscription != null && !subscription.isUnsubscribed) {
      subscription.unsubscribe()
    }
  }

  override fun onDestroyView() {
    // Cancelling before the view is torn down keeps a late reply from touching the destroyed
    // views.
    unsubscribeSafely(requestSubscription)
    super.onDestroyView()
  }
}
