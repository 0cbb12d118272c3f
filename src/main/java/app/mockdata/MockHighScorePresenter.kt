/*
 * Mock presenter for the high-score screen: it feeds getHighScoreResult into BaseLoadMorePresenter
 * and opts into the new success check.
 */
package app.mockdata

import app.mock.getHighScoreResult
import app.quote3.BaseLoadMorePresenter
import com.soltetec.newstar.module.report.HighScoreFragment
import com.sina.ggt.httpprovider.data.Result
import rx.Observable

class MockHighScorePresenter(view: HighScoreFragment) : BaseLoadMorePresenter(view) {
    override fun usesNewSuccessCheck(): Boolean = true
    override fun createRequest(): Observable<Result<*>> = getHighScoreResult()
}
