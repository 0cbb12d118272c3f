package app.pattern

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.patternselect.ClassicalPatternItem
import com.sina.ggt.httpprovider.data.patternselect.HistoryStockItem
import com.sina.ggt.httpprovider.data.patternselect.PatternIntroduceItem
import io.reactivex.Observable

/**
 * 形态选股数据源接口
 */
interface PatternDataSource : BaseModel {

    /**
     * 形态介绍
     */
    fun getPatternIntroduce(): Observable<Result<List<PatternIntroduceItem>>>

    /**
     * 经典形态
     */
    fun getClassicalPattern(): Observable<Result<List<ClassicalPatternItem>>>

    /**
     * 历史选股
     */
    fun getHistoryStock(): Observable<Result<List<HistoryStockItem>>>
}
