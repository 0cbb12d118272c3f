/*
 * Model contract that returns one page of items as an Observable for a request-parameter map.
 */
package app.base.arch

import app.rx.convert.BaseModel
import io.reactivex.Observable

interface PagedListApi<R> : BaseModel {

    fun loadList(params: Map<String, Any>): Observable<List<R>>

}
