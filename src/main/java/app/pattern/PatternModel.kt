/*
 * Implements PatternDataSource by calling the pattern-selection HTTP APIs and moving each result
 * stream onto the Android main thread, so the presenter's observers can update views directly. The
 * introduce request goes through the injected PatternSelectApi. The classical and history requests
 * go through the shared factory API, so only the introduce request changes with the constructor
 * argument.
 */
package app.pattern

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.PatternSelectApi
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.patternselect.ClassicalPatternItem
import com.sina.ggt.httpprovider.data.patternselect.HistoryStockItem
import com.sina.ggt.httpprovider.data.patternselect.PatternIntroduceItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class PatternModel(private val patternApi: PatternSelectApi) : PatternDataSource {

    companion object {}

    override fun getPatternIntroduce(): Observable<Result<List<PatternIntroduceItem>>> {
        return patternApi.getPatternIntroduce("xg.xtxg").observeOn(AndroidSchedulers.mainThread())
    }

    override fun getClassicalPattern(): Observable<Result<List<ClassicalPatternItem>>> {
        return HttpApiFactory.getHQNewApi2().getClassicalPattern().observeOn(AndroidSchedulers.mainThread())
    }

    override fun getHistoryStock(): Observable<Result<List<HistoryStockItem>>> {
        return HttpApiFactory.getHQNewApi2().getHistoryStock().observeOn(AndroidSchedulers.mainThread())
    }
}
