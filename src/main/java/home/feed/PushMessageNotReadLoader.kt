/*
 * Loads the unread push-message result. fetchData passes its forceRefresh flag to the inherited
 * getData, and load asks the repository.
 */
package home.feed

import com.sina.ggt.httpprovider.data.me.message.PushMessageNotReadResult
import app.message4.PushMessageRepository
import rx.Observable

class PushMessageNotReadLoader : BaseLoader<PushMessageNotReadResult>() {
    /**
     * The repository is created on the first load, not when the loader is built.
     */
    private val api by lazy { PushMessageRepository() }

    fun fetchData(forceRefresh: Boolean): Observable<PushMessageNotReadResult> {
        return getData(forceRefresh)
    }

    override fun load(): Observable<PushMessageNotReadResult> {
        return api.fetchUnreadMessages()
    }
}
