/*
 * Loads search hot spots. getHotSpots delegates to the inherited getData, and load fetches with
 * fixed arguments and unwraps Result.data. Errors are passed on to subscribers.
 */
package home.feed

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem
import rx.Observable

class HotSpotLoader : BaseLoader<List<HotSpotModelItem>>() {

    fun getHotSpots(): Observable<List<HotSpotModelItem>> {
        return getData()
    }

    override fun load(): Observable<List<HotSpotModelItem>> {
        return HttpApiFactory.getSearchApi().fetchSearchHotSpotDataFind("hxg_ssfx", 20)
            .flatMap { extractHotSpots(it) }
    }

    companion object {
        private fun extractHotSpots(result: Result<List<HotSpotModelItem>>): Observable<List<HotSpotModelItem>> {
            val data = result.data
            // When data is null the stream completes with no item, so subscribers get neither a
            // null list nor an error.
            return if (data != null) Observable.just(data) else Observable.empty()
        }
    }
}
