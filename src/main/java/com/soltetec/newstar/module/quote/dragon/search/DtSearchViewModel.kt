/*
 * Runs keyword searches for a SearchCategory and publishes each outcome through two LiveData
 * values: netState carries the state for the category's tab list, and searchResult carries the
 * data. Each call disposes the previous request, so only the latest one can publish. An empty
 * keyword skips the network and reports SUCCESS with null data. onCleared disposes any outstanding
 * request.
 */
package com.soltetec.newstar.module.quote.dragon.search

import androidx.lifecycle.MutableLiveData
import app.base.arch.ResultObserver
import app.search.StockSearchApi
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.module.search.SearchCategory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.NetState
import com.sina.ggt.httpprovider.data.quote.NetStateBean
import com.sina.ggt.httpprovider.data.search.CylaVikResult
import com.sina.ggt.httpprovider.data.search.NewSearchResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class DtSearchViewModel : LifecycleViewModel() {

    /**
     * Holds the current search request and is replaced on every call to search.
     */
    private var searchDisposable: Disposable? = null
    private var loadDisposable: Disposable? = null

    private val apiService by lazy {
        StockSearchApi()
    }

    val loading:MutableLiveData<Boolean> = MutableLiveData()

    val netState:MutableLiveData<NetStateBean> = MutableLiveData()
    val searchResult: MutableLiveData<CylaVikResult> = MutableLiveData()

    override fun onCleared() {
        searchDisposable?.dispose()
        loadDisposable?.dispose()
        super.onCleared()
    }

    /**
     * page defaults to 0, and each request asks for 30 items.
     */
    fun search(keyword: String?, searchType: SearchCategory, page: Int = 0) {
        // Disposing first stops a slow response for an older keyword from overwriting the results
        // of a newer one.
        searchDisposable?.dispose()
        if (keyword.isNullOrEmpty()) {
            // netState is set before searchResult, so observers see SUCCESS before the result with
            // null data arrives.
            netState.value = NetStateBean(searchTab = searchType.typeList, netState = NetState.SUCCESS)
            searchResult.value = CylaVikResult(keyword, page, searchType.typeList, null)
        } else {
            // observeOn(mainThread) is required because the callbacks assign LiveData through
            // value, which must run on the main thread.
            searchDisposable = apiService.searchEvviTix(searchType, keyword, page, 30, "sh,sz,bj", "1")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : ResultObserver<Result<NewSearchResult>>() {
                        override fun onError(e: Throwable) {
                            netState.value = NetStateBean(searchTab = searchType.typeList, netState = NetState.REFRESH_ERROR)
                        }

                        override fun onNext(result: Result<NewSearchResult>) {
                            if (result.isNewSuccess() && result.data != null) {
                                // Stamps the keyword on every stock and department item, so each
                                // item carries the query that produced it.
                                result.data.stock?.forEach { it.currentKeyWord = keyword }
                                result.data.department?.forEach { it.currentKeyWord = keyword }
                                netState.value = NetStateBean(searchTab = searchType.typeList, netState = NetState.SUCCESS)
                                searchResult.value = CylaVikResult(keyword, page, searchType.typeList, result.data)
                            } else {
                                // A non-success result or null data maps to EMPTY, while a thrown
                                // error maps to REFRESH_ERROR. searchResult keeps its previous
                                // value in both cases.
                                netState.value = NetStateBean(searchTab = searchType.typeList, netState = NetState.EMPTY)
                            }
                        }
                    })
        }
    }


}
