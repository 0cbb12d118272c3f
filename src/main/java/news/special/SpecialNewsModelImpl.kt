/*
 * Implements SpecialNewsModel by fetching a special from HeadLineApi, with the code sent as
 * "subCode", and by answering read-state queries from ReadStateCache.
 */
package news.special

import com.sina.ggt.httpprovider.HeadLineApi
import com.sina.ggt.httpprovider.data.SpecialInfo
import com.sina.ggt.httpprovider.utils.ParamsCreator
import io.reactivex.Observable
import app.cache.ReadStateCache
import app.rxresult.ResultObservables

class SpecialNewsModelImpl(private val mApi: HeadLineApi) : SpecialNewsModel {

    /**
     * Reads the local cache only; no network call is made.
     */
    override fun hasRead(newsId: String): Boolean {
        return ReadStateCache.isFileRead(newsId)
    }

    override fun fetchSpecial(specialCode: String): Observable<SpecialInfo> {
        return mApi.fetchNewsListBySpecial(ParamsCreator.Builder()
                .addParam("subCode", specialCode).build().createParams())
                .compose(ResultObservables.transformer())
    }
}
