/*
 * Loads pages of LannoTro news for the view's visible types and the stocks from LannoTroStocks,
 * marks items read against a cached id set, and hands the results to LannoTroView. loadNews does
 * all the work: it calls unsubscribeAll, builds the request from pageNo and pageSize, fetches on
 * the io scheduler and handles the reply on the main thread. pageNo advances only after a
 * non-empty page, so the next call asks for the following page. refresh appends to the list and
 * reload starts over.
 */
package lannotro

import presenter.BasePresenter2
import app.base.arch.ApiResultException
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroReponseBean
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroReponseListBean
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroRequestBean
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroResult
import app.rx.convert.ObservableConverter
import app.lannotro.LannoTroView
import rx.Subscription
import rx.schedulers.Schedulers
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
import app.util2.LannoTroStocks
import app.util2.getLannoTroCache

/**
 * Description: 自选股资讯列表presenter
 */
class LannoTroPresenter(model: ObservableConverter?, view: LannoTroView?) :
        BasePresenter2<ObservableConverter, LannoTroView>(model, view) {

    private var subscription: Subscription? = null
    /**
     * Page requested next, starting at 0; initial loads reset it and each non-empty page raises it
     * by one.
     */
    private var pageNo = 0
    /**
     * Also the full-page threshold: an appended page with fewer items than this calls
     * onRefreshComplete.
     */
    private var pageSize = 20
    /**
     * Set after any non-empty page and never cleared, so later errors call showRetry instead of
     * showError.
     */
    private var loaded = false

    /**
     * Clears the loading and load-more indicators, then requests the current pageNo without
     * resetting it, so the results go through the append path.
     */
    fun refresh() {
        view.hideLoading()
        view.onLoadMoreComplete()

        loadNews(false)
    }

    fun loadNews(init: Boolean = true) {
        unsubscribeAll()
        if (init) {
            pageNo = 0
        }
        //缓存已读
        val cache = getLannoTroCache("file_headline_optional_news")
        val bean = LannoTroRequestBean().apply {
            this.pageNo = this@LannoTroPresenter.pageNo
            this.pageSize = this@LannoTroPresenter.pageSize
            this.types = view.visibleRange
            this.stocks = LannoTroStocks.getAllNewsStocks()
        }
        this.subscription = HttpApiFactory.getQuoteListApi()
                .fetchLannoTroAndNotice(bean)
                .filter {
                    markReadNews(cache, it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<LannoTroResult<LannoTroReponseBean<List<LannoTroReponseListBean>>>?>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        // The error style depends on whether any page has loaded before.
                        if (loaded) {
                            view.showRetry()
                        } else {
                            view.showError()
                        }
                        view.stopLoading()
                    }

                    override fun onNext(t: LannoTroResult<LannoTroReponseBean<List<LannoTroReponseListBean>>>?) {
                        view.stopLoading()
                        // A missing result or a non-zero code counts as failure: only stopLoading
                        // above runs and the view gets no other call.
                        if ((t?.code ?: -1) == 0) {
                            val data = t?.data?.list
                            // An empty initial page calls showEmpty here and then also reaches the
                            // else branch below.
                            if (init && (data == null || data.isEmpty())) {
                                view.showEmpty()
                            }
                            if (init) {
                                if (null != data && data.isNotEmpty()) {
                                    loaded = true
                                    view.setNews(data)
                                    pageNo += 1
                                } else {
                                    view.showRetry()
                                    view.showError()
                                }
                            } else {
                                if (null != data && data.isNotEmpty()) {
                                    loaded = true
                                    view.appendNews(data)
                                    pageNo += 1
                                    // Example: with pageSize 20, a page of 12 items is appended,
                                    // pageNo goes from 1 to 2, and since 12 < 20 onRefreshComplete
                                    // is called.
                                    if (data.size < pageSize) {
                                        view.onRefreshComplete()
                                    }
                                } else {
                                    view.showRetry()
                                    view.onRefreshComplete()
                                }
                            }
                        }
                    }

                })
        this.addSubscription(subscription)
    }

    private fun markReadNews(cache: MutableSet<String>?, t: LannoTroResult<LannoTroReponseBean<List<LannoTroReponseListBean>>>): Boolean {
        t?.data?.list?.forEach {
            it.isRead = cache?.contains(it.news_id) == true
        }
        return true
    }

    /**
     * Resets paging and enables or disables load-more by init, then calls loadNews with init true,
     * so the first page replaces the list.
     */
    fun reload(init: Boolean) {
        pageNo = 0
        view.setLoadMoreEnabled(init)
        loadNews()
    }
}
