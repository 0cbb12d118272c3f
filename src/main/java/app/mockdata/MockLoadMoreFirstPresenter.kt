/*
 * Load-more presenter backed by the emotion-turn mock data. The mock flag only decides whether
 * that stream is passed through whole or cut to its first five emissions.
 */
package app.mockdata

import app.mock.getEmotionTurnResult
import app.quote3.BaseLoadMorePresenter
import com.soltetec.newstar.module.quote.detail.hkus.BaseLoadMoreFragment
import com.sina.ggt.httpprovider.data.Result
import rx.Observable

/**
 * mock defaults to false, so a caller that omits it gets the stream cut to five emissions.
 */
class MockLoadMoreFirstPresenter(view: BaseLoadMoreFragment, private var mock: Boolean = false) : BaseLoadMorePresenter(view) {

    override fun usesNewSuccessCheck(): Boolean = true

    override fun createRequest(): Observable<Result<*>> {
        return if (mock) {
            getEmotionTurnResult()
        } else {
            // The non-mock path uses the same mock source, passed through take(5).
            getEmotionTurnResult().take(5)
        }
    }
}
