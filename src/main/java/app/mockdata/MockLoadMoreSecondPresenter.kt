/*
 * Load-more presenter over the yearly emotion-turn mock data. Both branches read the same source,
 * and the mock flag only decides whether take(5) cuts it short.
 */
package app.mockdata

import app.mock.getEmotionTurnYearResult
import app.quote3.BaseLoadMorePresenter
import com.soltetec.newstar.module.quote.detail.hkus.BaseLoadMoreFragment
import com.sina.ggt.httpprovider.data.Result
import rx.Observable

/**
 * mock has no default here, so every caller must choose between the full stream and the cut one.
 */
class MockLoadMoreSecondPresenter(view: BaseLoadMoreFragment, private var mock: Boolean) : BaseLoadMorePresenter(view) {

    override fun usesNewSuccessCheck(): Boolean = true

    override fun createRequest(): Observable<Result<*>> {
        return if (mock) {
            getEmotionTurnYearResult()
        } else {
            // The non-mock path uses the same mock source, passed through take(5).
            getEmotionTurnYearResult().take(5)
        }
    }
}
