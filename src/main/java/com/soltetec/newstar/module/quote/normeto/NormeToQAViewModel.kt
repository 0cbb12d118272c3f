/*
 * Passes Q&A page requests straight to a lazily created NormeToRepo and returns its Observable,
 * with pages of 20 items by default.
 */
package com.soltetec.newstar.module.quote.normeto

import normeto.NormeToRepo
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import io.reactivex.Observable

class NormeToQAViewModel : LifecycleViewModel() {
    private val api: NormeToRepo by lazy {
        NormeToRepo()
    }

    fun fetchPage(code: String, page: Int = 1, pageSize: Int = 20, market: String): Observable<List<Any>> {
        return api
            .fetchConsultList(code, page, pageSize, market)
    }
}
