/*
 * Loads home messages. getMessages delegates to the inherited getData, and load fetches the list
 * with a fixed request argument and emits Result.data. Errors reach subscribers, and null data is
 * emitted unchanged.
 */
package home.feed

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.HomeMessageData
import com.sina.ggt.httpprovider.data.Result
import rx.Observable

class HomeMessageLoader : BaseLoader<List<HomeMessageData>>() {

    fun getMessages(): Observable<List<HomeMessageData>> {
        return getData()
    }

    override fun load(): Observable<List<HomeMessageData>> {
        return HttpApiFactory.getBannerApi().getHomeMessageList("home.pull.refresh")
            .flatMap { extractMessages(it) }
    }

    companion object {
        private fun extractMessages(result: Result<List<HomeMessageData>>): Observable<List<HomeMessageData>> {
            return Observable.just(result.data)
        }
    }
}
